/*
 * Describes the myTarget SDK to the bridge layer. It names MyTargetManager as the marker class by
 * class literal and builds a new MyTargetBridge on each call; its name strings are all empty.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.my.target.common.MyTargetManager;

public final class MyTargetProvider implements NetworkProvider {
    @Override
    public final String getSdkClassName() {
        return "";
    }

    @Override
    public final Class getSdkClass() {
        return MyTargetManager.class;
    }

    @Override
    public final BaseBridge createBridge() {
        return new MyTargetBridge("");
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
