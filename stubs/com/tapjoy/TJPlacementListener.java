// Stand-in for the Tapjoy SDK's TJPlacementListener (an app embeds the real SDK): only what the bridges use.
package com.tapjoy;

public interface TJPlacementListener {
    void onContentShow(TJPlacement placement);
}
