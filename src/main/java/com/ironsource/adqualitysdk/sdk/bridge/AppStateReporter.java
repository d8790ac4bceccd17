package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends to the backend that the app went to the background and came back, as {@link AppBackgroundDetector} sees it,
 * with the session's durations that {@link ElapsedTimeTracker} merges in.
 */
final class AppStateReporter implements AppStateListener {
    static final String APP_PAUSED = "appPaused";
    static final String APP_RESUMED = "appResumed";

    private final EventSender eventSender;

    AppStateReporter(EventSender eventSender) {
        this.eventSender = eventSender;
    }

    @Override
    public final void onAppResumed(Activity activity) {
        send(APP_RESUMED, activity);
    }

    @Override
    public final void onAppPaused(Activity activity) {
        send(APP_PAUSED, activity);
    }

    /**
     * Each event carries the activity's class name plus what a new ElapsedTimeTracker(0) merges
     * in. A JSONException is logged and the event is dropped; it is never thrown to the lifecycle
     * caller.
     */
    private void send(String name, Activity activity) {
        try {
            JSONObject data = new JSONObject().put("activity", activity.getClass().getName());
            new ElapsedTimeTracker(0).mergeJson(data);
            eventSender.send(name, data);
        } catch (JSONException e) {
            Logger.log("AppStateReporter", name + " not sent", e);
        }
    }
}
