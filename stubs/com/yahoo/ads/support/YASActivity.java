// Stand-in for the Yahoo Ads SDK's YASActivity (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads.support;

public class YASActivity {
    public static class YASActivityConfig {
    }
}
