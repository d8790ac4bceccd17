package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the trackers and of their per-target states: fills an event's data and hands the event
 * to the callback that is set, by default one that does nothing. A state hands its events straight to
 * its tracker; a tracker posts them to its adapter through the script's event handlers, on the main thread.
 *
 * @param <W> what an event is about (a WebView or a View)
 * @param <T> the target it belongs to (an Activity or a View)
 */
public abstract class AbstractTracker<W, T> {
    static final String PAGE_ID_KEY = "pageId";

    /**
     * Never null, because setAdapter replaces null with a new no-op. The send methods therefore
     * need no null check.
     */
    private BridgeCallback<W, T> callback = new NoOpCallback();

    public final void setAdapter(BridgeCallback callback) {
        this.callback = callback != null ? callback : new NoOpCallback();
    }

    /** Sends the event of a tracked target. */
    public void sendEvent(JSONObject json, Object view, Object target) {
        // The casts are unchecked under erasure. A wrong type is not caught here, only where W or
        // T is later used as its real type.
        sendPageEvent(json, (W) view, (T) target);
    }

    final void sendPageEvent(JSONObject json, W view, T target) {
        fillData(json, view, target);
        // A state's Forwarder is called at once on the calling thread; any other callback is
        // posted through its ExecutionContext handler. The same split holds in every send method.
        // The tracker's own send then runs fillData again, and its page id, if it has one,
        // replaces the state's.
        if (callback instanceof Forwarder) {
            callback.onPageEvent(json, view, target);
        } else {
            ExecutionContext.PageEventHandler.post(callback, json, view, target);
        }
    }

    /** Sends the visibility of a tracked target. */
    final void sendVisibilityEvent(JSONObject json, W view, T target) {
        fillData(json, view, target);
        if (callback instanceof Forwarder) {
            callback.onVisibilityEvent(json, view, target);
        } else {
            ExecutionContext.VisibilityEventHandler.post(callback, json, view, target);
        }
    }

    final void sendLoadEvent(JSONObject json, W view, T target) {
        fillData(json, view, target);
        if (callback instanceof Forwarder) {
            callback.onLoadEvent(json, view, target);
        } else {
            ExecutionContext.LoadEventHandler.post(callback, json, view, target);
        }
    }

    /** Hands data that a page sent; what the data must not carry is taken out first. */
    final void sendLoadData(JSONObject json, W view, JSONObject data, T target) {
        fillData(json, view, target);
        // Cleaned before the hand-off, so neither the forwarding path nor the posted path sees the
        // removed fields.
        cleanData(data, view, target);
        if (callback instanceof Forwarder) {
            callback.onLoadEventWithData(json, view, data, target);
        } else {
            ExecutionContext.LoadDataHandler.post(callback, json, view, data, target);
        }
    }

    final void sendStateEvent(JSONObject json, W view, T target) {
        fillData(json, view, target);
        if (callback instanceof Forwarder) {
            callback.onStateEvent(json, view, target);
        } else {
            ExecutionContext.StateEventHandler.post(callback, json, view, target);
        }
    }

    final void sendStateData(JSONObject json, W view, JSONObject data, T target) {
        fillData(json, view, target);
        cleanData(data, view, target);
        if (callback instanceof Forwarder) {
            callback.onStateEventWithData(json, view, data, target);
        } else {
            ExecutionContext.StateDataHandler.post(callback, json, view, data, target);
        }
    }

    final void sendErrorEvent(JSONObject json, W view, T target) {
        fillData(json, view, target);
        if (callback instanceof Forwarder) {
            callback.onErrorEvent(json, view, target);
        } else {
            ExecutionContext.ErrorEventHandler.post(callback, json, view, target);
        }
    }

    final void sendVisibilityData(JSONObject json, W view, Object data, T target) {
        fillData(json, view, target);
        if (callback instanceof Forwarder) {
            callback.onVisibilityEventWithData(json, view, data, target);
        } else {
            ExecutionContext.VisibilityDataHandler.post(callback, json, view, data, target);
        }
    }

    /** Adds the target's page id to an event. */
    public void fillData(JSONObject json, Object view, Object target) {
        // With no page id the event goes on unchanged. A failed put is logged, and the event is
        // still sent without the page id.
        String pageId = getPageId(target);
        if (pageId != null) {
            try {
                json.put(PAGE_ID_KEY, pageId);
            } catch (JSONException e) {
                Logger.log("AbstractTracker", "page id not added", e);
            }
        }
    }

    /** Takes out of a page's data what must not be sent; nothing here. */
    public void cleanData(JSONObject json, Object view, Object target) {
    }

    /**
     * Returns null here, so the base class adds no page id.
     */
    protected String getPageId(Object target) {
        return null;
    }

    /**
     * Hands the events of a per-target state on as the events of the tracker that owns the state.
     */
    static final class Forwarder implements BridgeCallback {
        /**
         * Held as a raw type, so events of any view and target types pass through. The tracker's W
         * and T are not checked here.
         */
        private final AbstractTracker tracker;

        Forwarder(AbstractTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public final void onPageEvent(JSONObject json, Object view, Object target) {
            tracker.sendPageEvent(json, view, target);
        }

        @Override
        public final void onLoadEvent(JSONObject json, Object view, Object target) {
            tracker.sendLoadEvent(json, view, target);
        }

        @Override
        public final void onLoadEventWithData(JSONObject json, Object view, Object data, Object target) {
            // Load and state data arrive as Object and are cast to JSONObject. Any other type
            // throws ClassCastException at this cast.
            tracker.sendLoadData(json, view, (JSONObject) data, target);
        }

        @Override
        public final void onErrorEvent(JSONObject json, Object view, Object target) {
            tracker.sendErrorEvent(json, view, target);
        }

        @Override
        public final void onVisibilityEvent(JSONObject json, Object view, Object target) {
            tracker.sendVisibilityEvent(json, view, target);
        }

        @Override
        public final void onVisibilityEventWithData(JSONObject json, Object view, Object data, Object target) {
            tracker.sendVisibilityData(json, view, data, target);
        }

        @Override
        public final void onStateEvent(JSONObject json, Object view, Object target) {
            tracker.sendStateEvent(json, view, target);
        }

        @Override
        public final void onStateEventWithData(JSONObject json, Object view, Object data, Object target) {
            tracker.sendStateData(json, view, (JSONObject) data, target);
        }
    }

    /**
     * The default callback drops every event, so a tracker with no adapter sends nothing.
     */
    static final class NoOpCallback
    implements BridgeCallback {
        @Override
        public final void onPageEvent(JSONObject json, Object view, Object target) {}

        @Override
        public final void onLoadEventWithData(JSONObject json, Object view, Object data, Object target) {}

        @Override
        public final void onLoadEvent(JSONObject json, Object view, Object target) {}

        @Override
        public final void onVisibilityEventWithData(JSONObject json, Object view, Object data, Object target) {}

        @Override
        public final void onErrorEvent(JSONObject json, Object view, Object target) {}

        @Override
        public final void onVisibilityEvent(JSONObject json, Object view, Object target) {}

        @Override
        public final void onStateEventWithData(JSONObject json, Object view, Object data, Object target) {}

        @Override
        public final void onStateEvent(JSONObject json, Object view, Object target) {}
    }
}
