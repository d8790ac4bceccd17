package com.ironsource.adqualitysdk.sdk.bridge;

public interface NetworkProvider {
    String getSdkVersion();
    Class getSdkClass();
    nameutil.NamePair getCredentials();
    AdConfig getAdInfo();
    String getPackageName();
}
