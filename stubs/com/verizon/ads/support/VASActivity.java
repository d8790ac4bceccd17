// Stand-in for the Verizon Ads SDK's VASActivity (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads.support;

public class VASActivity {
    public static class VASActivityConfig {
    }
}
