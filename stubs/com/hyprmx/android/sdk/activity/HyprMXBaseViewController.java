// Stand-in for the HyprMX SDK's HyprMXBaseViewController (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.activity;

public class HyprMXBaseViewController {
}
