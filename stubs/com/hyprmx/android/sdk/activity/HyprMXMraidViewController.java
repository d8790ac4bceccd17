// Stand-in for the HyprMX SDK's HyprMXMraidViewController (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.activity;

public class HyprMXMraidViewController {
}
