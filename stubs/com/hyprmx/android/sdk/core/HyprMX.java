// Stand-in for the HyprMX SDK's HyprMX (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.core;

public class HyprMX {
}
