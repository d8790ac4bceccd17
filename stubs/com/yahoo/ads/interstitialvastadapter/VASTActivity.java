// Stand-in for the Yahoo Ads SDK's VASTActivity (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads.interstitialvastadapter;

public class VASTActivity {
}
