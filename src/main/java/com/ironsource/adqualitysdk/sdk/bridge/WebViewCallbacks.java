package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holder of the type that marks the SDK's forwarding WebChromeClient.
 */
public final class WebViewCallbacks {

    /**
     * Not instantiable; it only holds the nested interface.
     */
    private WebViewCallbacks() {
    }

    /**
     * Implemented by the WebChromeClient that the SDK installs on a tracked WebView.
     */
    public interface ChromeClientListener {
    }
}
