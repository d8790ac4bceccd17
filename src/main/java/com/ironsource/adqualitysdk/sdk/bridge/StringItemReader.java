/*
 * Reads each array element with optString and returns it after StringInterner.intern, for
 * JsonUtils list parsing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

final class StringItemReader implements JsonUtils.ArrayItemReader {

    StringItemReader() {
    }

    @Override
    public Object readItem(JSONArray array, int index) {
        return StringInterner.intern(array.optString(index));
    }
}
