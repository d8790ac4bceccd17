package com.ironsource.adqualitysdk.sdk.bridge;

// Shared scratch state of a hidden-string decoder. Its set-up and round members decode nothing:
// they hand back what they are given.
public final class DecryptHelper {
    public static final Object lock = new Object();
    /**
     * lock and LOCK are two distinct objects. Holding one does not exclude a thread holding the
     * other.
     */
    public static final Object LOCK = new Object();
    public static int INDEX;
    public static int POSITION;
    public static int index;
    public static int offset;
    public static int stateOffset;
    public static int keyMask;
    public static int counter;
    public static int temp;

    /**
     * Each of these methods returns the same array it was given, unchanged, so editing the result
     * edits the caller's input.
     */
    public static char[] prepare(long key, char[] chars, int offset) {
        return chars;
    }

    public static char[] decrypt(long key, char[] chars, int offset) {
        return chars;
    }

    public static char[] decodeChars(long key, char[] chars, int offset) {
        return chars;
    }

    public static char[] decryptChars(long key, char[] chars, int offset) {
        return chars;
    }

    public static char[] scramble(long key, char[] chars, int offset) {
        return chars;
    }
}
