/*
 * Holds three strings decoded from a static character table when an instance is built, and joins
 * the prefix, a decoded middle part and a caller's suffix into keys. The static block fills
 * charTable through initTable first, because decode copies ranges out of that table. decode
 * extracts a range of the table, then can unmask, rotate, reverse and shift the chars, all under
 * the CharRotationState lock. Any exception it meets is rethrown unchecked through sneakyThrow.
 * flowState and flowSeed are static counters that the accessors update.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class StringDecryptor {
    private static int flowSeed = 1;
    /**
     * Set by initTable; decode copies ranges out of it.
     */
    private static char[] charTable;
    private static int flowState;

    private final String prefix;
    private final String key;
    private final String tag;

    static {
        // Must run before the decode call below, which reads charTable.
        initTable();
        decode(true, "", new int[]{}).intern();
        int next = flowSeed + 7;
        flowState = next % 128;
        if (next % 2 != 0) {
            // opaque branch: throws a NullPointerException when taken
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Each of the three fields is decoded once per instance and interned, so equal values share
     * one String.
     */
    public StringDecryptor() {
        this.prefix = decode(true, "", new int[]{}).intern();
        this.key = decode(true, "", new int[]{}).intern();
        this.tag = decode(false, "", new int[]{}).intern();
    }

    /**
     * A null prefix or a null suffix is replaced by ""; with prefix "a", decoded middle part "b"
     * and suffix null, the result is "ab".
     */
    public final String buildKey(String suffix) {
        String start;
        String end;
        StringBuilder sb = new StringBuilder();
        if (this.prefix != null) {
            flowState = (flowSeed + 65) % 128;
            start = this.prefix;
        } else {
            flowSeed = (flowState + 71) % 128;
            start = "";
        }
        // The decoded middle part is always appended, even when both ends are empty.
        StringBuilder builder = sb.append(start).append(decode(false, "", new int[]{}).intern());
        if (suffix != null) {
            end = suffix;
        } else {
            flowSeed = (flowState + 57) % 128;
            end = "";
        }
        return builder.append(end).toString();
    }

    /**
     * Returns the prefix decoded at construction; the counter updates do not touch the value.
     */
    public final String getPrefix() {
        flowSeed = (flowState + 29) % 128;
        String value = this.prefix;
        int next = flowState + 123;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    /**
     * Returns the key decoded at construction.
     */
    public final String getKey() {
        int next = flowState + 21;
        flowSeed = next % 128;
        String value = this.key;
        if (next % 2 == 0) {
            ((StringDecryptor) null).superHashCode();
        }
        flowSeed = (flowState + 65) % 128;
        return value;
    }

    /**
     * Returns the tag decoded at construction.
     */
    public final String getTag() {
        flowState = (flowSeed + 101) % 128;
        String value = this.tag;
        flowSeed = (flowState + 45) % 128;
        return value;
    }

    /**
     * params is read as start, length, shift and rotation, taken from params[0] to params[3].
     */
    private static String decode(boolean reverse, String mask, int[] params) {
        try {
            String result;
            // getBytes can throw here; the catch below rethrows that unchecked.
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            synchronized (CharRotationState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(charTable, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] unmasked = new char[length];
                    CharRotationState.index = 0;
                    char previous = 0;
                    while (CharRotationState.index < length) {
                        // Each char becomes twice its table value plus the mask bit, minus the
                        // previous result, so each output depends on the one before it.
                        if (maskBytes[CharRotationState.index] == 1) {
                            int position = CharRotationState.index;
                            unmasked[position] = (char) (((chars[position] << 1) + 1) - previous);
                        } else {
                            int position = CharRotationState.index;
                            unmasked[position] = (char) ((chars[position] << 1) - previous);
                        }
                        previous = unmasked[CharRotationState.index];
                        CharRotationState.index++;
                    }
                    chars = unmasked;
                }
                // Rotates left: with length 4 and rotation 1, "wxyz" becomes "xyzw".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CharRotationState.index = 0;
                    while (CharRotationState.index < length) {
                        int position = CharRotationState.index;
                        reversed[position] = chars[(length - position) - 1];
                        CharRotationState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts params[2] from each char; a shift of 0 skips this pass.
                if (shift > 0) {
                    CharRotationState.index = 0;
                    while (CharRotationState.index < length) {
                        int position = CharRotationState.index;
                        chars[position] = (char) (chars[position] - params[2]);
                        CharRotationState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces any earlier table; called from the static initializer.
     */
    static void initTable() {
        charTable = new char[]{};
    }

    // rethrows any exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the base class hashCode, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
