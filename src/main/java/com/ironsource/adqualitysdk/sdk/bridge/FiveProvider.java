/*
 * Describes the Five network's SDK to the bridge layer. It names the SDK's marker class FiveAd by
 * class literal and builds a new FiveAdBridge on each call; its name strings are all empty.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.five_corp.ad.FiveAd;

public final class FiveProvider implements NetworkProvider {
    @Override
    public final String getSdkClassName() {
        return "";
    }

    @Override
    public final Class getSdkClass() {
        // The class literal needs the Five SDK on the classpath for this provider class to load.
        return FiveAd.class;
    }

    @Override
    public final BaseBridge createBridge() {
        return new FiveAdBridge("");
    }

    @Override
    public final NamePair getCredentials() {
        return new NamePair("", "");
    }

    @Override
    public final String getPackageName() {
        return "";
    }
}
