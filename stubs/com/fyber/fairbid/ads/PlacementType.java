// Stand-in for the Fyber FairBid SDK's PlacementType (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.ads;

public enum PlacementType {
    BANNER, INTERSTITIAL, REWARDED
}
