// Stand-in for the HyprMX SDK's PlacementType (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.placement;

public enum PlacementType {
    REWARDED, INTERSTITIAL, INVALID, NOT_INITIALIZED
}
