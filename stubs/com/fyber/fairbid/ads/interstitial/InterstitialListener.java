// Stand-in for the Fyber FairBid SDK's InterstitialListener (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.ads.interstitial;

import com.fyber.fairbid.ads.ImpressionData;

public interface InterstitialListener {
    void onShow(String placementId, ImpressionData impressionData);
}
