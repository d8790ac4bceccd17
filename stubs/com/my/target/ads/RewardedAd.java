// Stand-in for the myTarget SDK's RewardedAd (an app embeds the real SDK): only what the bridges use.
package com.my.target.ads;

public class RewardedAd {
    public interface RewardedAdListener {
    }
}
