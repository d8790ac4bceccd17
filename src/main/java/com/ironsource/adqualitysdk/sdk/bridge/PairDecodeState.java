/*
 * Holds one mutable static int and a lock object; nothing here synchronizes it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class PairDecodeState {
    public static final Object lock = new Object();
    public static int index;
}
