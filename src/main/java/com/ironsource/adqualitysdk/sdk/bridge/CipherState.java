package com.ironsource.adqualitysdk.sdk.bridge;

// Shared scratch state of a hidden-string decoder. Its set-up and round members decode nothing:
// they hand back what they are given.
public final class CipherState {
    public static final Object lock = new Object();
    public static int key;
    public static int index;
    public static int seed;
    public static int secondaryCount;
    public static int primaryCount;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
    public static int count;
    public static int left;
    public static int right;
    public static int position;
    public static char current;
    public static char previous;
    public static int counter;

    /**
     * prepareKeys leaves the keys unchanged, and feistel returns its input. The many static fields
     * are shared by every caller, so read and write them only while holding lock.
     */
    public static void prepareKeys(int[] keys) {
    }

    public static int feistel(int value) {
        return value;
    }
}
