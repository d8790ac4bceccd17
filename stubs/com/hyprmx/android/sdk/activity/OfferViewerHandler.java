// Stand-in for the HyprMX SDK's OfferViewerHandler (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.activity;

public class OfferViewerHandler {
    public interface OfferViewerHandlerListener {
    }
}
