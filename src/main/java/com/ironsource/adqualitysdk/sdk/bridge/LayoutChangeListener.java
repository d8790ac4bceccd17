/*
 * Retries WebView discovery for a target each time the observed view is laid out. Once any WebView
 * turns up, it unregisters itself, hands the WebViews to the tracker and sends one event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Looks again for a target's WebViews when the observed view is laid out, and tracks those it finds.
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private final WebViewTracker tracker;
    private final Object target;

    LayoutChangeListener(WebViewTracker tracker, Object target) {
        this.tracker = tracker;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            List<WebView> webViews = new ArrayList<>();
            tracker.collectWebViews(target, webViews);
            // With nothing found the listener stays registered and tries again on the next layout
            // pass.
            if (webViews.isEmpty()) {
                return;
            }
            // Removed before tracking, so the WebViews are added and the event is sent once at
            // most.
            v.removeOnLayoutChangeListener(this);
            tracker.addWebViews(target, webViews);
            // The event carries an empty JSON object and the first WebView found.
            tracker.sendEvent(new JSONObject(), webViews.get(0), target);
        } catch (Throwable e) {
            // Failures are reported, not thrown. If the failure comes before the removal above,
            // the listener stays and retries.
            ErrorReporter.report("LayoutChangeListener", "WebViews not tracked", e, false);
        }
    }
}
