// Stand-in for the Verizon Ads SDK's VASAds (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads;

public class VASAds {
    public static String siteId;

    public static String getSiteId() {
        return siteId;
    }
}
