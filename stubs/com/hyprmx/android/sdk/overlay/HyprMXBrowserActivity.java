// Stand-in for the HyprMX SDK's HyprMXBrowserActivity (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.overlay;

public class HyprMXBrowserActivity {
}
