/*
 * Subtracts the right number from the left for the rule engine, returning Double when a Double is
 * involved, otherwise Long when either operand is a Long, otherwise Integer. getSymbol builds its
 * decode arguments from view configuration values and decodes the operator text by XOR against the
 * embedded table under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class SubtractExpression extends ArithmeticOperation {

    private static long xorKey = 8775212904185916065L;
    private static int flowCounter = 1;
    private static int flowState = 0;
    private static char[] encodedChars = {45};

    public SubtractExpression(RuleSource left, RuleSource right, Endpoint endpoint) {
        super(left, right, endpoint);
    }

    @Override
    public final Number apply(Number left, Number right) {
        // A Double on the left decides at once, before the static counters are touched.
        if (left instanceof Double) {
            return Double.valueOf(left.doubleValue() - right.doubleValue());
        }
        int i = flowCounter + 71;
        flowState = i % 128;
        if (i % 2 != 0) {
            boolean isDouble = right instanceof Double;
            Object[] objArr = null;
            int length = objArr.length;
            if (isDouble) {
                return Double.valueOf(left.doubleValue() - right.doubleValue());
            }
        } else if (right instanceof Double) {
            return Double.valueOf(left.doubleValue() - right.doubleValue());
        }
        if (!(left instanceof Long)) {
            int i2 = flowCounter + 83;
            flowState = i2 % 128;
            if (i2 % 2 != 0) {
                boolean isLong = right instanceof Long;
                int i3 = 54 / 0;
                if (!isLong) {
                    return Integer.valueOf(left.intValue() - right.intValue());
                }
            } else if (!(right instanceof Long)) {
                // int subtraction wraps on overflow, e.g. Integer.MIN_VALUE - 1 gives
                // Integer.MAX_VALUE.
                return Integer.valueOf(left.intValue() - right.intValue());
            }
        }
        // Reached when either side is a Long; both are widened, e.g. 5 - 7L gives Long -2.
        return Long.valueOf(left.longValue() - right.longValue());
    }

    @Override
    public final String getSymbol() {
        int i = flowCounter + 81;
        flowState = i % 128;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        String symbol = decode(scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1), (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), ViewConfiguration.getDoubleTapTimeout() >> 16).intern();
        int i3 = flowCounter + 41;
        flowState = i3 % 128;
        return symbol;
    }

    // XOR-decodes i characters of the embedded table, starting at the given offset.
    private static String decode(int i, char c, int offset) {
        String result;
        synchronized (XorDecoderState.lock) {
            char[] cArr = new char[i];
            XorDecoderState.index = 0;
            // Character k is table[k + offset] XOR k times xorKey XOR c, with only the low 16 bits
            // of that long kept by the char cast; i + offset must stay within the table.
            while (XorDecoderState.index < i) {
                cArr[XorDecoderState.index] = (char) (encodedChars[XorDecoderState.index + offset] ^ XorDecoderState.index * xorKey ^ c);
                XorDecoderState.index++;
            }
            result = new String(cArr);
        }
        return result;
    }
}
