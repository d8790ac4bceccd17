package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class ExecutionContext$VisibilityEventHandler$2 extends Task {
    private Object first;
    private Object second;
    private JSONObject json;
    private BridgeCallback target;

    ExecutionContext$VisibilityEventHandler$2(BridgeCallback bridgeCallback, JSONObject jSONObject, Object object, Object object2) {
        this.target = bridgeCallback;
        this.json = jSONObject;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void execute() {
        this.target.onVisibilityEvent(this.json, this.first, this.second);
    }
}
