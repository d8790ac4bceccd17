package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityAdType {
    INTERSTITIAL,
    VIDEO,
    REWARDED_VIDEO,
    REWARDED,
    UNKNOWN;

    // Maps the int that Unity and the config pass (the constant's position) to the ad type; UNKNOWN for any other.
    public static ISAdQualityAdType fromInt(int value) {
        ISAdQualityAdType[] types = values();
        // 2 gives REWARDED_VIDEO, while -1 or 5 gives UNKNOWN. Reordering the constants changes
        // what each int means.
        return value >= 0 && value < types.length ? types[value] : UNKNOWN;
    }
}
