package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Loads the SDK's config from its backend, holds it, and tells the registered callbacks once it is there. */
public final class SdkHub {
    /** The one setting that points the SDK at a backend (e.g. the stand-in of stubs/); else the config's own address. */
    public static final String BACKEND_URL_PROPERTY = "adquality.backend.url";
    private static final String TAG = "SdkHub";
    private static final String CONFIG_PATH = "/config";
    private static final SdkHub INSTANCE = new SdkHub();

    /**
     * Guarded by the SdkHub monitor together with setting config, so a callback registered during
     * a load is called once for that load.
     */
    private final List<Callback> callbacks = new ArrayList<Callback>();
    /**
     * Volatile so the getters read it without the lock; null until the first load succeeds.
     */
    private volatile RemoteConfig config;

    private SdkHub() {
    }

    public static SdkHub getInstance() {
        return INSTANCE;
    }

    /** Asks the backend for the config on the background thread; startCallback, then each registered callback, hear when it is there. */
    public void start(final Context context, final String appKey, final SdkSettings settings, final Callback startCallback,
            final ISAdQualityConfig options) {
        HandlerExecutor.postToBackground(new Task() {
            @Override
            public void execute() throws Exception {
                JSONObject request = new JSONObject()
                        .put("appKey", appKey)
                        .put("sdkVersion", settings.getVersion())
                        .put("packageName", context.getPackageName())
                        .put("userId", options != null ? options.getUserId() : null)
                        .put("testMode", options != null && options.isTestMode());
                JSONObject answer;
                try {
                    answer = new AdRequestHandler(context, appKey, settings.getRequestTimeout()).post(CONFIG_PATH, request);
                } catch (Exception e) {
                    Logger.logError(TAG, "config not loaded: " + e);
                    return;
                }
                List<Callback> ready;
                // Config and the snapshot are taken under one lock, so register either sees the
                // new config or lands in the snapshot.
                synchronized (SdkHub.this) {
                    config = new RemoteConfig(new ConfigSource(answer));
                    ready = new ArrayList<Callback>(callbacks);
                }
                // startCallback must not be null; a throw here skips the other callbacks and the
                // scripts, and Task reports it. Callbacks run outside the lock, so they may call
                // register.
                startCallback.onReady();
                for (Callback callback : ready) {
                    callback.onReady();
                }
                // the config's scripts ("scripts": {name: {"params", "functions"}}) run in the script engine
                ScriptEngine.getInstance().loadAll(context, answer.optJSONObject("scripts"));
            }
        });
    }

    /** Calls back once the config is loaded: at once when it already is. */
    public void register(Callback callback) {
        synchronized (this) {
            callbacks.add(callback);
            if (config == null) {
                return;
            }
        }
        // Called outside the lock, on the registering thread.
        callback.onReady();
    }

    public RemoteConfig getConfig() {
        return config;
    }

    public JSONObject getSettingsJson() {
        RemoteConfig loaded = config;
        // Before a load this is an empty object, so the flags read false, the double 0 and compare
        // false.
        return loaded != null ? loaded.getConfigJson() : new JSONObject();
    }

    /** The loaded config's flags and value that scripts read. */
    public boolean isSettingEnabled() {
        return getSettingsJson().optBoolean("settingEnabled");
    }

    public boolean isFeatureOn() {
        return getSettingsJson().optBoolean("featureOn");
    }

    public double getSettingDouble() {
        return getSettingsJson().optDouble("settingDouble", 0d);
    }

    /** Whether the loaded config gives value under key. */
    public boolean compare(String key, String value) {
        // A null value never matches, and a missing key reads as null, so it never matches either.
        return value != null && value.equals(getSettingsJson().optString(key, null));
    }

    public long getReportDelay() {
        RemoteConfig loaded = config;
        // 0 until a config is loaded.
        return loaded != null ? loaded.getDelay() : 0L;
    }

    /** Where the SDK sends its requests: the setting when it is given, else the loaded config's server address. */
    public String getBackendUrl() {
        String url = System.getProperty(BACKEND_URL_PROPERTY);
        // An empty property counts as unset.
        if (url != null && !url.isEmpty()) {
            return url;
        }
        RemoteConfig loaded = config;
        // An empty string, not null, before a config is loaded.
        return loaded != null ? loaded.getServerUrl() : "";
    }
}
