// Stand-in for the Verizon Ads SDK's InterstitialAdAdapter (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads.interstitialplacement;

public class InterstitialAdAdapter {
    public interface InterstitialAdAdapterListener {
    }
}
