// Stand-in for the Five (FiveAd) SDK's FiveAdConfig (an app embeds the real SDK): only what the bridges use.
package com.five_corp.ad;

public class FiveAdConfig {
    public String appId;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
