package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the trackers and of their per-target states: fills an event's data and hands the event
 * to the callback that is set, by default one that does nothing.
 *
 * @param <W> what an event is about (a WebView or a View)
 * @param <T> the target it belongs to (an Activity or a View)
 */
public abstract class AbstractTracker<W, T> {
    static final String PAGE_ID_KEY = "pageId";

    private BridgeCallback<W, T> callback = new AbstractTracker$1();

    public final void setAdapter(BridgeCallback callback) {
        this.callback = callback != null ? callback : new AbstractTracker$1();
    }

    /** Sends the event of a tracked target. */
    public void sendEvent(JSONObject json, Object w, Object t) {
        sendWebViewEvent(json, (W) w, (T) t);
    }

    final void sendWebViewEvent(JSONObject json, W w, T t) {
        fillData(json, w, t);
        callback.onPageEvent(json, w, t);
    }

    /** Sends the visibility of a tracked target. */
    final void sendWebViewReport(JSONObject json, W w, T t) {
        fillData(json, w, t);
        callback.onVisibilityEvent(json, w, t);
    }

    final void sendLoadEvent(JSONObject json, W w, T t) {
        fillData(json, w, t);
        callback.onLoadEvent(json, w, t);
    }

    /** Hands data that a page sent; what the data must not carry is taken out first. */
    final void sendLoadData(JSONObject json, W w, JSONObject data, T t) {
        fillData(json, w, t);
        cleanData(data, w, t);
        callback.onLoadEventWithData(json, w, data, t);
    }

    final void sendStateEvent(JSONObject json, W w, T t) {
        fillData(json, w, t);
        callback.onStateEvent(json, w, t);
    }

    final void sendStateData(JSONObject json, W w, JSONObject data, T t) {
        fillData(json, w, t);
        cleanData(data, w, t);
        callback.onStateEventWithData(json, w, data, t);
    }

    final void sendErrorEvent(JSONObject json, W w, T t) {
        fillData(json, w, t);
        callback.onErrorEvent(json, w, t);
    }

    final void sendVisibilityData(JSONObject json, W w, Object data, T t) {
        fillData(json, w, t);
        callback.onVisibilityEventWithData(json, w, data, t);
    }

    /** Adds the target's page id to an event. */
    public void fillData(JSONObject json, Object w, Object t) {
        String pageId = getPageId(t);
        if (pageId != null) {
            try {
                json.put(PAGE_ID_KEY, pageId);
            } catch (JSONException e) {
                Logger.log("AbstractTracker", "page id not added", e);
            }
        }
    }

    /** Takes out of a page's data what must not be sent; nothing here. */
    public void cleanData(JSONObject json, Object w, Object t) {
    }

    protected String getPageId(Object t) {
        return null;
    }
}
