package com.ironsource.adqualitysdk.sdk.bridge;

// Shared scratch state of a hidden-string decoder. Its set-up and round members decode nothing:
// they hand back what they are given.
public final class XorCipherState {
    public static final Object lock = new Object();
    public static int index;
    public static int step;

    /**
     * Returns the same array unchanged; key and offset are not read.
     */
    public static char[] prepare(long key, char[] chars, int offset) {
        return chars;
    }
}
