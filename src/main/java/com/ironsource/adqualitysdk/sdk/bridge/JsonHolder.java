package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** A record's JSON data and its id, as JsonRecord reads, trims and orders them. */
public interface JsonHolder {
    JSONObject getData();

    /**
     * The id of the record whose data getData() returns.
     */
    String getId();
}
