package com.ironsource.adqualitysdk.sdk.bridge;

import com.smaato.sdk.core.SmaatoSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge to the Smaato SDK that its provider builds. Of that SDK the code knows only its marker class
 * (SmaatoSdk), so scripts reach that class by its simple name; the bridge has no functions and no version to read.
 */
public final class SmaatoBridge extends BaseBridge {

    public SmaatoBridge(String name) {
        super(name);
    }

    @Override
    final String getSdkVersion() {
        // Callers must accept null here.
        return null;
    }

    @Override
    final Class resolveClass(String className) {
        // Any other name, null included, gives null.
        return SmaatoSdk.class.getSimpleName().equals(className) ? SmaatoSdk.class : null;
    }

    @Override
    final Map<String, Handler> getHandlers() {
        // A new, empty map on every call, so callers may change it.
        return new HashMap<>();
    }
}
