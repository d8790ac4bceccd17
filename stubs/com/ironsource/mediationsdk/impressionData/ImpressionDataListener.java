// Stand-in for the ironSource mediation (LevelPlay) SDK's ImpressionDataListener (an app embeds the real SDK): only what the bridges use.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
