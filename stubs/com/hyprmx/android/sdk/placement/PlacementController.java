// Stand-in for the HyprMX SDK's PlacementController (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.placement;

public class PlacementController {
}
