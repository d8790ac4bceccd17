package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

/** The SDK's core state. */
public final class SdkCore {
    /**
     * No instances: the class only groups the nested types.
     */
    private SdkCore() {
    }

    /** Hears the SDK switched on or off by its config. */
    public interface StateListener {
        void onEnabled();

        void onDisabled();
    }

    /** The settings that switch the SDK: the general settings, enabled unless the config says otherwise. */
    public static final class Configuration {
        private final SessionConfig generalSettings = new SessionConfig();

        public SessionConfig getGeneralSettings() {
            return generalSettings;
        }
    }

    /** The SDK's session, switched on or off by the config once it is loaded. */
    public static final class SessionController implements Callback {
        /**
         * The listener writes this controller's started flag, so it is built with this very
         * controller.
         */
        final StateListener stateListener = new SessionState(this);
        private final Configuration configuration = new Configuration();
        /**
         * Volatile because isStarted may be read on other threads than the background task that
         * sets it.
         */
        private volatile boolean started;

        @Override
        public void onReady() {
            // The switch runs on the background thread, whatever thread reports the config ready.
            HandlerExecutor.postToBackground(new ConfigSwitchTask(this));
        }

        public Configuration getConfiguration() {
            return configuration;
        }

        public boolean isStarted() {
            return started;
        }
    }

    /** Starts or stops the session controller as the config switches it. */
    private static final class SessionState implements StateListener {
        private final SessionController controller;

        SessionState(SessionController controller) {
            this.controller = controller;
        }

        @Override
        public void onEnabled() {
            controller.started = true;
            Logger.logInfo("SdkCore", "the SDK is enabled");
        }

        @Override
        public void onDisabled() {
            controller.started = false;
            Logger.logInfo("SdkCore", "the SDK is disabled by its config");
        }
    }

    /** On the background thread: switches the session on or off as the loaded config's general settings say. */
    static final class ConfigSwitchTask extends Task {
        private SdkCore.SessionController controller;

        ConfigSwitchTask(SdkCore.SessionController controller) {
            super();
            this.controller = controller;
        }

        @Override
        public final void execute() throws UnsupportedEncodingException {
            if (this.controller.getConfiguration().getGeneralSettings().isEnabled()) {
                // The 6/3 pair only tests isStarted: onEnabled fires just when the session is not
                // yet started, so repeated ready calls don't enable it twice.
                if ((this.controller.isStarted() ? 6 : 3) != 6) {
                    this.controller.stateListener.onEnabled();
                    return;
                }
                return;
            }
            // A disabled config calls onDisabled every time, even when the session is already
            // stopped.
            this.controller.stateListener.onDisabled();
        }
    }

    /** Reads a config entry as a SettingsRecord. */
    static final class SettingsRecordReader implements JsonUtils.ObjectValueReader<SettingsRecord> {
        SettingsRecordReader() {
        }

        @Override
        public final SettingsRecord readValue(JSONObject json, String key) {
            // A missing or non-object entry reaches SettingsRecord as null.
            return new SettingsRecord(json.optJSONObject(key));
        }
    }

    /** Reads a config list's int as an ad type. */
    static final class AdTypeReader implements JsonUtils.ArrayItemReader<ISAdQualityAdType> {
        AdTypeReader() {
        }

        @Override
        public final ISAdQualityAdType readItem(JSONArray array, int index) {
            // A missing or non-numeric item reads as 0 before fromInt maps it.
            return ISAdQualityAdType.fromInt(array.optInt(index));
        }
    }
}
