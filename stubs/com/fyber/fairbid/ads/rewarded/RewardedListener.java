// Stand-in for the Fyber FairBid SDK's RewardedListener (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.ads.rewarded;

import com.fyber.fairbid.ads.ImpressionData;

public interface RewardedListener {
    void onShow(String placementId, ImpressionData impressionData);
}
