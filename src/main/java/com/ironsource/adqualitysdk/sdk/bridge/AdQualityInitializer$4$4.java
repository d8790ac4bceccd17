package com.ironsource.adqualitysdk.sdk.bridge;

final class AdQualityInitializer$4$4
implements Callback {
    private AdQualityInitializer$4 owner;

    AdQualityInitializer$4$4(AdQualityInitializer$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        AdQualityInitializer.handleReady(owner.this$0);
    }
}
