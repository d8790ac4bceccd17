package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Reads the clients that a WebView holds and opens, outside the WebView, the links that it can't load itself.
 */
final class UrlOverrideHandler {

    private UrlOverrideHandler() {
    }

    /** The WebViewClient that the WebView holds now, or {@code null}. */
    static WebViewClient getClient(WebView webView) {
        // WebView.getWebViewClient exists only from API level 26 on.
        return webView.getWebViewClient();
    }

    /** The WebChromeClient that the WebView holds now, or {@code null}. */
    static WebChromeClient getChromeClient(WebView webView) {
        return webView.getWebChromeClient();
    }

    /** {@code true} while the SDK's client is still the one the WebView holds. */
    static boolean isSdkClientInstalled(WebView webView) {
        return getClient(webView) instanceof DelegatingWebViewClient;
    }

    /** The app's own WebViewClient of the WebView, behind the SDK's one if that is installed. */
    static WebViewClient getAppWebViewClient(WebView webView) {
        WebViewClient client = getClient(webView);
        // Unwraps one level only; without the SDK's client the held client comes back as is,
        // possibly null.
        return client instanceof DelegatingWebViewClient ? ((DelegatingWebViewClient) client).getWebViewClient() : client;
    }

    static WebChromeClient getCurrentChromeClient(WebView webView) {
        return getChromeClient(webView);
    }

    /**
     * Opens a link that isn't http(s) with the app that handles it.
     *
     * @return {@code true} if the link was handled outside the WebView
     */
    static boolean handleUrl(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The match is case-sensitive: only lower-case http and https, or no scheme, stay with the
        // WebView.
        if (scheme == null || scheme.equals("http") || scheme.equals("https")) {
            return false;
        }
        try {
            // NEW_TASK because the WebView's context need not be an Activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webView.getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.log("UrlOverrideHandler", "no app for " + scheme, e);
            return false;
        }
    }
}
