package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

/**
 * Listener interface for receiving WebView related events.
 */
public interface WebViewEventListener {

    /**
     * Called when a WebView is attached.
     *
     * @param webView The attached WebView instance
     */
    void onWebViewAttached(WebView webView);

    /**
     * Called when a JavaScript event has occurred within the WebView.
     *
     * @param webView The WebView where the event occurred
     * @param eventName The name of the event
     * @param eventData The data associated with the event
     */
    void onJavaScriptEvent(WebView webView, String eventName, String eventData);

    /**
     * Called when a page has finished loading within the WebView.
     *
     * @param webView The WebView where the page finished loading
     * @param pageUrl The URL of the page that finished loading
     */
    void onPageLoaded(WebView webView, String pageUrl);

    /**
     * Called when the visibility state of a page within the WebView changes.
     *
     * @param webView The WebView where the visibility state changed
     * @param pageUrl The URL of the page whose visibility changed
     * @param isVisible true if the page is now visible, false if it is now hidden
     */
    void onPageStateChanged(WebView webView, String pageUrl, boolean isVisible);
}
