/*
 * Computes the remainder of two numbers for the rule engine's modulo operator, with the result
 * type following the operands: Double when a Double is involved, otherwise Long when either is a
 * Long, otherwise Integer. getSymbol produces the operator text by passing an embedded string and
 * a kept-length to a block decoder that runs under a shared lock. The static counters are stepped
 * on each call to apply and getSymbol.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;

public final class ModuloExpression extends ArithmeticOperation {

    private static int flowCounter = 1;
    private static int flowState = 0;
    private static char key2 = '\u07d4';
    private static char key3 = '\u3b05';
    private static char key0 = '\uafad';
    private static char key1 = '\u511d';

    public ModuloExpression(RuleSource left, RuleSource right, Endpoint endpoint) {
        super(left, right, endpoint);
    }

    @Override
    public final Number apply(Number left, Number right) {
        int i = flowCounter + 41;
        flowState = i % 128;
        if (i % 2 == 0) {
            if (left instanceof Double) {
                return Double.valueOf(left.doubleValue() % right.doubleValue());
            }
        } else {
            boolean isDouble = left instanceof Double;
            Object[] objArr = null;
            int length = objArr.length;
            if (isDouble) {
                return Double.valueOf(left.doubleValue() % right.doubleValue());
            }
        }
        // Reached when left is not a Double; a Double on the right still forces a floating-point
        // remainder, e.g. 7 % 2.5 gives 2.0.
        if (!(right instanceof Double)) {
            if (!(left instanceof Long)) {
                int i2 = flowCounter + 35;
                flowState = i2 % 128;
                if (!(right instanceof Long)) {
                    // Both operands are narrowed to int, so a zero divisor throws
                    // ArithmeticException and the sign follows the dividend: -7 % 3 gives -1.
                    return Integer.valueOf(left.intValue() % right.intValue());
                }
            }
            // Either operand being a Long widens both to long, e.g. 10L % 3 gives Long 1.
            return Long.valueOf(left.longValue() % right.longValue());
        }
        return Double.valueOf(left.doubleValue() % right.doubleValue());
    }

    @Override
    public final String getSymbol() {
        int i = flowCounter + 33;
        flowState = i % 128;
        int i2 = i % 2;
        String symbol = decode("\u0c40\u0679", i2 != 0 ? (Process.getThreadPriority(0) + 5) % 30 * 0 : (Process.getThreadPriority(0) + 20 >> 6) + 1).intern();
        int i3 = flowCounter + 63;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            return symbol;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return symbol;
    }

    // Decrypts the given text in two-character blocks and keeps the first i characters.
    private static String decode(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (BlockDecoderState.lock) {
            int length = charArray.length;
            char[] cArr = new char[length];
            BlockDecoderState.index = 0;
            char[] cArr2 = new char[2];
            // Each pass consumes two characters, so the input length must be even or reading index
            // + 1 runs past the end of the array.
            while (BlockDecoderState.index < length) {
                cArr2[0] = charArray[BlockDecoderState.index];
                cArr2[1] = charArray[BlockDecoderState.index + 1];
                int i2 = 58224;
                // Sixteen rounds, each updating the second character from the first and then the
                // first from the new second, with the round constant stepping down by a fixed
                // amount every round.
                for (int i3 = 0; i3 < 16; i3++) {
                    int i4 = i2 - 40503;
                    cArr2[1] = (char) (cArr2[1] - ((((cArr2[0] << 4) + key2) ^ (cArr2[0] + i2)) ^ ((cArr2[0] >>> 5) + key3)));
                    cArr2[0] = (char) (cArr2[0] - ((((cArr2[1] << 4) + key0) ^ (i2 + cArr2[1])) ^ ((cArr2[1] >>> 5) + key1)));
                    i2 = i4;
                }
                cArr[BlockDecoderState.index] = cArr2[0];
                cArr[BlockDecoderState.index + 1] = cArr2[1];
                BlockDecoderState.index += 2;
            }
            // Only the first i decoded characters are returned, so i must not exceed the input
            // length.
            return new String(cArr, 0, i);
        }
    }
}
