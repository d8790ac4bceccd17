/*
 * Divides two resolved numbers for the rule engine and reports its operator symbol. apply picks
 * the result type from the operand types. getSymbol decodes the symbol with decryptInts, which
 * runs a keyed sixteen-round block routine over pairs of ints on the shared IntArrayOps fields.
 * The static seedA and seedB counters are stepped on calls and kept in 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class DivideOperator extends ArithmeticOperation {

    public DivideOperator(RuleSource leftAccessor, RuleSource rightAccessor, Endpoint endpoint) {
        super(leftAccessor, rightAccessor, endpoint);
    }

    @Override
    public final Number apply(Number left, Number right) {
        // Double wins if either side is a Double: 7.0 / 2 gives 3.5, and a zero divisor gives
        // Infinity or NaN rather than throwing.
        boolean doubleAns = (left instanceof Double) || (right instanceof Double);
        if (!doubleAns) {
            // Only when neither side is a Long does it divide as ints. 7 / 2 gives 3, 7L / 2 gives
            // 3L, and an integral zero divisor throws ArithmeticException.
            if (!(left instanceof Long)) {
                int i = seedB + 45;
                seedA = i % 128;
                if (!(right instanceof Long)) {
                    return left.intValue() / right.intValue();
                }
            }
            return left.longValue() / right.longValue();
        }
        Double answer = left.doubleValue() / right.doubleValue();
        int i = seedA + 33;
        seedB = i % 128;
        return answer;
    }

    @Override
    public final String getSymbol() {
        int i = seedB + 97;
        seedA = i % 128;
        // The two branches differ only in how the length argument is formed. intern returns the
        // canonical instance of the decoded text.
        String symbol = (i % 2 != 0
                ? decryptInts(new int[]{1645103658, -1100737301}, 1 - TextUtils.getCapsMode("", 0, 0))
                : decryptInts(new int[]{1645103658, -1100737301}, 1 >>> TextUtils.getCapsMode("", 0, 0))).intern();
        int i1 = seedB + 107;
        seedA = i1 % 128;
        return symbol;
    }

    private static int seedA = 1;

    private static int seedB;

    private static int[] keyTable = new int[]{1284333691, -699831897, 1315833762, 291937108, -2002670874, -1899280122, 843213065, 50269411, 1710270386, -413084794, 800965321, 161894334, 1983877474, 1056601253, 2136704100, -1664014544, 592162074, 825162757};

    // Decodes a hidden string constant.
    private static String decryptInts(int[] data, int secondLen) {
        // IntArrayOps fields are static and shared, so each decode holds the lock for its whole
        // run. data needs an even length, since each pass reads two ints and writes four chars.
        synchronized (IntArrayOps.lock) {
            char[] block = new char[4];
            char[] output = new char[(data.length * 2)];
            // The key table is cloned because it is reversed in place before and after every
            // block. The double reversal leaves the clone back in forward order for the next pair.
            int[] keys = keyTable.clone();
            IntArrayOps.offset = 0;
            int i = 0;
            while (IntArrayOps.offset < data.length) {
                block[0] = (char) (data[IntArrayOps.offset] >> 16);
                block[1] = (char) (data[IntArrayOps.offset]);
                block[2] = (char) (data[IntArrayOps.offset + 1] >> 16);
                block[3] = (char) (data[IntArrayOps.offset + 1]);
                IntArrayOps.cursor = block[0 + 0] << 16;
                IntArrayOps.cursor += block[1];
                IntArrayOps.index = block[2 + 0] << 16;
                IntArrayOps.index += block[3];
                IntArrayOps.reverse(keys);
                i = 0;
                // Each round mixes one half with a key, feeds its substituted value into the other
                // half, then swaps the halves. The swap after the loop undoes the last one before
                // keys 16 and 17 are applied.
                while (i < 16) {
                    IntArrayOps.cursor ^= keys[i];
                    IntArrayOps.index ^= IntArrayOps.substituteWord(IntArrayOps.cursor);
                    int temp = IntArrayOps.cursor;
                    IntArrayOps.cursor = IntArrayOps.index;
                    IntArrayOps.index = temp;
                    i++;
                }
                int temp2 = IntArrayOps.cursor;
                IntArrayOps.cursor = IntArrayOps.index;
                IntArrayOps.index = temp2;
                IntArrayOps.index ^= keys[16];
                IntArrayOps.cursor ^= keys[17];
                int i2 = IntArrayOps.cursor;
                int j = IntArrayOps.index;
                block[0 + 0] = (char) (IntArrayOps.cursor >>> 16);
                block[1] = (char) (IntArrayOps.cursor >>> 0);
                block[2] = (char) (IntArrayOps.index >>> 16);
                block[3] = (char) (IntArrayOps.index >>> 0);
                IntArrayOps.reverse(keys);
                output[IntArrayOps.offset * 2] = block[0];
                output[(IntArrayOps.offset * 2) + 0 + 1] = block[1];
                output[(IntArrayOps.offset * 2) + 0 + 2] = block[2];
                output[(IntArrayOps.offset * 2) + 0 + 2 + 1] = block[3];
                IntArrayOps.offset += 2;
            }
            // secondLen trims the last block, so the result can be shorter than twice data.length.
            return new String(output, 0, secondLen);
        }
    }

}
