package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

/** What the loaded config is read against: the app's state, the SDK's settings, whether an activity started it, the app's version. */
public final class ConfigLoader {
    private final Context context;
    private final AppState appState;
    private final SdkSettings settings;
    private final boolean hasActivity;
    private final String versionName;

    /**
     * Stores the five values as given. Nothing is checked or read while constructing.
     */
    public ConfigLoader(Context context, AppState appState, SdkSettings settings, boolean hasActivity, String versionName) {
        this.context = context;
        this.appState = appState;
        this.settings = settings;
        this.hasActivity = hasActivity;
        this.versionName = versionName;
    }
}
