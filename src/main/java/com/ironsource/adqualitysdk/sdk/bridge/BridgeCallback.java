package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Receives a tracker's events: the first object is what the event is about (a WebView or a View),
 * the second the target it belongs to (an Activity or a View).
 */
public interface BridgeCallback<A, B> {

    void onPageEvent(JSONObject json, A first, B second);

    void onLoadEvent(JSONObject json, A first, B second);

    /**
     * The WithData variants insert a payload between the two objects: the order is first, data,
     * second.
     */
    void onLoadEventWithData(JSONObject json, A first, Object data, B second);

    void onErrorEvent(JSONObject json, A first, B second);

    void onVisibilityEvent(JSONObject json, A first, B second);

    void onVisibilityEventWithData(JSONObject json, A first, Object data, B second);

    void onStateEvent(JSONObject json, A first, B second);

    void onStateEventWithData(JSONObject json, A first, Object data, B second);
}
