package com.ironsource.adqualitysdk.sdk.bridge;

// Shared scratch state of a hidden-string decoder. Its set-up and round members decode nothing:
// they hand back what they are given.
public final class BlockCipherState {
    public static final Object lock = new Object();
    public static int index;
    public static int position;
    public static int left;
    public static int right;

    /**
     * Both key steps leave the array as given, and both round steps return their input unchanged.
     */
    public static void mixKeys(int[] keys) {
    }

    public static void flipKeys(int[] keys) {
    }

    public static int feistel(int value) {
        return value;
    }

    public static int roundFunction(int value) {
        return value;
    }
}
