// Stand-in for the HyprMX SDK's HyprMXWebViewClient (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.activity;

public class HyprMXWebViewClient {
    public interface HyprMXWebViewClientListener {
    }
}
