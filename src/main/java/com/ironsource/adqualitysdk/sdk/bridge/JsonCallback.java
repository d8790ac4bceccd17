package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** Gives the JSON data of an event by its type. */
public interface JsonCallback {
    /**
     * Takes an event's type and its data, and returns a JSON object.
     */
    JSONObject handle(String eventType, JSONObject data);
}
