// Stand-in for the Verizon Ads SDK's VASAdsMRAIDWebView (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads.webview;

public class VASAdsMRAIDWebView {
}
