// Stand-in for the ironSource mediation (LevelPlay) SDK's Placement (an app embeds the real SDK): only what the bridges use.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
