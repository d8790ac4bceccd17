// Stand-in for the Fyber FairBid SDK's Interstitial (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;

public class Interstitial {
    private static InterstitialListener listener;

    public static void setInterstitialListener(InterstitialListener newListener) {
        listener = newListener;
    }

    // Reports that an ad was shown, to the listener that was set.
    public static void reportAd(String placementId, ImpressionData impressionData) {
        if (listener != null) {
            listener.onShow(placementId, impressionData);
        }
    }
}
