// Stand-in for the Amazon Publisher Services (DTB) SDK's DTBAdSize (an app embeds the real SDK): only what the bridges use.
package com.amazon.device.ads;

import org.json.JSONObject;

public class DTBAdSize {
    private final String slotUUID;
    private final AdType adType;
    private final JSONObject pubSettings;

    public DTBAdSize(String slotUUID, AdType adType, JSONObject pubSettings) {
        this.slotUUID = slotUUID;
        this.adType = adType;
        this.pubSettings = pubSettings;
    }

    public String getSlotUUID() {
        return slotUUID;
    }

    public AdType getDTBAdType() {
        return adType;
    }

    public JSONObject getPubSettings() {
        return pubSettings;
    }

    public boolean isInterstitialAd() {
        return adType == AdType.INTERSTITIAL;
    }
}
