package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ExecutionContext$ErrorEventHandler$3 extends Task {
    private Object first;
    private Object second;
    private JSONObject json;
    private BridgeCallback target;

    ExecutionContext$ErrorEventHandler$3(BridgeCallback bridgeCallback, JSONObject jSONObject, Object object, Object object2) {
        this.target = bridgeCallback;
        this.json = jSONObject;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void execute() {
        this.target.onErrorEvent(this.json, this.first, this.second);
    }
}
