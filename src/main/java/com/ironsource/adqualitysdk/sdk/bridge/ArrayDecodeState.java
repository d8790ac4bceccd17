/*
 * A shared lock and an index counter that a decoding routine steps through.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ArrayDecodeState {
    public static final Object lock = new Object();
    public static int index;
}
