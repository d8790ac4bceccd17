/*
 * Watches page loads in one WebView and reports them to its WebViewBridge. Start and finish
 * callbacks report the view as attached. URLs that begin with the bridge prefix become JavaScript
 * events and are never loaded. Other navigations are reported as page state changes, with a flag
 * telling whether the view has left its first page. The pageStarted, pageFinished and originalUrl
 * fields carry that state from one callback to the next.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageWebViewClient extends WebViewClient {

    private WebViewBridge bridge;
    private boolean pageStarted = false;
    private boolean pageFinished = false;
    private String originalUrl = null;


    PageWebViewClient(WebViewBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        bridge.onWebViewAttached(webView);
        pageStarted = true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        bridge.onWebViewAttached(view);
        pageStarted = false;
        pageFinished = true;
        if (originalUrl == null) {
            originalUrl = view.getOriginalUrl();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (handlePrefixedUrl(view, url)) {
            return true;
        } else {
            if (originalUrl == null) {
                originalUrl = view.getOriginalUrl();
            }
            bridge.onPageStateChanged(view, url, hasNavigated(view));
            pageFinished = true;
            pageStarted = false;
            // A WebViewClient set by the app takes precedence, so UrlOverrideHandler runs only
            // when none is set and the bridge has overriding enabled.
            if (!hasCustomClient() && bridge.overrideEnabled) {
                return UrlOverrideHandler.handleUrl(view, url);
            }
            return false;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Passing the URL string sends both overloads through the same logic.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    private boolean hasCustomClient() {
        WebViewClientProvider provider = bridge.host.getClientProvider();

        // A plain WebViewClient instance counts as no client, while any subclass counts as custom.
        return provider.getWebViewClient() != null &&
                !provider.getWebViewClient().getClass().equals(WebViewClient.class);
    }

    private boolean hasNavigated(WebView view) {

        // Both flags are true only when a load started after an earlier one finished, and that
        // counts as navigation.
        if (pageStarted && pageFinished) {
            return true;
        } else if (view.getOriginalUrl() != null && originalUrl != null) {
            return !view.getOriginalUrl().equals(originalUrl);
        } else {
            return false;
        }
    }

    private boolean handlePrefixedUrl(WebView view, String url) {

        if (!bridge.prefix.isEmpty() && url.startsWith(bridge.prefix)) {

            // Takes the current original URL as the new baseline for later navigation checks.
            originalUrl = view.getOriginalUrl();

            // cut url to get the message out
            String name = url.substring(bridge.prefix.length());

            // call host handler
            bridge.onJavaScriptEvent(view, bridge.prefix, name);

            return true;
        } else {
            return false;
        }
    }
}
