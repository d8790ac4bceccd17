/*
 * Holds the settings an app hands to IronSourceAdQuality.initialize, gathered in Builder and read
 * back through getters. The built config never changes, because every field is final and is copied
 * from the builder in the constructor. Unset settings stay null or false, except the log level,
 * which starts at INFO.
 */
package com.ironsource.adqualitysdk.sdk;

/** What an app gives the SDK's start: user id, test mode, log level, init listener and ad listener. */
public final class ISAdQualityConfig {
    private final String userId;
    private final boolean testMode;
    private final ISAdQualityLogLevel logLevel;
    private final ISAdQualityInitListener initListener;
    private final ISAdQualityAdListener adListener;

    /**
     * Copies the builder's values at this moment, so setters called on the builder after build()
     * reach only configs built later.
     */
    private ISAdQualityConfig(Builder builder) {
        this.userId = builder.userId;
        this.testMode = builder.testMode;
        this.logLevel = builder.logLevel;
        this.initListener = builder.initListener;
        this.adListener = builder.adListener;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public ISAdQualityLogLevel getLogLevel() {
        return logLevel;
    }

    public ISAdQualityInitListener getAdQualityInitListener() {
        return initListener;
    }

    public ISAdQualityAdListener getAdQualityAdListener() {
        return adListener;
    }

    public static final class Builder {
        private String userId;
        private boolean testMode;
        /**
         * INFO unless setLogLevel is called. Passing null stores null, since nothing here replaces
         * it.
         */
        private ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
        private ISAdQualityInitListener initListener;
        private ISAdQualityAdListener adListener;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setLogLevel(ISAdQualityLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setAdQualityInitListener(ISAdQualityInitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public Builder setAdQualityAdListener(ISAdQualityAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * Each call makes a new config. The example app sets user id, test mode and an init
         * listener, so its ad listener stays null.
         */
        public ISAdQualityConfig build() {
            return new ISAdQualityConfig(this);
        }
    }
}
