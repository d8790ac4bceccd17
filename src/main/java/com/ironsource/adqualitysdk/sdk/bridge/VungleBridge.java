package com.ironsource.adqualitysdk.sdk.bridge;

import com.vungle.warren.VungleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge to the Vungle SDK that its provider builds. Of that SDK the code knows only its marker class
 * (VungleApiClient), so scripts reach that class by its simple name; the bridge has no functions and no version to read.
 */
public final class VungleBridge extends BaseBridge {

    public VungleBridge(String name) {
        super(name);
    }

    @Override
    final String getSdkVersion() {
        // Null: no version is read from the Vungle SDK.
        return null;
    }

    @Override
    final Class resolveClass(String className) {
        // A script names the class without its package; any other name gives null.
        return VungleApiClient.class.getSimpleName().equals(className) ? VungleApiClient.class : null;
    }

    @Override
    final Map<String, Handler> getHandlers() {
        // A new empty map on every call, so scripts find no handlers here.
        return new HashMap<>();
    }
}
