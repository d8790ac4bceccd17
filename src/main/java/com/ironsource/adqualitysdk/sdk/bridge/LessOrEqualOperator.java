/*
 * Implements the less-or-equal test on the int result it is handed and decodes its operator symbol
 * by table lookup. decryptString walks its source backwards, turns each element into an index into
 * charKeys and subtracts seedJ from the char found there. It works on the shared CounterState
 * fields under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

import java.nio.charset.StandardCharsets;

public final class LessOrEqualOperator extends ComparisonOperation {

    public LessOrEqualOperator(RuleSource leftAccessor, RuleSource rightAccessor, Endpoint endpoint) {
        super(leftAccessor, rightAccessor, endpoint);
    }

    @Override
    final boolean matchesResult(int compareResult) {
        // Any positive result returns false here, before the counters are stepped a second time.
        if (compareResult > 0) {
            int i = seedH + 19;
            seedL = i % 128;
            return false;
        }
        int i2 = seedH + 9;
        seedL = i2 % 128;
        return i2 % 2 == 0;
    }

    @Override
    public final String getSymbol() {
        int i = seedL + 57;
        seedH = i % 128;
        String symbol = decryptString((int[]) null, (String) null, i % 2 != 0 ? 127 - KeyEvent.getDeadChar(0, 0) : 56 >> KeyEvent.getDeadChar(0, 0), "\u0082\u0081").intern();
        int i1 = seedL + 5;
        seedH = i1 % 128;
        if (i1 % 2 != 0) {
            return symbol;
        }
        try {
            int i2 = 68 / 0;
            return symbol;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static int seedH = 1;

    private static int seedJ = 46;

    private static boolean seedK = true;

    private static boolean seedI = true;

    private static char[] charKeys = {106, 107};

    private static int seedL;

    // Decodes a hidden string constant.
    private static String decryptString(int[] colData, String strData, int layers, String sourceData) {
        // ISO-8859-1 turns each char up to U+00FF into one byte. Java bytes are signed, so chars
        // from U+0080 up give negative values, and byte plus layers must land on 0 or 1 because
        // charKeys holds two entries.
        byte[] bytes = (byte[]) (sourceData != null ? sourceData.getBytes(StandardCharsets.ISO_8859_1) : sourceData);
        byte[] sourceBytes = bytes;

        char[] chars = (char[]) (strData != null ? strData.toCharArray() : strData);
        char[] sourceChars = chars;

        synchronized (CounterState.lock) {
            char[] keyChars = charKeys;
            int i = seedJ;
            // seedK is private, starts true and is never reassigned in this class, so the byte
            // branch is the one that runs. The char and int branches differ only in their source
            // and in subtracting layers instead of adding it.
            if (seedK) {
                CounterState.secondaryCount = sourceBytes.length;
                char[] output = new char[CounterState.secondaryCount];
                CounterState.primaryCount = 0;
                while (CounterState.primaryCount < CounterState.secondaryCount) {
                    // Output position p takes the element at length-1-p, so a two-element source
                    // fills output[0] from its last element and output[1] from its first.
                    output[CounterState.primaryCount] = (char) (keyChars[(sourceBytes[(CounterState.secondaryCount - 1) - CounterState.primaryCount] + layers)] - i);
                    CounterState.primaryCount++;
                }
                return new String(output);
            } else if (seedI) {
                CounterState.secondaryCount = sourceChars.length;
                char[] output = new char[CounterState.secondaryCount];
                CounterState.primaryCount = 0;
                while (CounterState.primaryCount < CounterState.secondaryCount) {
                    output[CounterState.primaryCount] = (char) (keyChars[(sourceChars[(CounterState.secondaryCount - 1) - CounterState.primaryCount] - layers)] - i);
                    CounterState.primaryCount++;
                }
                return new String(output);
            } else {
                CounterState.secondaryCount = colData.length;
                char[] output = new char[CounterState.secondaryCount];
                CounterState.primaryCount = 0;
                while (CounterState.primaryCount < CounterState.secondaryCount) {
                    output[CounterState.primaryCount] = (char) (keyChars[(colData[(CounterState.secondaryCount - 1) - CounterState.primaryCount] - layers)] - i);
                    CounterState.primaryCount++;
                }
                return new String(output);
            }
        }
    }

}
