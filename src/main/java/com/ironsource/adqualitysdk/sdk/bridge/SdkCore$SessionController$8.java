package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import org.json.JSONArray;

final class SdkCore$SessionController$8 implements JsonUtils.ArrayItemReader<ISAdQualityAdType> {
    SdkCore$SessionController$8() {
    }

    @Override
    public final ISAdQualityAdType readItem(JSONArray array, int index) {
        return ISAdQualityAdType.fromInt(array.optInt(index));
    }
}
