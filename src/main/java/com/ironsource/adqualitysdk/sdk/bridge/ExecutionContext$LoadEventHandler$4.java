package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ExecutionContext$LoadEventHandler$4 extends Task {
    private Object first;
    private Object second;
    private JSONObject json;
    private BridgeCallback target;

    ExecutionContext$LoadEventHandler$4(BridgeCallback bridgeCallback, JSONObject jSONObject, Object object, Object object2) {
        this.target = bridgeCallback;
        this.json = jSONObject;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void execute() {
        this.target.onLoadEvent(this.json, this.first, this.second);
    }
}
