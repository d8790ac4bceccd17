/*
 * Supplies the Smaato class name, SDK class, credential pair, bridge and package name, producing
 * each string at runtime with decode from a slice of the static charTable. Each public method
 * advances the static counters flowCounter and flowState modulo 128, and the parity of the sum
 * picks which decode call or branch runs. decode holds the ShiftDecodeState lock because its loop
 * index is a shared static field, also used by YasNetworkProvider.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.smaato.sdk.core.SmaatoSdk;

public final class SmaatoNetworkProvider implements NetworkProvider {

    /**
     * Static, so every instance shares these counters; each method sets one from the other plus a
     * constant.
     */
    private static int flowCounter;
    private static int flowState = 1;
    private static char[] charTable = {};

    @Override
    public final String getSdkClassName() {
        // Example: flowCounter 0 gives next 113, flowState 113, and the odd sum selects the second
        // decode call.
        int next = flowCounter + 113;
        flowState = next % 128;
        return ((next % 2 == 0 ? 46 : 0) != 0
                ? decode(true,
                "",
                new int[]{})
                : decode(true,
                "",
                new int[]{})).intern();
    }

    @Override
    public final Class getSdkClass() {
        int next = flowState + 89;
        flowCounter = next % 128;
        Class<SmaatoSdk> sdkClass;
        if ((next % 2 != 0 ? 6 : 4) != 6) {
            sdkClass = SmaatoSdk.class;
        } else {
            sdkClass = SmaatoSdk.class;
            try {
                ((SmaatoNetworkProvider) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = flowState + 13;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 1) {
            return sdkClass;
        }
        try {
            int trap = 42 / 0;
            return sdkClass;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final NamePair getCredentials() {
        // Both names are decoded before the counters move, so a decode failure leaves them
        // untouched.
        NamePair namePair = new NamePair(decode(false, "",
                new int[]{}).intern(), decode(true, "", new int[]{}).intern());
        int next = flowCounter + 5;
        flowState = next % 128;
        if ((next % 2 == 0 ? 95 : 41) != 95) {
            return namePair;
        }
        try {
            ((SmaatoNetworkProvider) null).superHashCode();
            return namePair;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final BaseBridge createBridge() {
        SmaatoBridge smaatoBridge = new SmaatoBridge(decode(true, "", new int[]{}).intern());
        int next = flowCounter + 39;
        flowState = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return smaatoBridge;
        }
        try {
            ((SmaatoNetworkProvider) null).superHashCode();
            return smaatoBridge;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getPackageName() {
        int next = flowState + 21;
        flowCounter = next % 128;
        // Odd next selects decode without reversal and even the reversing one; flowState 1 gives
        // next 22, which is even.
        String value = ((next % 2 != 0 ? 0 : 1) != 0 ? decode(true, "", new int[]{})
                : decode(false, "", new int[]{})).intern();
        int after = flowCounter + 49;
        flowState = after % 128;
        return value;
    }

    // Decodes a slice of the character table: bit-unpacks, rotates, optionally reverses and shifts it.
    private static String decode(boolean reverse, String bits, int[] params) {
        if ("".equals(bits)) return "";
        try {
            byte[] bytes = (byte[]) (bits != null ? bits.getBytes("") : bits);
            String result;
            // Serialises use of the static ShiftDecodeState.index that every loop below reuses as
            // its counter.
            synchronized (ShiftDecodeState.lock) {
                // params needs at least four entries, read as start, length, shift and rotation.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bytes != null) {
                    char[] buffer = new char[length];
                    ShiftDecodeState.index = 0;
                    char previous = '\0';
                    while (ShiftDecodeState.index < length) {
                        // Each output char is the input doubled, plus one when the byte is 1,
                        // minus the previous output; input 50, bit 1, previous 40 gives 61. bytes
                        // needs at least length entries.
                        if (bytes[ShiftDecodeState.index] == 1) {
                            buffer[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) + 1 - previous);
                        } else {
                            buffer[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) - previous);
                        }
                        previous = buffer[ShiftDecodeState.index];
                        ShiftDecodeState.index++;
                    }
                    chars = buffer;
                }
                if (rotation > 0) {
                    char[] buffer = new char[length];
                    System.arraycopy(chars, 0, buffer, 0, length);
                    // Rotates left by rotation places: abcde with rotation 2 has split 3 and
                    // becomes cdeab; rotation above length throws.
                    int split = length - rotation;
                    System.arraycopy(buffer, 0, chars, split, rotation);
                    System.arraycopy(buffer, rotation, chars, 0, split);
                }
                // Reversal runs after rotation, so abcde rotated by 2 and then reversed reads
                // baedc.
                if (reverse) {
                    char[] buffer = new char[length];
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        buffer[ShiftDecodeState.index] = chars[length - ShiftDecodeState.index - 1];
                        ShiftDecodeState.index++;
                    }
                    chars = buffer;
                }
                if (shift > 0) {
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        // Subtracts params[2], equal to shift, from each char; results below zero
                        // wrap as char.
                        chars[ShiftDecodeState.index] = (char) (chars[ShiftDecodeState.index] - params[2]);
                        ShiftDecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to an erased type parameter lets checked exceptions escape without a
     * throws clause; it never returns, so callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
