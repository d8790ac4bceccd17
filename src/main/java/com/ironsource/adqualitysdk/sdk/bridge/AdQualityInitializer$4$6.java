package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

final class AdQualityInitializer$4$6
implements ISAdQualityAdListener {
    private AdQualityInitializer$4 owner;

    AdQualityInitializer$4$6(AdQualityInitializer$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void adDisplayed(String adUnitId, ISAdQualityAdType adType) {
        if (AdQualityInitializer.getAdListener(owner.this$0) != null) {
            AdQualityInitializer.getAdListener(owner.this$0).adDisplayed(adUnitId, adType);
        }
    }

    @Override
    public final void adClosed(String adUnitId, ISAdQualityAdType adType) {
        if (AdQualityInitializer.getAdListener(owner.this$0) != null) {
            AdQualityInitializer.getAdListener(owner.this$0).adClosed(adUnitId, adType);
        }
    }
}
