// Stand-in for the Five (FiveAd) SDK's FiveAdCustomLayout (an app embeds the real SDK): only what the bridges use.
package com.five_corp.ad;

public class FiveAdCustomLayout {
    private final String advertiserName;

    public FiveAdCustomLayout(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }
}
