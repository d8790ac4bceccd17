// Stand-in for the ironSource mediation (LevelPlay) SDK's AdInfo (an app embeds the real SDK): only what the bridges use.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
