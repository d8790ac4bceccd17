package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Tells whether the app that embeds the SDK was shrunk with its class names changed (this class then no longer has
 * its own name). A network's SDK is then found through its class literal, which the shrinker keeps, not by its name.
 */
final class Prode {

    /**
     * True only when this class's runtime name differs from the literal below, which means the
     * embedding app's build renamed classes.
     */
    static boolean isActive() {
        // The string literal keeps its text while getName() reports the renamed class, so the two
        // differ exactly when renaming took place.
        return !Prode.class.getName().equals("com.ironsource.adqualitysdk.sdk.bridge.Prode");
    }
}
