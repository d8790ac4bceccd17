package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityMediationNetwork {
    ADMOB,
    DT_FAIR_BID,
    HELIUM,
    LEVEL_PLAY,
    MAX,
    UNITY,
    SELF_MEDIATED,
    OTHER;

    // Maps the int that Unity passes (the constant's position) to the network; null for any other.
    public static ISAdQualityMediationNetwork fromInt(int value) {
        ISAdQualityMediationNetwork[] networks = values();
        // Out of range gives null, not a fallback constant: 3 gives LEVEL_PLAY, 8 gives null.
        // Reordering the constants changes each int's meaning.
        return value >= 0 && value < networks.length ? networks[value] : null;
    }
}
