package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebViewClient;

/**
 * Interface for providing access to a WebViewClient implementation.
 *
 * @see WebViewHolder
 */
public interface WebViewClientProvider {

    /**
     * Gets the WebViewClient instance.
     *
     * @return The WebViewClient instance
     */
    WebViewClient getWebViewClient();
}
