// Stand-in for the Tapjoy SDK's TJSplitWebView (an app embeds the real SDK): only what the bridges use.
package com.tapjoy;

public class TJSplitWebView {
    private String lastUrl;

    /**
     * Only records the URL; the real view loads it.
     */
    public void loadUrl(String url) {
        lastUrl = url;
    }

    public String getLastUrl() {
        return lastUrl;
    }
}
