// Stand-in for the Fyber FairBid SDK's FairBid (an app embeds the real SDK): only what the bridges use.
package com.fyber;

public class FairBid {
    public static class AdsConfig {
        public String appId;
        public String store;
    }
}
