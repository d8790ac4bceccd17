package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class AbstractTracker$1
implements BridgeCallback {
    @Override
    public final void onBegin(JSONObject jSONObject, Object object, Object object2) {}

    @Override
    public final void onBeginDetailed(JSONObject jSONObject, Object object, Object object2, Object object3) {}

    @Override
    public final void onEnd(JSONObject jSONObject, Object object, Object object2) {}

    @Override
    public final void onEndDetailed(JSONObject jSONObject, Object object, Object object2, Object object3) {}

    @Override
    public final void onError(JSONObject jSONObject, Object object, Object object2) {}

    @Override
    public final void onProgress(JSONObject jSONObject, Object object, Object object2) {}

    @Override
    public final void onProgressDetailed(JSONObject jSONObject, Object object, Object object2, Object object3) {}

    @Override
    public final void onSuccess(JSONObject jSONObject, Object object, Object object2) {}
}
