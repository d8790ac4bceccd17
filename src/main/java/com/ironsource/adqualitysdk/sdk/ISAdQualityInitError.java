package com.ironsource.adqualitysdk.sdk;

/** Why the SDK's start-up failed; Unity gets the int value. */
public enum ISAdQualityInitError {
    /**
     * The values are explicit, not positions, so reordering the constants keeps what Unity
     * receives.
     */
    EXCEPTION_ON_INIT(0),
    CONNECTOR_LOAD_TIMEOUT(1);

    private final int value;

    ISAdQualityInitError(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
