/*
 * Provides two static helpers for int data. One reverses an array in place. The other mixes a
 * 32-bit word by splitting it into four bytes, looking each byte up in one of the four tables held
 * by the shared CipherTables instance, and combining the results.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class IntArrayOps {
    public static final Object lock = new Object();
    public static int index;
    public static int offset;
    public static int cursor;

    /**
     * Swaps elements from both ends toward the middle. For length 5, indices 0 and 4 swap, then 1
     * and 3 swap, and index 2 stays where it is. An empty array is left unchanged.
     */
    public static void reverse(int[] data) {
        int len = data.length;
        for (int i = 0; i < len / 2; i++) {
            int temp = data[i];
            data[i] = data[len - i - 1];
            data[len - i - 1] = temp;
        }
    }

    // Mixes the four bytes of the word through the substitution tables.
    public static int substituteWord(int w) {
        CipherTables tables = CipherTables.instance;
        // The unsigned shift keeps the top byte in 0..255 even when w is negative. The additions
        // wrap silently on overflow.
        return ((tables.tables[0][w >>> 24] + tables.tables[1][(w >>> 16) & 0xff]) ^ tables.tables[2][(w >>> 8) & 0xff]) + tables.tables[3][w & 0xff];
    }
}
