package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class SdkCore$SessionController$7 implements JsonUtils.ObjectValueReader<SettingsRecord> {
    SdkCore$SessionController$7() {
    }

    @Override
    public final SettingsRecord readValue(JSONObject json, String key) {
        return new SettingsRecord(json.optJSONObject(key));
    }
}
