// Stand-in for the Amazon Publisher Services (DTB) SDK's AdRegistration (an app embeds the real SDK): only what the bridges use.
package com.amazon.device.ads;

public class AdRegistration {
    public static String version = "1.0.0";
    public static String appKey;

    public static String getVersion() {
        return version;
    }

    public static String getAppKey() {
        return appKey;
    }
}
