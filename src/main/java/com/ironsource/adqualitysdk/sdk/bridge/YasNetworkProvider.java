/*
 * Supplies the YASAds class name, SDK class, credential pair, bridge and package name, building
 * each string with decode from a slice of the static charTable. decode follows the same steps as
 * SmaatoNetworkProvider's and synchronizes on the same ShiftDecodeState.lock object, so decodes in
 * the two providers are serialised against each other. Each public method advances the static
 * counters flowCounter and flowState modulo 128, and their parity picks the decode variant or
 * branch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.yahoo.ads.YASAds;

public final class YasNetworkProvider implements NetworkProvider {

    private static int flowState = 1;
    private static int flowCounter;
    private static char[] charTable = {};

    @Override
    public final String getSdkClassName() {
        // Example: flowCounter 0 gives flowState 83, then flowCounter 94.
        int next = flowCounter + 83;
        flowState = next % 128;
        String value = decode(false,
                "",
                new int[]{}).intern();
        int after = flowState + 11;
        flowCounter = after % 128;
        return value;
    }

    @Override
    public final Class getSdkClass() {
        int next = flowState + 107;
        flowCounter = next % 128;
        Class<YASAds> sdkClass;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            sdkClass = YASAds.class;
        } else {
            sdkClass = YASAds.class;
            try {
                ((YasNetworkProvider) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return sdkClass;
    }

    @Override
    public final NamePair getCredentials() {
        // The second name passes null bits, so decode skips bit-unpacking and only rotates,
        // reverses and shifts the slice.
        NamePair namePair = new NamePair(decode(true, "",
                new int[]{}).intern(), decode(true, null, new int[]{}).intern());
        int next = flowCounter + 71;
        flowState = next % 128;
        return namePair;
    }

    @Override
    public final BaseBridge createBridge() {
        YasAdsBridge yasAdsBridge = new YasAdsBridge(decode(true, "", new int[]{}).intern());
        int next = flowCounter + 25;
        flowState = next % 128;
        // flowCounter 0 gives next 25, which is odd, so the bridge is returned directly.
        if ((next % 2 == 0 ? 65 : 4) != 4) {
            try {
                ((YasNetworkProvider) null).superHashCode();
                return yasAdsBridge;
            } catch (Throwable e) {
                throw e;
            }
        }
        return yasAdsBridge;
    }

    @Override
    public final String getPackageName() {
        int next = flowState + 121;
        flowCounter = next % 128;
        // Even next picks the reversing decode: flowState 1 gives next 122, which is even.
        return ((next % 2 != 0 ? 0 : 1) != 1 ? decode(false, "", new int[]{})
                : decode(true, "", new int[]{})).intern();
    }

    // Decodes a slice of the character table: bit-unpacks, rotates, optionally reverses and shifts it.
    private static String decode(boolean reverse, String bits, int[] params) {
        // Guards on an empty params array rather than on empty bits; any other params needs four
        // entries: start, length, shift, rotation.
        if (params.length == 0) return "";
        try {
            byte[] bytes = (byte[]) (bits != null ? bits.getBytes("") : bits);
            String result;
            // Shared with SmaatoNetworkProvider because both reuse the static
            // ShiftDecodeState.index as loop counter.
            synchronized (ShiftDecodeState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                // The slice from start through start + length - 1 must lie within charTable.
                System.arraycopy(table, start, chars, 0, length);
                // When bits is non-null it needs at least length bytes; each byte equal to 1 adds
                // one to the doubled char before the previous output is subtracted.
                if (bytes != null) {
                    char[] buffer = new char[length];
                    ShiftDecodeState.index = 0;
                    char previous = '\0';
                    while (ShiftDecodeState.index < length) {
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
                    // Rotates left: xyz with rotation 1 has split 2 and becomes yzx.
                    int split = length - rotation;
                    System.arraycopy(buffer, 0, chars, split, rotation);
                    System.arraycopy(buffer, rotation, chars, 0, split);
                }
                // Reversal follows rotation, so xyz rotated by 1 then reversed reads xzy.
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
                        // Lowers each char by shift; shift 3 turns 100 into 97, and values below
                        // shift wrap as char.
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
     * Lets any Throwable, checked or not, leave decode unchanged through a cast to the erased
     * type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
