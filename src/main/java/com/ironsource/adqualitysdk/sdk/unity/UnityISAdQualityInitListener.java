package com.ironsource.adqualitysdk.sdk.unity;

// Implemented on the Unity side (through a proxy) and set with AdQualityUnityBridge.setListener.
public interface UnityISAdQualityInitListener {
    void adQualitySdkInitSuccess();

    /**
     * The error arrives as a plain int code, not an enum.
     */
    void adQualitySdkInitFailed(int error, String message);
}
