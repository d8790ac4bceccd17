// Stand-in for the Tapjoy SDK's TJPlacementVideoListener (an app embeds the real SDK): only what the bridges use.
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);
}
