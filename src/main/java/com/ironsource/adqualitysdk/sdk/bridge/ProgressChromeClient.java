package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {

    private WebViewBridge bridge;
    private boolean notified = false;

    ProgressChromeClient(WebViewBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        bridge.onPageLoaded(webView, message);
        result.confirm();
        return true;
    }

    // a permission request is the app's to answer: the default answer would deny it before the app's client sees it
    @Override
    public final void onPermissionRequest(PermissionRequest request) {
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // notify only once, when loading first completes
        if (newProgress == 100 && !notified) {
            notified = true;
            bridge.onWebViewAttached(view);
        }
    }

}
