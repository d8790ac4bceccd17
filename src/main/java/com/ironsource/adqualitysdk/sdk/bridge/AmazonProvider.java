/*
 * Describes the Amazon ad network to the SDK. Its SDK class is AdRegistration and its bridge is a
 * new DtbAdapter. It returns fixed string values for its class name, package name and credential
 * pair.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.amazon.device.ads.AdRegistration;

public final class AmazonProvider implements NetworkProvider {
    @Override
    public final String getSdkClassName() {
        return "";
    }

    @Override
    public final Class getSdkClass() {
        return AdRegistration.class;
    }

    @Override
    public final BaseBridge createBridge() {
        return new DtbAdapter("");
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
