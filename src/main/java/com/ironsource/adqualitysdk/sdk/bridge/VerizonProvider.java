/*
 * Names VASAds as the network's SDK class and builds a VerizonAdMapper bridge; its class name,
 * package name and both credential names are empty strings.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.verizon.ads.VASAds;

public final class VerizonProvider implements NetworkProvider {
    @Override
    public final String getSdkClassName() {
        return "";
    }

    @Override
    public final Class getSdkClass() {
        return VASAds.class;
    }

    @Override
    public final BaseBridge createBridge() {
        // A new bridge on every call.
        return new VerizonAdMapper("");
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
