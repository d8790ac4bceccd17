/*
 * Static shared fields, plus a final lock to synchronize on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class TeaDecodeState {
    public static final Object lock = new Object();
    public static int count;
    public static int index;
}
