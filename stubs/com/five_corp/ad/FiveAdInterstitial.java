// Stand-in for the Five (FiveAd) SDK's FiveAdInterstitial (an app embeds the real SDK): only what the bridges use.
package com.five_corp.ad;

public class FiveAdInterstitial implements FiveAdInterface {
    private final String slotId;
    private final String fiveAdTag;
    private final CreativeType creativeType;
    private final String adParameter;
    private FiveAdListener listener;

    public FiveAdInterstitial(String slotId, String fiveAdTag, CreativeType creativeType, String adParameter) {
        this.slotId = slotId;
        this.fiveAdTag = fiveAdTag;
        this.creativeType = creativeType;
        this.adParameter = adParameter;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getFiveAdTag() {
        return fiveAdTag;
    }

    public CreativeType getCreativeType() {
        return creativeType;
    }

    public String getAdParameter() {
        return adParameter;
    }

    public FiveAdListener getListener() {
        return listener;
    }

    public void setListener(FiveAdListener listener) {
        this.listener = listener;
    }

    // Reports an impression of this ad to its listener.
    public void reportAd() {
        if (listener != null) {
            listener.onImpression(this);
        }
    }
}
