/*
 * Builds on WebViewTracker to follow the WebViews of each Activity. The constructor reads the
 * config and registers activityEvents with the ActivityTracker singleton. It then posts a task to
 * the main thread that tracks whichever Activity is current at that moment. After that, a resume
 * tracks the Activity under its class name and a pause sends its report; both skip the classes
 * that the config's extra keys list. release removes the same callback and clears the adapter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONObject;

/**
 * Tracks the WebViews of the app's activities: each resumed Activity is tracked, a paused one is reported,
 * and every activity event is handed on to the lifecycle adapter that is set.
 */
final class WebViewActivityTracker extends WebViewTracker<Activity> {
    /**
     * This is never null: it starts as a plain ActivityLifecycleAdapter, and setLifecycleAdapter
     * never stores null, so the forwarding calls below need no null check.
     */
    private ActivityLifecycleAdapter lifecycleAdapter = new ActivityLifecycleAdapter();
    /**
     * There is a single instance, so release removes exactly the callback that the constructor
     * added.
     */
    private final ActivityEvents activityEvents = new ActivityEvents();

    WebViewActivityTracker(JSONObject json, ViewFinder viewFinder) {
        super(viewFinder);
        // The config is set first because isSkipped reads config.extraKeys.
        updateConfig(json);
        ActivityTracker.getInstance().addCallback(activityEvents);
        // the current Activity is tracked once the registration has set the adapters
        HandlerExecutor.postToMainThread(new TrackCurrentActivity());
    }

    final void setLifecycleAdapter(ActivityLifecycleAdapter lifecycleAdapter) {
        // Passing null puts back a fresh base adapter instead of storing null.
        this.lifecycleAdapter = lifecycleAdapter != null ? lifecycleAdapter : new ActivityLifecycleAdapter();
    }

    final void release() {
        ActivityTracker.getInstance().removeCallback(activityEvents);
        // the adapter hears nothing more
        setAdapter(null);
    }

    // an Activity whose class the config's extra keys name is not tracked
    private boolean isSkipped(Activity activity) {
        // This compares the runtime class's fully qualified name, not its simple name.
        return config.extraKeys.contains(activity.getClass().getName());
    }

    private void trackActivity(Activity activity) {
        if (!isSkipped(activity)) {
            // The class name is the key passed to track, so two instances of one Activity class
            // are tracked under the same key.
            track(activity, activity.getClass().getName());
        }
    }

    @Override
    final BridgeCallback<WebView, Activity> createViewMapper() {
        return new Forwarder(this);
    }

    @Override
    final AbstractWebViewTracker createSessionState() {
        return new WebViewIdentity();
    }

    @Override
    final View findView(Activity activity) {
        // The root searched for WebViews is the Activity's content view.
        return ViewUtils.getContentView(activity);
    }

    @Override
    final void collectWebViews(Activity activity, List<WebView> list) {
        ViewUtils.findViews(activity, WebView.class, false, null, null, list);
    }

    /**
     * This runs on the main thread, posted by the constructor. It does nothing when no Activity is
     * current, as when the SDK starts before any Activity has resumed.
     */
    private final class TrackCurrentActivity extends Task {
        @Override
        public final void execute() {
            Activity current = ActivityTracker.getInstance().getCurrentActivity();
            if (current != null) {
                trackActivity(current);
            }
        }
    }

    /**
     * Forwards every lifecycle event to lifecycleAdapter, reading the field at each call so that a
     * later setLifecycleAdapter takes effect at once. Only resume and pause also act on tracking.
     */
    private final class ActivityEvents extends ActivityLifecycleAdapter {

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            lifecycleAdapter.onActivityCreated(activity, savedInstanceState);
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            lifecycleAdapter.onActivityStarted(activity);
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            // Tracking comes before forwarding. A skipped Activity is not tracked, but the adapter
            // still hears its resume.
            trackActivity(activity);
            lifecycleAdapter.onActivityResumed(activity);
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            // A skipped Activity sends no report, but its pause still reaches the adapter.
            if (!isSkipped(activity)) {
                sendReport(activity);
            }
            lifecycleAdapter.onActivityPaused(activity);
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            lifecycleAdapter.onActivityStopped(activity);
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            lifecycleAdapter.onActivitySaveInstanceState(activity, outState);
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            lifecycleAdapter.onActivityDestroyed(activity);
        }

        @Override
        public final void onActivityVisible(Activity activity) {
            lifecycleAdapter.onActivityVisible(activity);
        }

        @Override
        public final void onActivityHidden(Activity activity) {
            lifecycleAdapter.onActivityHidden(activity);
        }
    }
}
