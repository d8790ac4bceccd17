// Stand-in for the myTarget SDK's InterstitialAd (an app embeds the real SDK): only what the bridges use.
package com.my.target.ads;

public class InterstitialAd {
    public interface InterstitialAdListener {
    }
}
