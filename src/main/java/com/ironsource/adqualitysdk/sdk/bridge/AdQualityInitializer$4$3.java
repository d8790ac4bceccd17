package com.ironsource.adqualitysdk.sdk.bridge;

/** Hears that the SDK's config was loaded from the backend. */
final class AdQualityInitializer$4$3
implements Callback {
    private AdQualityInitializer$4 owner;

    AdQualityInitializer$4$3(AdQualityInitializer$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        Logger.logInfo("AdQualityInitializer", "config loaded for " + AdQualityInitializer.getAppKey(owner.this$0));
    }
}
