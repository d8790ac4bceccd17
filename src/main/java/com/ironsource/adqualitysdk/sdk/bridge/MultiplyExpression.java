/*
 * Multiplies two numbers for the rule engine's multiply operator, choosing Double when a Double is
 * involved, otherwise Long when either operand is a Long, otherwise Integer. getSymbol derives its
 * arguments from platform calls and hands them to a delta decoder that rebuilds the operator text
 * from the embedded tables under a shared lock. The static offsets and tables are read only by
 * decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

public final class MultiplyExpression extends ArithmeticOperation {
    private static int flowState = 1;
    private static int flowCounter;
    /**
     * Read by decode only when encodedBytes is null.
     */
    private static short[] encodedShorts;
    private static int charOffset = -1552231629;
    private static int indexOffset = 2024751065;
    private static int lengthOffset = 16;
    /**
     * decode checks this first; while it is non-null the short table is never consulted.
     */
    private static byte[] encodedBytes = {0};

    public MultiplyExpression(RuleSource left, RuleSource right, Endpoint endpoint) {
        super(left, right, endpoint);
    }

    @Override
    public final Number apply(Number left, Number right) {
        int i = flowCounter + 5;
        flowState = i % 128;
        if (i % 2 == 0) {
            boolean isDouble = left instanceof Double;
            Object[] objArr = null;
            int length = objArr.length;
            if (isDouble) {
                return Double.valueOf(left.doubleValue() * right.doubleValue());
            }
        } else if (left instanceof Double) {
            return Double.valueOf(left.doubleValue() * right.doubleValue());
        }
        int i2 = flowState + 121;
        flowCounter = i2 % 128;
        if (!(right instanceof Double)) {
            if (!(left instanceof Long) && !(right instanceof Long)) {
                // int multiplication wraps on overflow without error, e.g. 65536 * 65536 gives
                // Integer 0.
                return Integer.valueOf(left.intValue() * right.intValue());
            }
            // A Long on either side widens both to long, so Integer times Long gives a Long; it
            // still wraps past 64 bits.
            return Long.valueOf(left.longValue() * right.longValue());
        }
        // A Double on the right forces a floating-point product, e.g. 3 * 0.5 gives 1.5.
        return Double.valueOf(left.doubleValue() * right.doubleValue());
    }

    @Override
    public final String getSymbol() {
        int i = flowCounter + 125;
        flowState = i % 128;
        byte key = (byte) ((Process.myTid() >> 22) - 7);
        int start = 1552231671 - Color.argb(0, 0, 0, 0);
        short shift = (short) (KeyEvent.normalizeMetaState(0) + 116);
        int offset = TextUtils.getTrimmedLength("") - 2024751065;
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        String symbol = decode(key, start, shift, offset, -15 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern();
        int i3 = flowState + 97;
        flowCounter = i3 % 128;
        return symbol;
    }

    // Rebuilds a string from the embedded delta-encoded table.
    private static String decode(byte b, int i, short s, int i2, int i3) {
        String result;
        synchronized (DeltaDecoderState.lock) {
            StringBuilder sb = new StringBuilder();
            // The length starts as i3 plus lengthOffset; a result of -1 means it is read from the
            // table entry at indexOffset + i2 instead.
            int length = i3 + lengthOffset;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                if (encodedBytes != null) {
                    length = (byte) (encodedBytes[indexOffset + i2] + lengthOffset);
                } else {
                    length = (short) (encodedShorts[indexOffset + i2] + lengthOffset);
                }
            }
            // A length of zero or below yields an empty string.
            if (length > 0) {
                // Reading starts at the far end of the span and walks backwards, skipping one
                // extra slot when the length itself came from the table.
                DeltaDecoderState.index = i2 + length - 2 + indexOffset + (lengthFromTable ? 1 : 0);
                DeltaDecoderState.key = b;
                // The first character comes directly from i plus charOffset rather than from the
                // table.
                DeltaDecoderState.current = (char) (i + charOffset);
                sb.append(DeltaDecoderState.current);
                DeltaDecoderState.previous = DeltaDecoderState.current;
                DeltaDecoderState.count = 1;
                while (DeltaDecoderState.count < length) {
                    if (encodedBytes != null) {
                        byte b2 = encodedBytes[DeltaDecoderState.index--];
                        // Each further character is the previous one plus the table entry shifted
                        // by s and XORed with the key, so every character depends on all earlier
                        // ones.
                        DeltaDecoderState.current = (char) (DeltaDecoderState.previous + ((byte) (b2 + s) ^ DeltaDecoderState.key));
                    } else {
                        short s2 = encodedShorts[DeltaDecoderState.index--];
                        DeltaDecoderState.current = (char) (DeltaDecoderState.previous + ((short) (s2 + s) ^ DeltaDecoderState.key));
                    }
                    sb.append(DeltaDecoderState.current);
                    DeltaDecoderState.previous = DeltaDecoderState.current;
                    DeltaDecoderState.count++;
                }
            }
            result = sb.toString();
        }
        return result;
    }
}
