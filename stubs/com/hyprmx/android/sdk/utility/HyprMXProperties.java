// Stand-in for the HyprMX SDK's HyprMXProperties (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.utility;

public class HyprMXProperties {
}
