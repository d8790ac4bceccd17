// Stand-in for the Fyber OfferWall SDK's Fyber (an app embeds the real SDK): only what the bridges use.
package com.fyber;

public class Fyber {
    // Not a compile-time constant, so the bridge reads the value at run time.
    public static final String RELEASE_VERSION_STRING;

    static {
        RELEASE_VERSION_STRING = System.getProperty("stub.fyber.version", "0.0.0");
    }
}
