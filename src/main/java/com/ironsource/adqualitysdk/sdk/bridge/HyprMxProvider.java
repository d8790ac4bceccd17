/*
 * Answers the NetworkProvider calls for the PlacementType library, returning that class from
 * getSdkClass and building its strings with decodeChars before interning them. decodeChars copies
 * a slice of keyChars described by params and then applies, in a fixed order, an unfold step
 * driven by the key's bytes, a left rotation, a reversal and a subtraction. Its shared index lives
 * in ArrayDecodeState under that class's lock. The public methods step stateA and stateB modulo
 * 128, and only getPackageName lets their parity change its result, through the shouldReverse
 * flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.hyprmx.android.sdk.placement.PlacementType;

public final class HyprMxProvider implements NetworkProvider {
    /**
     * Source table; each decode copies params[1] characters from it, starting at params[0].
     */
    private static char[] keyChars = {};
    private static int stateA;
    private static int stateB = 1;

    @Override
    public final String getSdkClassName() {
        int value = stateB + 121;
        stateA = value % 128;
        // Both branches make the same call, so the parity of value does not change the result.
        String result = (value % 2 != 0 ? '+' : ',') != ',' ? decodeChars(false, "", new int[] {})
                : decodeChars(false, "", new int[] {});
        return result.intern();
    }

    @Override
    public final Class getSdkClass() {
        int value = stateB + 115;
        stateA = value % 128;
        Class clazz = PlacementType.class;

        int next = stateA + 11;
        stateB = next % 128;
        if (next % 2 == 0) {
            int quotient = 34 / 0;
        }

        return clazz;
    }

    @Override
    public final NamePair getCredentials() {
        NamePair pair = new NamePair(decodeChars(false, "", new int[] {}).intern(),
                decodeChars(false, "", new int[] {}).intern());

        int value = stateB + 55;
        stateA = value % 128;
        if (value % 2 != 0) {
            ((HyprMxProvider) null).superHashCode();
        }

        return pair;
    }

    @Override
    public final BaseBridge createBridge() {
        // Decodes with shouldReverse set, unlike the credential strings.
        HyprMxBridge bridge = new HyprMxBridge(decodeChars(true, "", new int[] {}).intern());
        int value = stateA + 93;
        stateB = value % 128;
        return bridge;
    }

    @Override
    public final String getPackageName() {
        int value = stateA + 85;
        stateB = value % 128;
        // An odd sum picks the reversed decode and an even sum the plain one; with stateA at 0 the
        // sum is 85, so shouldReverse is true.
        String result = (value % 2 != 0 ? '\n' : 'C') != 'C' ? decodeChars(true, "", new int[] {})
                : decodeChars(false, "", new int[] {});
        return result.intern();
    }

    // Takes a slice of the shared character table, then optionally unfolds, rotates, reverses and shifts it
    private static String decodeChars(boolean shouldReverse, String key, int[] params) {
        // An empty key returns an empty string before params is read.
        if ("".equals(key)) return "";
        byte[] keyBytes;
        if (key != null) {
            try {
                keyBytes = key.getBytes("");
            } catch (Throwable ex) {
                throw rethrow(ex);
            }
        } else {
            keyBytes = (byte[]) null;
        }

        // ArrayDecodeState.index is shared static state, so the lock keeps concurrent decodes from
        // moving each other's position.
        synchronized (ArrayDecodeState.lock) {
            // params needs at least four entries: slice offset, slice length, the amount
            // subtracted at the end, and the left rotation count.
            int offset = params[0];
            int length = params[1];
            int rotate = params[2];
            int shiftCount = params[3];
            char[] working = new char[length];
            System.arraycopy(keyChars, offset, working, 0, length);

            if (keyBytes != null) {
                char[] buffer = new char[length];
                ArrayDecodeState.index = 0;
                int cursor = 0;
                while (ArrayDecodeState.index < length) {
                    int current;
                    // Each output doubles its input, adds 1 when the key byte is 1, and subtracts
                    // the previous output: inputs 5 and 7 with bytes 1 and 0 give 11, then 14 - 11
                    // = 3.
                    if (keyBytes[ArrayDecodeState.index] == 1) {
                        current = (working[ArrayDecodeState.index] << 1) + 1 - cursor;
                    } else {
                        current = (working[ArrayDecodeState.index] << 1) - cursor;
                    }

                    buffer[ArrayDecodeState.index] = (char) current;
                    cursor = buffer[ArrayDecodeState.index];
                    ArrayDecodeState.index++;
                }

                working = buffer;
            }

            if (shiftCount > 0) {
                char[] buffer = new char[length];
                System.arraycopy(working, 0, buffer, 0, length);
                // Rotates left by shiftCount: with length 5 and shiftCount 2, a b c d e becomes c
                // d e a b.
                int split = length - shiftCount;
                System.arraycopy(buffer, 0, working, split, shiftCount);
                System.arraycopy(buffer, shiftCount, working, 0, split);
            }

            if (shouldReverse) {
                char[] buffer = new char[length];
                ArrayDecodeState.index = 0;

                while (ArrayDecodeState.index < length) {
                    buffer[ArrayDecodeState.index] = working[length - ArrayDecodeState.index - 1];
                    ArrayDecodeState.index++;
                }

                working = buffer;
            }

            // Runs only for a positive params[2] and subtracts it from each character; zero or a
            // negative value leaves the characters as they are.
            if (rotate > 0) {
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < length) {
                    working[ArrayDecodeState.index] = (char) (working[ArrayDecodeState.index] - params[2]);
                    ArrayDecodeState.index++;
                }
            }

            return new String(working);
        }
    }

    /**
     * Because T is erased the cast is not checked, so the original throwable escapes without a
     * throws clause; callers write throw rethrow(ex).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable toRethrow) throws T {
        throw (T) toRethrow;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
