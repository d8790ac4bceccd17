/*
 * Hands WebViews found for a target to the tracker as a task, then sends one event carrying the
 * given JSON and the first WebView.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.List;

import org.json.JSONObject;

/**
 * Tracks the WebViews that were found for a target, on the main thread.
 */
final class MainPostRunnable extends Task {
    private final WebViewTracker tracker;
    private final Object target;
    private final List<WebView> webViews;
    private final JSONObject json;

    MainPostRunnable(WebViewTracker tracker, Object target, List<WebView> webViews, JSONObject json) {
        this.tracker = tracker;
        this.target = target;
        this.webViews = webViews;
        this.json = json;
    }

    @Override
    public final void execute() {
        tracker.addWebViews(target, webViews);
        // Needs a non-empty list; with none, get(0) throws IndexOutOfBoundsException.
        tracker.sendEvent(json, webViews.get(0), target);
    }
}
