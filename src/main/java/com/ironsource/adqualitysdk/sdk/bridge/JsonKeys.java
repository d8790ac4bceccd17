/*
 * Holds the key names of a profile's JSON as constants, in a class that cannot be instantiated.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The keys of a profile's JSON. */
public final class JsonKeys {
    public static final String LABEL = "label";
    public static final String VERSION = "version";
    public static final String TIMESTAMP = "timestamp";
    public static final String SOURCE = "source";
    public static final String STATUS = "status";
    public static final String EXTRA = "extra";

    private JsonKeys() {
    }
}
