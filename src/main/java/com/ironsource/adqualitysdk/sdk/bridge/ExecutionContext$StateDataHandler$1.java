package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ExecutionContext$StateDataHandler$1 extends Task {
    private Object first;
    private Object second;
    private Object third;
    private JSONObject json;
    private BridgeCallback target;

    ExecutionContext$StateDataHandler$1(BridgeCallback bridgeCallback, JSONObject jSONObject, Object object, Object object2, Object object3) {
        this.target = bridgeCallback;
        this.json = jSONObject;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public final void execute() {
        this.target.onStateEventWithData(this.json, this.first, this.second, this.third);
    }
}
