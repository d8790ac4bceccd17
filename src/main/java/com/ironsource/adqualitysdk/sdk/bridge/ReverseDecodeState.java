/*
 * Shared public static counters, plus a final lock object beside them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ReverseDecodeState {
    public static final Object lock = new Object();
    public static int secondaryCount;
    public static int primaryCount;
    public static int length;
    public static int index;
}
