// Stand-in for the Five (FiveAd) SDK's FiveAdListener (an app embeds the real SDK): only what the bridges use.
package com.five_corp.ad;

public interface FiveAdListener {
    void onImpression(FiveAdInterface ad);
}
