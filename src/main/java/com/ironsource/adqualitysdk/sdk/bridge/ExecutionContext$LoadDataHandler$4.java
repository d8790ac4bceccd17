package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ExecutionContext$LoadDataHandler$4 extends Task {
    private Object first;
    private Object fourth;
    private Object second;
    private JSONObject json;
    private BridgeCallback target;

    ExecutionContext$LoadDataHandler$4(BridgeCallback bridgeCallback, JSONObject jSONObject, Object object, Object object2, Object object3) {
        this.target = bridgeCallback;
        this.json = jSONObject;
        this.first = object;
        this.second = object2;
        this.fourth = object3;
    }

    @Override
    public final void execute() {
        this.target.onLoadEventWithData(this.json, this.first, this.second, this.fourth);
    }
}
