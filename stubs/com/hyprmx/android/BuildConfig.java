// Stand-in for the HyprMX SDK's BuildConfig (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android;

public class BuildConfig {
}
