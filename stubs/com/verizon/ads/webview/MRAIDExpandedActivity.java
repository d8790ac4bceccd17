// Stand-in for the Verizon Ads SDK's MRAIDExpandedActivity (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads.webview;

public class MRAIDExpandedActivity {
}
