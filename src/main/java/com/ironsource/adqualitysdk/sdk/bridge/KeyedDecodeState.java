/*
 * Holds two mutable static ints and a lock object; nothing here synchronizes them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class KeyedDecodeState {
    public static final Object lock = new Object();
    public static int key;
    public static int index;
}
