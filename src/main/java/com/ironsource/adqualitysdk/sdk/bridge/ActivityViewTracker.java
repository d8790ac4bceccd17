package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Tracks the views of a class (not WebViews) in the app's activities: a resumed Activity's views are looked for
 * and each is sent once; their visibility is sent when the Activity resumes and pauses.
 */
final class ActivityViewTracker extends AbstractTracker<View, Activity> {
    private Class<? extends View> viewClass;
    private ExtendedSession.Params params;
    private ViewHelper viewHelper;
    /**
     * Keys are weak, so an Activity that never reported onActivityDestroyed does not stay in the
     * map. Each Activity has its own session.
     */
    private final Map<Activity, ExtendedSession> sessions = new WeakHashMap<>();
    private final ActivityEvents activityEvents = new ActivityEvents();

    ActivityViewTracker(JSONObject json, ViewHelper viewHelper) {
        // The config is read before the callback is added, so that every session is built with the
        // current view class and params.
        updateConfig(json, viewHelper);
        ActivityTracker.getInstance().addCallback(activityEvents);
        // The Activity already in front resumed before the callback was added, so it is tracked
        // here instead.
        Activity current = ActivityTracker.getInstance().getCurrentActivity();
        if (current != null) {
            getSession(current).track(current);
        }
    }

    /** Reads the config: "viewClass" names the class of the views, the rest is read by {@link ExtendedSession.Params}. */
    final void updateConfig(JSONObject json, ViewHelper viewHelper) {
        this.viewHelper = viewHelper;
        this.params = new ExtendedSession.Params(json);
        this.viewClass = View.class;
        // A missing class, or one that is not a View, leaves View.class in place, and View.class
        // matches every view.
        String className = json.optString("viewClass", null);
        if (className != null) {
            try {
                this.viewClass = Class.forName(className).asSubclass(View.class);
            } catch (Exception e) {
                Logger.log("ActivityViewTracker", "view class not found: " + className, e);
            }
        }
        // Sessions built with the old class and params are dropped. The next resume builds new
        // ones.
        sessions.clear();
    }

    final void release() {
        ActivityTracker.getInstance().removeCallback(activityEvents);
        sessions.clear();
        // the adapter hears nothing more
        setAdapter(null);
    }

    private ExtendedSession getSession(Activity activity) {
        ExtendedSession session = sessions.get(activity);
        if (session == null) {
            session = new ExtendedSession(viewClass, params, viewHelper);
            session.setAdapter(new Forwarder(this));
            sessions.put(activity, session);
        }
        return session;
    }

    private final class ActivityEvents extends ActivityLifecycleAdapter {

        @Override
        public final void onActivityResumed(Activity activity) {
            ExtendedSession session = getSession(activity);
            session.sendVisibility(true);
            session.track(activity);
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            // This uses get, not getSession, so a pause never creates a session.
            ExtendedSession session = sessions.get(activity);
            if (session != null) {
                session.sendVisibility(false);
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            sessions.remove(activity);
        }
    }
}
