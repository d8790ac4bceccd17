// Stand-in for the ironSource mediation (LevelPlay) SDK's ISBannerSize (an app embeds the real SDK): only what the bridges use.
package com.ironsource.mediationsdk;

public class ISBannerSize {
}
