package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.bridge.AdQualityInitializer;

/** The SDK's public entry: each call hands on to the SDK's core. */
public final class IronSourceAdQuality {
    /**
     * Created when the class loads, so getInstance needs no lock and always returns the same
     * object.
     */
    private static final IronSourceAdQuality INSTANCE = new IronSourceAdQuality();

    private IronSourceAdQuality() {
    }

    public static IronSourceAdQuality getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK from the app's context: an Activity, or the Application (from Application.onCreate). */
    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        // Nothing is kept here. Every call, including any made before initialize, goes straight to
        // AdQualityInitializer's instance.
        AdQualityInitializer.getInstance().initialize(context, appKey, config);
    }

    public void changeUserId(String userId) {
        AdQualityInitializer.getInstance().changeUserId(userId);
    }

    public void setUserConsent(boolean userConsent) {
        AdQualityInitializer.getInstance().setUserConsent(userConsent);
    }

    public void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue revenue) {
        AdQualityInitializer.getInstance().sendCustomMediationRevenue(revenue);
    }

    public void setSegment(ISAdQualitySegment segment) {
        AdQualityInitializer.getInstance().setSegment(segment);
    }
}
