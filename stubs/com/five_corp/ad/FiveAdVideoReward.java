// Stand-in for the Five (FiveAd) SDK's FiveAdVideoReward (an app embeds the real SDK): only what the bridges use.
package com.five_corp.ad;

public class FiveAdVideoReward {
}
