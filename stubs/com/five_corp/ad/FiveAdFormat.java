// Stand-in for the Five (FiveAd) SDK's FiveAdFormat (an app embeds the real SDK): only what the bridges use.
package com.five_corp.ad;

public enum FiveAdFormat {
    VIDEO_REWARD, INTERSTITIAL
}
