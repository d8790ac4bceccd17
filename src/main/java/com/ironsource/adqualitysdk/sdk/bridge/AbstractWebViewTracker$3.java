package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a tracked WebView's events into the events of its per-target state.
 */
final class AbstractWebViewTracker$3 implements WebViewEventListener {
    private final AbstractWebViewTracker state;

    AbstractWebViewTracker$3(AbstractWebViewTracker state) {
        this.state = state;
    }

    @Override
    public final void onWebViewAttached(WebView webView) {
        state.sendLoadEvent(new JSONObject(), webView, state.toTarget(webView));
    }

    @Override
    public final void onJavaScriptEvent(WebView webView, String prefix, String payload) {
        state.sendStateData(new JSONObject(), webView, AbstractWebViewTracker.parseJson(payload), state.toTarget(webView));
    }

    @Override
    public final void onPageLoaded(WebView webView, String message) {
        state.sendLoadData(new JSONObject(), webView, AbstractWebViewTracker.parseJson(message), state.toTarget(webView));
    }

    @Override
    public final void onPageStateChanged(WebView webView, String url, boolean navigated) {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url).put("navigated", navigated);
        } catch (JSONException e) {
            Logger.log("AbstractWebViewTracker", "navigation not added", e);
        }
        if (isBlocked(url)) {
            state.sendErrorEvent(json, webView, state.toTarget(webView));
        } else {
            state.sendStateEvent(json, webView, state.toTarget(webView));
        }
    }

    // a navigation to one of the state's listed urls is reported as an error
    private boolean isBlocked(String url) {
        if (state.blockedUrls != null && url != null) {
            for (Object blocked : state.blockedUrls) {
                if (blocked != null && url.startsWith(blocked.toString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
