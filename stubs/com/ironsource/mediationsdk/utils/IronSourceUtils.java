// Stand-in for the ironSource mediation (LevelPlay) SDK's IronSourceUtils (an app embeds the real SDK): only what the bridges use.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String sdkVersion = "1.0.0";

    /**
     * Returns the settable field, not the embedded SDK's own version.
     */
    public static String getSDKVersion() {
        return sdkVersion;
    }
}
