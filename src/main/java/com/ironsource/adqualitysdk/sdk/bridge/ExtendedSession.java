package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * The views of one Activity that a view tracker follows: they are looked for off the main thread when the
 * Activity is tracked and whenever its content is laid out again, and each new one is sent once.
 */
final class ExtendedSession extends AbstractTracker<View, Activity> {

    /**
     * What a session looks for, read from the tracker's config.
     */
    static final class Params {
        private final List<String> excludeList;
        private final List<Integer> includeList;
        private final List<String> skipList;
        private final boolean runOnMain;

        Params(JSONObject json) {
            excludeList = JsonUtils.getStringList(json, "excludeActivities", Collections.<String>emptyList());
            includeList = JsonUtils.toList(json.optJSONArray("viewIds"));
            skipList = JsonUtils.getStringList(json, "skipClasses", null);
            runOnMain = json.optBoolean("runOnMain", true);
        }

        /** Class names of the activities whose views are not tracked. */
        static List<String> getExcludeList(Params params) {
            return params.excludeList;
        }

        /** Ids of the views that are tracked; none means any id. */
        static List<Integer> getIncludeList(Params params) {
            return params.includeList;
        }

        /** Class names of the views that are not tracked. */
        static List<String> getSkipList(Params params) {
            return params.skipList;
        }

        static boolean isRunOnMain(Params params) {
            return params.runOnMain;
        }
    }

    private final Class<? extends View> viewClass;
    private final Params params;
    private final ViewHelper viewHelper;
    private final List<View> views = new ArrayList<>();
    private final Set<View> sentViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private final ExtendedSession$3 layoutListener = new ExtendedSession$3(this);
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    ExtendedSession(Class<? extends View> viewClass, Params params, ViewHelper viewHelper) {
        this.viewClass = viewClass;
        this.params = params;
        this.viewHelper = viewHelper;
    }

    /** Looks for the Activity's views now and whenever its content is laid out again. */
    final void track(Activity activity) {
        View content = ViewUtils.getContentView(activity);
        if (content == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        content.removeOnLayoutChangeListener(layoutListener);
        content.addOnLayoutChangeListener(layoutListener);
        HandlerExecutor.postToBackground(new ExtendedSession$4(this, activity, content));
    }

    final void handleLayoutChange(View view) {
        Activity activity = activityRef.get();
        if (activity != null) {
            HandlerExecutor.postToBackground(new ExtendedSession$4(this, activity, view));
        }
    }

    /** Reports the visibility of the views that were sent. */
    final void sendVisibility(boolean visible) {
        Activity activity = activityRef.get();
        for (View view : new ArrayList<>(sentViews)) {
            sendVisibilityData(new JSONObject(), view, visible, activity);
        }
    }

    static List<View> getViews(ExtendedSession session) {
        return session.views;
    }

    static Class<? extends View> getViewClass(ExtendedSession session) {
        return session.viewClass;
    }

    static Params getParams(ExtendedSession session) {
        return session.params;
    }

    /** Adds the views below {@code view} that match, unless the Activity is excluded. */
    static void collectFromView(Activity activity, View view, Class<? extends View> viewClass, List<String> excludeList,
                                List<Integer> includeList, List<String> skipList, List<View> result) {
        if (excludeList != null && excludeList.contains(activity.getClass().getName())) {
            return;
        }
        ViewUtils.collectInView(view, (Class<View>) viewClass, false, false, includeList, skipList, result);
    }

    /** Sends each found view, and each that the view helper finds, that was not sent yet. */
    static void processViews(ExtendedSession session, List views) {
        Activity activity = session.activityRef.get();
        if (activity == null) {
            return;
        }
        List<View> found = new ArrayList<View>(views);
        if (session.viewHelper != null) {
            List<View> helped = session.viewHelper.findViews(activity);
            if (helped != null) {
                found.addAll(helped);
            }
        }
        for (View view : found) {
            if (view != null && session.sentViews.add(view)) {
                session.sendEvent(new JSONObject(), view, activity);
            }
        }
    }
}
