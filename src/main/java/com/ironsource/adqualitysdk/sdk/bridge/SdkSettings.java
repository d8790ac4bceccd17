package com.ironsource.adqualitysdk.sdk.bridge;

/** The SDK's fixed settings: its storage key, its backend requests' timeout and its version. */
public final class SdkSettings {
    /**
     * Also the SharedPreferences file name that StorageHelper opens.
     */
    private static final String KEY = "adquality";
    /**
     * Milliseconds: 10000 is 10 seconds.
     */
    private static final int REQUEST_TIMEOUT_MS = 10000;
    private static final String VERSION = "1.0.0";

    public String getKey() {
        return KEY;
    }

    public int getRequestTimeout() {
        return REQUEST_TIMEOUT_MS;
    }

    public String getVersion() {
        return VERSION;
    }
}
