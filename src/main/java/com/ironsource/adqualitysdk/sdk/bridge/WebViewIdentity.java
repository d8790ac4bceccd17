package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

/**
 * Maps a WebView to its target through ViewUtils.
 */
final class WebViewIdentity extends AbstractWebViewTracker {

    @Override
    final Object toTarget(WebView webView) {
        return ViewUtils.getActivity(webView);
    }

}
