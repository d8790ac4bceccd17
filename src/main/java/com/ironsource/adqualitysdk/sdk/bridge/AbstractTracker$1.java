package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class AbstractTracker$1
implements BridgeCallback {
    @Override
    public final void onPageEvent(JSONObject jSONObject, Object object, Object object2) {}

    @Override
    public final void onLoadEventWithData(JSONObject jSONObject, Object object, Object object2, Object object3) {}

    @Override
    public final void onLoadEvent(JSONObject jSONObject, Object object, Object object2) {}

    @Override
    public final void onVisibilityEventWithData(JSONObject jSONObject, Object object, Object object2, Object object3) {}

    @Override
    public final void onErrorEvent(JSONObject jSONObject, Object object, Object object2) {}

    @Override
    public final void onVisibilityEvent(JSONObject jSONObject, Object object, Object object2) {}

    @Override
    public final void onStateEventWithData(JSONObject jSONObject, Object object, Object object2, Object object3) {}

    @Override
    public final void onStateEvent(JSONObject jSONObject, Object object, Object object2) {}
}
