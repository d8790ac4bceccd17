// Stand-in for the Yahoo Ads SDK's InterstitialAdAdapter (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads.interstitialplacement;

public class InterstitialAdAdapter {
    public interface InterstitialAdAdapterListener {
    }
}
