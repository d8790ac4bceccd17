/*
 * Describes the maio SDK to the bridge layer. It names MaioAds as the marker class by class
 * literal and builds a new MaioBridge on each call; its name strings are all empty.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import jp.maio.sdk.android.MaioAds;

public final class MaioProvider implements NetworkProvider {
    @Override
    public final String getSdkClassName() {
        return "";
    }

    @Override
    public final Class getSdkClass() {
        return MaioAds.class;
    }

    @Override
    public final BaseBridge createBridge() {
        return new MaioBridge("");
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
