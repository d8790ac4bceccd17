package com.ironsource.adqualitysdk.sdk.bridge;

/** An ad network's tracked entry: the ad unit that it was configured for, and its bridge until it is released. */
public final class AdEntry {
    private final String adUnit;
    private volatile BaseBridge bridge;

    AdEntry(String adUnit, BaseBridge bridge) {
        this.adUnit = adUnit;
        this.bridge = bridge;
    }

    public String getAdUnit() {
        return adUnit;
    }

    BaseBridge getBridge() {
        return bridge;
    }

    public void release() {
        // After release, getBridge gives null, while the ad unit stays readable.
        bridge = null;
    }
}
