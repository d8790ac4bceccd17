/*
 * Wraps a RuleSource as a WrapperStep whose execute runs the inherited step and then sets the
 * Result's return flag to true or false by the parity of a static counter. toString puts a decoded
 * fragment before the inherited text when a child is present, and otherwise returns a decoded
 * fragment alone. decodeText maps input codes through a static char table in reverse order, under
 * a shared lock, and rethrows any failure unchecked.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class FlaggedResponder extends WrapperStep {
    /**
     * indexBase and stateIndex are static counters kept in 0..127 by modulo 128, and indexBase's
     * parity decides execute's return flag.
     */
    private static int indexBase = 1;
    /**
     * useStrings and useBytes choose decodeText's input, checked in order: the encoded bytes, then
     * the text chars, then the int codes.
     */
    private static boolean useBytes = true;
    /**
     * keyOffset is subtracted from every char read from the table in decodeText.
     */
    private static int keyOffset = 283;
    private static boolean useStrings = true;
    private static int stateIndex;
    private static char[] charTable = {};

    public FlaggedResponder(RuleSource value) {
        super(value);
    }

    @Override
    public final Result execute(Request scope, ExecutionContext executionContext) {
        // With indexBase at its initial 1 the counter is 6, which is even, so the result gets
        // setReturn(true); an even indexBase gives an odd counter and setReturn(false).
        int counter = indexBase + 5;
        stateIndex = counter % 128;
        int parity = counter % 2;
        int zero = 0;
        Result result;
        if ((parity != 0 ? 1 : 0) != 1) {
            result = super.execute(scope, executionContext);
            result.setReturn(true);
        } else {
            result = super.execute(scope, executionContext);
            result.setReturn(false);
        }
        int next = indexBase + 47;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 1 : zero) != 1) {
            try {
                ((FlaggedResponder) null).baseHashCode();
                return result;
            } catch (Throwable th) {
                throw th;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        int counter = indexBase + 29;
        stateIndex = counter % 128;
        // The inherited text is appended only for a non-null child; otherwise only the decoded
        // fragment is returned.
        if (getChild() != null) {
            String text = new StringBuilder()
                    .append(decodeText(null, null, TextUtils.getOffsetAfter("", 0) + 127, "").intern())
                    .append(super.toString()).toString();
            int next = stateIndex + 73;
            // Within this class only toString changes indexBase, so calling it with a child
            // present can flip the flag that later execute calls set.
            indexBase = next % 128;
            return text;
        }
        return decodeText(null, null, 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "").intern();
    }

    // Maps the given codes, read back to front, through the char table.
    private static String decodeText(int[] codes, String text, int shift, String encoded) {
        // An empty encoded string returns at once, before the lock and the table are touched.
        if (encoded != null && encoded.isEmpty()) return "";
        try {
            byte[] bytes = encoded != null ? encoded.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            String result;
            // ReverseDecodeState's counters are shared static fields, so the lock stops concurrent
            // calls from overwriting each other's position.
            synchronized (ReverseDecodeState.lock) {
                char[] table = charTable;
                int key = keyOffset;
                if (useStrings) {
                    ReverseDecodeState.secondaryCount = bytes.length;
                    char[] out = new char[ReverseDecodeState.secondaryCount];
                    ReverseDecodeState.primaryCount = 0;
                    while (ReverseDecodeState.primaryCount < ReverseDecodeState.secondaryCount) {
                        // Output slot i takes input element count - 1 - i, so the input is used
                        // back to front and {a, b, c} puts c's char first; each byte is raised by
                        // shift before indexing the table.
                        out[ReverseDecodeState.primaryCount] = (char) (table[bytes[(ReverseDecodeState.secondaryCount - 1) - ReverseDecodeState.primaryCount] + shift] - key);
                        ReverseDecodeState.primaryCount++;
                    }
                    return new String(out);
                }
                if (useBytes) {
                    ReverseDecodeState.secondaryCount = chars.length;
                    char[] out = new char[ReverseDecodeState.secondaryCount];
                    ReverseDecodeState.primaryCount = 0;
                    while (ReverseDecodeState.primaryCount < ReverseDecodeState.secondaryCount) {
                        // For text chars, and below for int codes, shift is subtracted instead of
                        // added before the table lookup.
                        out[ReverseDecodeState.primaryCount] = (char) (table[chars[(ReverseDecodeState.secondaryCount - 1) - ReverseDecodeState.primaryCount] - shift] - key);
                        ReverseDecodeState.primaryCount++;
                    }
                    return new String(out);
                }
                ReverseDecodeState.secondaryCount = codes.length;
                char[] out = new char[ReverseDecodeState.secondaryCount];
                ReverseDecodeState.primaryCount = 0;
                while (ReverseDecodeState.primaryCount < ReverseDecodeState.secondaryCount) {
                    out[ReverseDecodeState.primaryCount] = (char) (table[codes[(ReverseDecodeState.secondaryCount - 1) - ReverseDecodeState.primaryCount] - shift] - key);
                    ReverseDecodeState.primaryCount++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable th) {
            // Any failure, checked ones included, leaves through rethrow without being wrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape with no throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(th) so the compiler
        // sees that path end.
        throw (T) thrown;
    }

    /**
     * Returns the hash inherited from WrapperStep's chain, bypassing any override in this class.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
