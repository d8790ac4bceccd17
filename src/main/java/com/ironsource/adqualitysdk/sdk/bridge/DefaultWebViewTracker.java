/*
 * Concrete tracker whose per-event target is the tracked WebView's root view, taken from
 * ViewUtils.getRootView.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

final class DefaultWebViewTracker extends AbstractWebViewTracker {
    @Override
    final Object toTarget(WebView webView) {
        return ViewUtils.getRootView(webView);
    }
}
