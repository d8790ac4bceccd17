package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The session manager: starts the SDK's session with the backend and sends the session's events to it, one at a time
 * on the background thread, each made with the device's info by the event generator. The ready callback hears when the session has started; the event listener hears each
 * event that was sent.
 */
public final class Dispatcher {
    private static final String TAG = "Dispatcher";
    private static final String EVENTS_PATH = "/events";
    private static final String SESSION_KEY = "sessionKey";
    private static final String SESSION_START = "sessionStart";

    private final Context context;
    private final SharedPreferences preferences;
    private final String keyPrefix;
    private final EventGenerator eventGenerator;
    private volatile String sessionKey;
    private volatile EventListener eventListener;
    private volatile Callback readyCallback;

    /**
     * Reads the initializer's session controller, configuration and app key. AdQualityInitializer
     * must already have them before a Dispatcher is built.
     */
    public Dispatcher(Context context, String key, String keyPrefix) {
        this.context = context;
        this.preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        this.keyPrefix = keyPrefix;
        AdQualityInitializer initializer = AdQualityInitializer.getInstance();
        this.eventGenerator = new EventGenerator(context,
                AdQualityInitializer.getSessionController(initializer).getConfiguration().getGeneralSettings(), 0,
                AdQualityInitializer.getAppKey(initializer));
    }

    /** The session key that the last session was started with. */
    public String getSessionKey() {
        // Reads preferences, not the field. Before start it returns a key saved by an earlier
        // process, or null if none was saved.
        return preferences.getString(keyPrefix + SESSION_KEY, null);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setReadyCallback(Callback readyCallback) {
        this.readyCallback = readyCallback;
    }

    public Context getContext() {
        return context;
    }

    /** Starts the session under sessionKey: the backend hears of it, then the ready callback. */
    public void start(final String sessionKey) {
        // The field is set before the start event is generated, so post() stamps this key on it.
        this.sessionKey = sessionKey;
        // apply() writes in the background. The saved key can be lost if the process dies right
        // away.
        preferences.edit().putString(keyPrefix + SESSION_KEY, sessionKey).apply();
        eventGenerator.generateEvent(SESSION_START, new JSONObject(), null, true, new Sender(SESSION_START, true));
    }

    /** Sends an event of the session to the backend. */
    public void send(final String name, final JSONObject data) {
        eventGenerator.generateEvent(name, data, null, true, new Sender(name, false));
    }

    /** Sends a list of events of the session to the backend as one event. */
    public void send(final String name, final JSONArray events) {
        eventGenerator.sendEvents(events, true, new Sender(name, false));
    }

    /** Posts what the event generator made to the backend on the background thread; the session's start tells the ready callback. */
    private final class Sender implements EventGenerator.EventCallback {
        private final String name;
        private final boolean sessionStart;

        Sender(String name, boolean sessionStart) {
            this.name = name;
            this.sessionStart = sessionStart;
        }

        @Override
        public void onEventGenerated(final JSONObject event) {
            HandlerExecutor.postToBackground(new Task() {
                @Override
                public void execute() throws Exception {
                    // The ready callback fires only for the session start, and only when the post
                    // succeeded. A failed start is not retried here, so the callback never hears
                    // of it.
                    if (post(name, event) && sessionStart && readyCallback != null) {
                        readyCallback.onReady();
                    }
                }
            });
        }
    }

    private boolean post(String name, JSONObject event) throws Exception {
        // Adds fields to the caller's event object itself. putOpt skips null values, so userId and
        // userConsent are left out when null. A null from the script engine keeps the event's own
        // data.
        event.put("name", name)
                .put("sessionKey", sessionKey)
                .put("timestamp", System.currentTimeMillis())
                .putOpt("userId", AdQualityInitializer.getInstance().getUserId())
                .putOpt("userConsent", AdQualityInitializer.getInstance().getUserConsent())
                .putOpt("data", ScriptEngine.getInstance().getEventData(name, event.optJSONObject("data")));
        AdRequestHandler requests = AdQualityInitializer.getInstance().getAdRequestHandler();
        try {
            requests.post(EVENTS_PATH, event);
        } catch (Exception e) {
            // A failed post is logged and dropped. It is not queued for another try.
            Logger.logError(TAG, "event " + name + " not sent: " + e);
            return false;
        }
        // Read into a local once, so a concurrent setEventListener(null) cannot land between the
        // check and the call.
        EventListener listener = eventListener;
        if (listener != null) {
            listener.onEventReceived(event);
        }
        return true;
    }
}
