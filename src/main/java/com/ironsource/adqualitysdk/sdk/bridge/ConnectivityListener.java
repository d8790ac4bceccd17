package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Told by {@link ConnectivityReceiver} when the device is connected again.
 */
public interface ConnectivityListener {

    /**
     * Carries no details about the connection. A listener that needs them must look them up
     * itself.
     */
    void onConnected();
}
