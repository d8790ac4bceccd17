package com.ironsource.adqualitysdk.sdk.bridge;

public interface NetworkProvider {
    String getSdkVersion();
    Class getSdkClass();
    NamePair getCredentials();
    BaseBridge getAdInfo();
    String getPackageName();
}
