package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class SdkCore$SessionController$7 implements JsonMapper.Value {
    SdkCore$SessionController$7() {
    }

    @Override
    public final Object readValue(JSONObject json, String key) {
        return new JsonBackedInfo(json.optJSONObject(key));
    }
}
