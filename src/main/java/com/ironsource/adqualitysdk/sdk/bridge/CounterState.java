/*
 * Two shared static int counters plus a final lock to synchronize on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CounterState {

    public static int secondaryCount;
    public static final Object lock = new Object();
    public static int primaryCount;

}
