// Stand-in for the Yahoo Ads SDK's SDKInfo (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads;

public class SDKInfo {
    public String version;

    public SDKInfo(String version) {
        this.version = version;
    }
}
