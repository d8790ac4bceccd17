// Stand-in for the ironSource mediation (LevelPlay) SDK's OpenUrlActivity (an app embeds the real SDK): only what the bridges use.
package com.ironsource.sdk.controller;

public class OpenUrlActivity {
}
