package com.ironsource.adqualitysdk.sdk;

/** Hears when a tracked ad is displayed or closed. */
public interface ISAdQualityAdListener {
    /**
     * Set through ISAdQualityConfig.Builder.setAdQualityAdListener.
     */
    void adDisplayed(String adUnitId, ISAdQualityAdType adType);

    void adClosed(String adUnitId, ISAdQualityAdType adType);
}
