package com.ironsource.adqualitysdk.sdk;

/** Hears, on the main thread, how the SDK's start-up ended. */
public interface ISAdQualityInitListener {
    void adQualitySdkInitSuccess();

    /**
     * The example app treats a call to either method as the end of the start-up.
     */
    void adQualitySdkInitFailed(ISAdQualityInitError error, String message);
}
