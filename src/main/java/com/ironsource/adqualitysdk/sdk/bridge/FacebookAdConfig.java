package com.ironsource.adqualitysdk.sdk.bridge;

import com.facebook.ads.AdSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge to the Meta Audience Network SDK that its provider builds. Of that SDK the code knows only its marker class
 * (AdSettings), so scripts reach that class by its simple name; the bridge has no functions and no version to read.
 */
public final class FacebookAdConfig extends BaseBridge {

    public FacebookAdConfig(String name) {
        super(name);
    }

    @Override
    final String getSdkVersion() {
        // No version can be read from this SDK, so this is always null.
        return null;
    }

    @Override
    final Class resolveClass(String className) {
        // Only the exact simple name "AdSettings" resolves. A fully qualified name or any other
        // name gives null.
        return AdSettings.class.getSimpleName().equals(className) ? AdSettings.class : null;
    }

    @Override
    final Map<String, Handler> getHandlers() {
        // A new empty map on each call, so there are no functions to call.
        return new HashMap<>();
    }
}
