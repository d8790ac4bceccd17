/*
 * Describes the LevelPlay mediation SDK to the bridge layer. It names IronSource as the marker
 * class by class literal and builds a new LevelPlayBridge on each call; its name strings are all
 * empty.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.mediationsdk.IronSource;

public final class LevelPlayProvider implements NetworkProvider {
    @Override
    public final String getSdkClassName() {
        return "";
    }

    @Override
    public final Class getSdkClass() {
        return IronSource.class;
    }

    @Override
    public final BaseBridge createBridge() {
        return new LevelPlayBridge("");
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
