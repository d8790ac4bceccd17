/*
 * Contract each provider implements: library class and name, credentials, bridge, package.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface NetworkProvider {
    String getSdkClassName();
    Class getSdkClass();
    NamePair getCredentials();
    BaseBridge createBridge();
    String getPackageName();
}
