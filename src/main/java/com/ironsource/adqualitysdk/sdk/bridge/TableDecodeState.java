/*
 * Static shared fields, plus a final lock to synchronize on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class TableDecodeState {
    public static final Object lock = new Object();
    public static int length;
    public static int index;
}
