/*
 * A step node that ends a sequence by returning a fresh, valueless result marked as a break. Its
 * text form is XOR-decoded from a small static character table under DecodeState.lock, and then
 * interned.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

/**
 * Step node that returns a new result marked as a break.
 */
public final class FlagHandler extends Rule {
    private static long xorKey = -5064826358205928444L;
    /**
     * decodeString reads entries from this six-entry table starting at its offset argument, so
     * offset + length must not exceed six.
     */
    private static char[] encodedChars = new char[]{'b', '\uac76', '\u586d', '\u046d', '\ub07b', '\u5c2f'};
    private static int cycleIndex = 1;
    private static int callCounter;

    public FlagHandler() {
    }

    @Override
    public final Result execute(Request request, ExecutionContext executionContext) {
        // A new result with no value, marked as a break, is created on every call, so callers never
        // share one result object.
        Result result = new Result(null);
        // A sequential handler that runs steps in order stops as soon as a result reports isBreak,
        // so this node ends the enclosing sequence.
        result.markBreak();
        int counter = callCounter + 83;
        cycleIndex = counter % 128;
        if ((counter % 2 == 0 ? 31 : 59) != 59) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        int counter = cycleIndex + 125;
        callCounter = counter % 128;
        String text = decodeString(6 - TextUtils.getTrimmedLength(""), (char) TextUtils.indexOf("", ""),
                android.os.Process.getThreadPriority(0) + 20 >> 6).intern();
        int counter2 = callCounter + 27;
        cycleIndex = counter2 % 128;
        if ((counter2 % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((FlagHandler) null).superHashCode();
                return text;
            } catch (Throwable e) {
                throw e;
            }
        }
        return text;
    }

    // XOR-decodes a slice of the encoded character table.
    private static String decodeString(int length, char mask, int offset) {
        String result;
        // DecodeState.index is static and shared, so decoding must hold this lock to keep
        // concurrent calls from interleaving their indices.
        synchronized (DecodeState.lock) {
            char[] decoded = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                decoded[DecodeState.index] = (char) (int) (encodedChars[DecodeState.index + offset] ^ DecodeState.index * xorKey ^ mask);
                DecodeState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
