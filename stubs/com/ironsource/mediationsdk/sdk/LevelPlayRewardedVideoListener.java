// Stand-in for the ironSource mediation (LevelPlay) SDK's LevelPlayRewardedVideoListener (an app embeds the real SDK): only what the bridges use.
package com.ironsource.mediationsdk.sdk;

public interface LevelPlayRewardedVideoListener {
}
