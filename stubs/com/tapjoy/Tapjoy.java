// Stand-in for the Tapjoy SDK's Tapjoy (an app embeds the real SDK): only what the bridges use.
package com.tapjoy;

public class Tapjoy {
    public static String version = "1.0.0";

    /**
     * Returns the settable field, not the embedded SDK's own version.
     */
    public static String getVersion() {
        return version;
    }
}
