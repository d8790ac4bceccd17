package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

final class AdQualityInitializer$4$2
implements ISAdQualityInitListener {
    private AdQualityInitializer$4 owner;

    AdQualityInitializer$4$2(AdQualityInitializer$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void adQualitySdkInitSuccess() {
        AdQualityInitializer.handleInitSuccess(owner.this$0);
    }

    @Override
    public final void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
        AdQualityInitializer.handleInitFailure(owner.this$0, error, message);
    }
}
