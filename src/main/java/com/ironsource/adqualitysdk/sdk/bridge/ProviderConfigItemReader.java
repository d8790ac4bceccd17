/*
 * Array reader for JsonUtils that turns each element into its optString value, passed through
 * StringInterner.intern.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

final class ProviderConfigItemReader implements JsonUtils.ArrayItemReader {

    ProviderConfigItemReader() {
    }

    @Override
    public Object readItem(JSONArray array, int index) {
        return StringInterner.intern(array.optString(index));
    }
}
