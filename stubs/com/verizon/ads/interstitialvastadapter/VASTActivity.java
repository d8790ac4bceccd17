// Stand-in for the Verizon Ads SDK's VASTActivity (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads.interstitialvastadapter;

public class VASTActivity {
}
