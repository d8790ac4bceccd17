package com.ironsource.adqualitysdk.sdk.bridge;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge to the Tencent GDT SDK that its provider builds. Of that SDK the code knows only its marker class
 * (GDTAdSdk), so scripts reach that class by its simple name; the bridge has no functions and no version to read.
 */
public final class GdtAdConfig extends BaseBridge {

    public GdtAdConfig(String name) {
        super(name);
    }

    @Override
    final String getSdkVersion() {
        return null;
    }

    @Override
    final Class resolveClass(String className) {
        // Only the exact simple name "GDTAdSdk" resolves. Any other name gives null, a fully
        // qualified one included.
        return GDTAdSdk.class.getSimpleName().equals(className) ? GDTAdSdk.class : null;
    }

    @Override
    final Map<String, Handler> getHandlers() {
        // A new, empty map on each call.
        return new HashMap<>();
    }
}
