// Stand-in for the ironSource mediation (LevelPlay) SDK's LevelPlayRewardedVideoAutomaticListener (an app embeds the real SDK): only what the bridges use.
package com.ironsource.mediationsdk.sdk;

public interface LevelPlayRewardedVideoAutomaticListener {
}
