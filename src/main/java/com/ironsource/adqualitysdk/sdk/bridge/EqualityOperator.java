/*
 * Tests two resolved values for equality: numbers by compared value, strings by content and other
 * values by reference. It decodes its operator symbol with a position-keyed XOR.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class EqualityOperator extends ComparisonOperator {

    public EqualityOperator(RuleSource leftAccessor, RuleSource rightAccessor, Endpoint endpoint) {
        super(leftAccessor, rightAccessor, endpoint);
    }

    @Override
    final boolean matchesResult(int compareResult) {
        // Equal numeric value is enough, so "2" and "2.00" match.
        if (compareResult == 0) {
            int i = seedC + 117;
            seedD = i % 128;
            int i2 = seedD + 83;
            seedC = i2 % 128;
            return true;
        }
        return false;
    }

    @Override
    final boolean compareStrings(String left, String right) {
        int i = seedD + 49;
        seedC = i % 128;
        boolean equals = left.equals(right);
        int i2 = seedD + 123;
        seedC = i2 % 128;
        return equals;
    }

    @Override
    final boolean compareObjects(Object left, Object right) {
        // This is reference identity only: two nulls match, but distinct objects never do, since
        // equals is not consulted.
        if (left == right) {
            int i = seedD + 95;
            seedC = i % 128;
            int i2 = seedD + 77;
            seedC = i2 % 128;
            return true;
        } else
            return false;
    }

    @Override
    public final String getSymbol() {
        int i = seedC + 21;
        seedD = i % 128;
        String symbol = decryptChars("\ud7ef\u691c", TextUtils.indexOf("", "", 0, 0) + 48883).intern();
        int i2 = seedD + 19;
        seedC = i2 % 128;
        return symbol;
    }
    private static int seedC;

    private static int seedD = 1;

    private static long keyMask = 5318501168629471186L;

    // Decodes a hidden string constant.
    private static String decryptChars(String source, int mod) {
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        // The shared CipherState fields are touched only under its lock. Each output char is the
        // source char XOR (index times key) XOR the low 16 bits of keyMask, so position 0 does not
        // depend on the key.
        synchronized (CipherState.lock) {
            CipherState.key = mod;
            char[] output = new char[chars.length];
            CipherState.index = 0;
            while (CipherState.index < chars.length) {
                output[CipherState.index] = (char) (((long) (chars[CipherState.index] ^ (CipherState.index * CipherState.key))) ^ keyMask);
                CipherState.index++;
            }
            return new String(output);
        }
    }

}
