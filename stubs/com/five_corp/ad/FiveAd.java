// Stand-in for the Five (FiveAd) SDK's FiveAd (an app embeds the real SDK): only what the bridges use.
package com.five_corp.ad;

public class FiveAd {
    private static final FiveAd SINGLETON = new FiveAd();
    public static String sdkVersion = "1.0.0";

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static FiveAd getSingleton() {
        return SINGLETON;
    }
}
