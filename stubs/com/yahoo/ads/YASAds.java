// Stand-in for the Yahoo Ads SDK's YASAds (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads;

public class YASAds {
    public static String siteId;

    public static String getSiteId() {
        return siteId;
    }

    public static SDKInfo sdkInfo = new SDKInfo("1.0.0");

    public static SDKInfo getSDKInfo() {
        return sdkInfo;
    }
}
