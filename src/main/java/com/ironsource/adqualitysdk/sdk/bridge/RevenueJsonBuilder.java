package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

// Builds the revenue event that RevenueReporter hands to the EventSender.
public final class RevenueJsonBuilder {
    private final JSONObject json = new JSONObject();

    public final void setCustomMediation(boolean customMediation) {
        // A boolean is never null, so this key is always written.
        put("customMediation", customMediation);
    }

    public final void setRevenue(Double revenue) {
        put("revenue", revenue);
    }

    public final void setMediationNetwork(String mediationNetwork) {
        put("mediationNetwork", mediationNetwork);
    }

    public final void setPlacement(String placement) {
        put("placement", placement);
    }

    public final JSONObject build() {
        // The live object is returned, so setters called later still change it.
        return json;
    }

    private void put(String key, Object value) {
        try {
            // putOpt skips a null value, so a setter given null leaves the key out rather than
            // writing null.
            json.putOpt(key, value);
        } catch (JSONException ignored) {
            // a NaN or infinite revenue is left out
        }
    }
}
