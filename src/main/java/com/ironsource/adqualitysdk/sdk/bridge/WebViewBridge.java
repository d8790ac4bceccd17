/*
 * Connects one WebView to a set of listeners. The bridge installs its own page and chrome clients
 * on the view's holder. Those clients call back into the bridge, which forwards each event to
 * every registered listener. getInstance keeps one bridge per WebView in a static WeakHashMap, so
 * all callers for a view share the same listeners and settings.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WebViewBridge implements WebViewEventListener {

    /**
     * Holds the WebView and the clients installed on it. The page client reads its client
     * provider.
     */
    WebViewHolder host;
    /**
     * URLs starting with this prefix are handled as JavaScript events, and an empty prefix
     * disables that.
     */
    String prefix;
    boolean overrideEnabled;
    private Set<WebViewEventListener> listeners = new HashSet<>();
    private static Map<WebView, WebViewBridge> instanceCache =
            new WeakHashMap<>();

    private WebViewBridge(WebView webView, String prefix, boolean overrideEnabled) {
        this.prefix = prefix;
        host = new WebViewHolder(webView);
        this.overrideEnabled = overrideEnabled;
        host.setWebViewClient(new PageWebViewClient(this));
        host.setWebChromeClient(new ProgressChromeClient(this));
    }

    /**
     * Later calls for the same view return the cached bridge and ignore the prefix and
     * overrideEnabled they pass.
     */
    public static WebViewBridge getInstance(WebView webView, String prefix, boolean overrideEnabled) {
        WebViewBridge instance = instanceCache.get(webView);

        if (instance == null) {
            instance = new WebViewBridge(webView, prefix, overrideEnabled);
            instanceCache.put(webView, instance);
        }

        return instance;
    }

    public final void attachWebViewClient() {
        // A fresh client starts with cleared page flags and no recorded original URL.
        host.setWebViewClient(new PageWebViewClient(this));
    }

    public final void attachChromeClient() {
        host.setWebChromeClient(new ProgressChromeClient(this));
    }


    public final void addListener(WebViewEventListener listener) {
        // Listeners are kept in a set, so adding the same one twice registers it only once.
        listeners.add(listener);
    }

    public final void removeListener(WebViewEventListener listener) {
        listeners.remove(listener);
    }

    public final boolean isLoaded() {
        return host.isClientAttached();
    }

    public final WebView getWebView() {
        return host.getWebView();
    }

    public final WebViewClientProvider getClient() {
        return host.getClientProvider();
    }

    @Override
    public final void onWebViewAttached(WebView webView) {
        // iterate over a copy to prevent concurrent modification
        for (WebViewEventListener listener : new HashSet<>(listeners)) {
            // The set accepts a null listener, and the loop skips it.
            if (listener != null) {
                listener.onWebViewAttached(webView);
            }
        }
    }

    @Override
    public final void onJavaScriptEvent(WebView webView, String prefix, String name) {
        // iterate over a copy to prevent concurrent modification
        for (WebViewEventListener listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onJavaScriptEvent(webView, prefix, name);
            }
        }
    }

    @Override
    public final void onPageStateChanged(WebView webView, String url, boolean userInitiated) {
        // iterate over a copy to prevent concurrent modification
        for (WebViewEventListener listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onPageStateChanged(webView, url, userInitiated);
            }
        }
    }

    @Override
    public final void onPageLoaded(WebView webView, String url) {
        // iterate over a copy to prevent concurrent modification
        for (WebViewEventListener listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onPageLoaded(webView, url);
            }
        }
    }
}
