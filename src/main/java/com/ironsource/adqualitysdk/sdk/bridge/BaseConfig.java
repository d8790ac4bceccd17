/*
 * Keeps the ConfigSource passed to init and reads the config's JSON from it, so init must be
 * called before getConfigJson.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** A config read from a ConfigSource. */
public abstract class BaseConfig {
    private ConfigSource source;

    protected final void init(ConfigSource source) {
        this.source = source;
    }

    public final ConfigSource getSource() {
        return source;
    }

    public final JSONObject getConfigJson() {
        return source.getJson();
    }
}
