/*
 * A shared lock plus an index counter that a decoding routine advances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class BlockDecoderState {
    public static final Object lock = new Object();
    public static int index;
}
