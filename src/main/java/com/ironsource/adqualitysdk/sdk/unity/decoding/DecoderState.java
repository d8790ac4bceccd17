/*
 * Static scratch state behind a shared lock: an index, a byte key, a current and a previous char,
 * and a position.
 */
package com.ironsource.adqualitysdk.sdk.unity.decoding;

public final class DecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static byte xorKey;
    public static char currentChar;
    public static char previousChar;
    public static int position;
}
