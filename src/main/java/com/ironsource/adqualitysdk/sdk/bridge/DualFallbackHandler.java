/*
 * Evaluates two operands with a fallback and produces the operator's text symbol. The left operand
 * is resolved first, and the right one is resolved only when the left result is not truthy, so the
 * right side's work is skipped whenever the left already has a value. The symbol is rebuilt on
 * each call by decodeString from this class's static tables. That decoding uses the shared
 * CharState fields as scratch space, so it runs under CharState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * Evaluates the left operand and falls back to the right operand when the left one yields no value.
 */
public final class DualFallbackHandler extends PairAccessor {
    /**
     * These offsets, keys and tables are read only by decodeString, and they must stay consistent
     * with each other for the symbol to come out right.
     */
    private static int indexOffset = 1070920644;
    private static int cycleIndex = 1;
    private static short[] shortTable;
    private static int baseIndex = 0;
    private static int xorKey = -1506881292;
    private static byte[] byteTable = new byte[]{(byte) 0, (byte) 0};
    private static int lengthOffset = 42;

    public DualFallbackHandler(RuleSource left, RuleSource right, Endpoint endpoint) {
        super(left, right, endpoint);
    }

    @Override
    public final Result evaluate(Request request, ExecutionContext executionContext) {
        int counter = baseIndex + 115;
        cycleIndex = counter % 128;
        Result left = getLeft().resolve(request, executionContext);
        // The left result is returned as it is when truthy; otherwise the right result is returned
        // unchanged, even if it is not truthy either.
        if ((left.isTruthy() ? 23 : 37) != 23) {
            return getRight().resolve(request, executionContext);
        }
        int counter2 = baseIndex + 89;
        cycleIndex = counter2 % 128;
        int counter3 = baseIndex + 119;
        cycleIndex = counter3 % 128;
        return left;
    }

    @Override
    public final String getSymbol() {
        int counter = baseIndex + 49;
        cycleIndex = counter % 128;
        // The decoded symbol is interned, so every call yields the same String instance even
        // though it is decoded again each time.
        String symbol = decodeString((byte) KeyEvent.keyCodeFromString(""), 1506881416 - (ViewConfiguration.getScrollBarSize() >> 8),
                (short) KeyEvent.getDeadChar(0, 0), -1070920644 - Color.blue(0),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 40).intern();
        int counter2 = baseIndex + 101;
        cycleIndex = counter2 % 128;
        if ((counter2 % 2 != 0 ? 1 : 0) != 1) {
            try {
                ((DualFallbackHandler) null).superHashCode();
                return symbol;
            } catch (Throwable e) {
                throw e;
            }
        }
        return symbol;
    }

    // Rebuilds an encoded string from the byte (or short) table.
    private static String decodeString(byte mask, int firstChar, short shift, int tableIndex, int lengthDelta) {
        String result;
        // The CharState fields are static and shared, so two decoders running at once without this
        // lock would overwrite each other's index and previous character.
        synchronized (CharState.lock) {
            StringBuilder stringBuilder = new StringBuilder();
            // A sum of exactly -1 means the length is read from the table entry at indexOffset +
            // tableIndex. For example, a lengthDelta of -43 with an offset of 42 gives -1 and
            // triggers that lookup.
            int length = lengthDelta + lengthOffset;
            int flag;
            if (length == -1) {
                flag = 1;
            } else {
                flag = 0;
            }
            if (flag != 0) {
                // The byte table is used whenever it exists; the short table is consulted only
                // when byteTable is null.
                if (byteTable != null) {
                    length = (byte) (byteTable[indexOffset + tableIndex] + lengthOffset);
                } else {
                    length = (short) (shortTable[indexOffset + tableIndex] + lengthOffset);
                }
            }
            // A length of zero or less skips decoding and returns an empty string.
            if (length > 0) {
                // The table is read backwards. With flag 0 and length 3, the entries at base+1 and
                // then base are read, where base = tableIndex + indexOffset. The extra +1 for a
                // table-read length keeps the length entry itself out of the output.
                CharState.index = tableIndex + length - 2 + indexOffset + (flag != 0 ? 1 : 0);
                CharState.flags = mask;
                // The first character comes from firstChar and the key alone; only the remaining
                // length-1 characters use table entries.
                CharState.separator = (char) (firstChar + xorKey);
                stringBuilder.append(CharState.separator);
                CharState.delimiter = CharState.separator;
                CharState.length = 1;
                while (CharState.length < length) {
                    if (byteTable != null) {
                        byte value = byteTable[CharState.index--];
                        // Each character is the previous character plus (entry + shift), wrapped
                        // to a byte and XORed with the mask. Every character therefore depends on
                        // the one before it, and the order of reads matters.
                        CharState.separator = (char) (CharState.delimiter + ((byte) (value + shift) ^ CharState.flags));
                    } else {
                        short value = shortTable[CharState.index--];
                        CharState.separator = (char) (CharState.delimiter + ((short) (value + shift) ^ CharState.flags));
                    }
                    stringBuilder.append(CharState.separator);
                    CharState.delimiter = CharState.separator;
                    CharState.length++;
                }
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
