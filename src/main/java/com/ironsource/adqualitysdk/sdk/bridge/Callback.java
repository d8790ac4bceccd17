package com.ironsource.adqualitysdk.sdk.bridge;

/** Hears that something the SDK waits for (its loaded config, a started session) is ready. */
public interface Callback {
    /**
     * Carries no result: the listener reads whatever became ready itself.
     */
    void onReady();
}
