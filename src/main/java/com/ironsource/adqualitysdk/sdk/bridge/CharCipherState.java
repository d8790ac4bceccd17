/*
 * A lock, a length and an index shared by a decoding loop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CharCipherState {
    public static final Object lock = new Object();
    public static int length;
    public static int index;
}
