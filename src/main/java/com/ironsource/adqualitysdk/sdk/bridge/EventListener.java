package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** Hears each event that the session manager has sent. */
public interface EventListener {
    /**
     * Called on the background thread, only after the backend accepted the event. The event
     * includes the fields the session manager added.
     */
    void onEventReceived(JSONObject event);
}
