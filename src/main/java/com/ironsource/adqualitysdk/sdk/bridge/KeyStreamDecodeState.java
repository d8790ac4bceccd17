/*
 * Shared lock and loop state for AndroidConstants' key-stream decoder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class KeyStreamDecodeState {
    public static final Object lock = new Object();

    public static int index;

    public static char streamChar;
}
