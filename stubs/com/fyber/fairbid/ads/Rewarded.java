// Stand-in for the Fyber FairBid SDK's Rewarded (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

public class Rewarded {
    private static RewardedListener listener;

    public static void setRewardedListener(RewardedListener newListener) {
        listener = newListener;
    }

    // Reports that an ad was shown, to the listener that was set.
    public static void reportAd(String placementId, ImpressionData impressionData) {
        if (listener != null) {
            listener.onShow(placementId, impressionData);
        }
    }
}
