package com.ironsource.adqualitysdk.sdk.bridge;

/** The SDK's core state. */
public final class SdkCore {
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
        final StateListener stateListener = new SessionState(this);
        private final Configuration configuration = new Configuration();
        private volatile boolean started;

        @Override
        public void onReady() {
            HandlerExecutor.postToBackground(new SdkCore$SessionController$2(this));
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
}
