// Stand-in for the Yahoo Ads SDK's WebViewActivity (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads.interstitialwebadapter;

public class WebViewActivity {
}
