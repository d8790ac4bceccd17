// Stand-in for the myTarget SDK's BaseInterstitialAd (an app embeds the real SDK): only what the bridges use.
package com.my.target.ads;

public class BaseInterstitialAd {
}
