// Stand-in for the HyprMX SDK's DependencyHolder (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.core;

import com.hyprmx.android.sdk.model.PreloadedVastData;

public class DependencyHolder {
    public static DependencyHolder INSTANCE = new DependencyHolder();
    public String distributorId;
    public PreloadedVastData preloadedData;

    public PreloadedVastData getPreloadedData() {
        return preloadedData;
    }

    public String getDistributorId() {
        return distributorId;
    }
}
