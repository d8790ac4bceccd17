// Stand-in for the Verizon Ads SDK's BuildConfig (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads.edition;

public class BuildConfig {
}
