// Stand-in for the HyprMX SDK's HyprMXLearnMoreController (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.graphics;

public class HyprMXLearnMoreController {
}
