// Stand-in for the HyprMX SDK's OfferCacheEntity (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.api.data;

public class OfferCacheEntity {
    public String clickThroughUrl;

    public OfferCacheEntity(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }
}
