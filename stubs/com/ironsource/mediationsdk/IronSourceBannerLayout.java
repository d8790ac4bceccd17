// Stand-in for the ironSource mediation (LevelPlay) SDK's IronSourceBannerLayout (an app embeds the real SDK): only what the bridges use.
package com.ironsource.mediationsdk;

public class IronSourceBannerLayout {
    private final String placementName;

    public IronSourceBannerLayout(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
