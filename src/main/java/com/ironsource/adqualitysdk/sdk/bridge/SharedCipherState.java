/*
 * Global mutable ints left, right and position, plus a lock object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class SharedCipherState {
    public static int left;
    public static int right;
    public static int position;
    public static final Object lock = new Object();
}
