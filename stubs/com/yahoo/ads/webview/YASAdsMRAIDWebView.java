// Stand-in for the Yahoo Ads SDK's YASAdsMRAIDWebView (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads.webview;

public class YASAdsMRAIDWebView {
}
