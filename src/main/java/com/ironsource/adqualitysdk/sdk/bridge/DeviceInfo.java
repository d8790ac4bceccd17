/*
 * Reads device facts straight from android.os.Build on each call; nothing is cached or stored.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Build;

/** The device's facts that scripts read. */
public final class DeviceInfo {

    public final String getModel() {
        return Build.MODEL;
    }

    public final String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * SDK_INT is the numeric API level, such as 34, while the release above is a display string
     * such as "14".
     */
    public final int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }
}
