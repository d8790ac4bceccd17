// Stand-in for the Verizon Ads SDK's WebViewActivity (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads.interstitialwebadapter;

public class WebViewActivity {
}
