/*
 * A step node that returns a fresh, valueless result marked as a continue, and builds its text
 * form by decoding from static tables. The decoding reads a table backwards, adding each
 * wrapped-and-XORed entry to the previous character. It shares the CharState scratch fields and
 * lock with other decoders of the same shape, so it holds that lock for the whole decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * Step node that returns a new result marked as a continue.
 */
public final class StateSettingHandler extends Rule {
    private static int seedValue = 777858407;
    private static int offsetKey = -1119392388;
    private static int shiftCount = 16;
    private static short[] shortTable;
    private static int callCounter;
    private static int cycleIndex = 1;
    /**
     * The byte table takes precedence, and shortTable is read only when byteTable is null.
     */
    private static byte[] byteTable = new byte[]{(byte) -7, (byte) -118, (byte) -80, (byte) -37, (byte) -35, (byte) -83, (byte) -38, (byte) -77, (byte) -28};

    public StateSettingHandler() {
    }

    @Override
    public final Result execute(Request request, ExecutionContext executionContext) {
        // This is the counterpart of FlagHandler: a new result with no value, marked as a continue
        // instead of a break.
        Result result = new Result(null);
        // A sequence runner also returns as soon as a result reports isContinue, so this node ends
        // the enclosing sequence, just as a break does, but with the continue mark set.
        result.markContinue();
        int counter = cycleIndex + 39;
        callCounter = counter % 128;
        return result;
    }

    @Override
    public final String toString() {
        int counter = callCounter + 29;
        cycleIndex = counter % 128;
        byte b = (byte) (22 - TextUtils.indexOf("", "", 0, 0));
        int packedPositionGroup = 1119392487 - ExpandableListView.getPackedPositionGroup(0L);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // All five arguments come from platform calls and constants, and the decoded text is
        // interned so repeated calls share one instance.
        String text = decodeString(b, packedPositionGroup, (short) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 53),
                (ViewConfiguration.getScrollBarSize() >> 8) - 777858407, View.combineMeasuredStates(0, 0) - 17).intern();
        int counter2 = callCounter + 89;
        cycleIndex = counter2 % 128;
        return text;
    }

    // Rebuilds an encoded string from the byte (or short) table.
    private static String decodeString(byte mask, int firstChar, short shift, int tableIndex, int lengthDelta) {
        String result;
        synchronized (CharState.lock) {
            StringBuilder stringBuilder = new StringBuilder();
            // The decoding algorithm matches the other CharState-based decoders, but it uses this
            // class's seedValue, offsetKey, shiftCount and tables. A sum of -1 means the length is
            // read from the table at seedValue + tableIndex.
            int length = lengthDelta + shiftCount;
            int flag;
            if (length == -1) {
                flag = 1;
            } else {
                flag = 0;
            }
            if (flag != 0) {
                if (byteTable != null) {
                    length = (byte) (byteTable[seedValue + tableIndex] + shiftCount);
                } else {
                    length = (short) (shortTable[seedValue + tableIndex] + shiftCount);
                }
            }
            // A non-positive length skips decoding and yields an empty string.
            if (length > 0) {
                // Reading starts at tableIndex + length - 2 + seedValue and moves downward,
                // producing length-1 characters after the first. When the length came from the
                // table, the start moves up by one so that the length entry is not read as data.
                CharState.index = tableIndex + length - 2 + seedValue + (flag != 0 ? 1 : 0);
                CharState.flags = mask;
                // The first character is firstChar + offsetKey, truncated to a char; no table
                // entry is used for it.
                CharState.separator = (char) (firstChar + offsetKey);
                stringBuilder.append(CharState.separator);
                CharState.delimiter = CharState.separator;
                CharState.length = 1;
                while (CharState.length < length) {
                    if (byteTable != null) {
                        byte value = byteTable[CharState.index--];
                        // (value + shift) is wrapped to a byte before the XOR with the mask, and
                        // the result is added to the previous character. One wrong entry therefore
                        // shifts every character after it.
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
}
