// Stand-in for the Fyber OfferWall SDK's Fyber (an app embeds the real SDK): only what the bridges use.
package com.fyber;

public class Fyber {
    // Not final, so not a compile-time constant: the bridge reads the value at run time.
    public static String RELEASE_VERSION_STRING = "1.0.0";
}
