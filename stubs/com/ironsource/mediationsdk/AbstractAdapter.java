// Stand-in for the ironSource mediation (LevelPlay) SDK's AbstractAdapter (an app embeds the real SDK): only what the bridges use.
package com.ironsource.mediationsdk;

public class AbstractAdapter {
}
