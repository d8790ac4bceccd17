/*
 * Reads positional arguments out of an untyped List<Object> with runtime type checks, as a base
 * for helper classes that receive script call arguments. getArgument returns the element cast to
 * the requested type, returns null for a null element, and throws ClassCastException naming both
 * types when the element's class is not assignable. isArgumentInstance makes the same check
 * without throwing, and getListArgument builds on it to pick a list out of the arguments.
 * decodeFunction turns packed int blocks into the text used in the exception message.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ArgumentReader {
    private static int flowIndex;
    private static int flowState = 1;
    private static int[] keys = {};

    /**
     * Returns args.get(index) cast to T once type.isAssignableFrom accepts the element's runtime
     * class. For example, with type Number an Integer element is returned and a String element
     * raises ClassCastException. An index outside the list makes args.get throw
     * IndexOutOfBoundsException, and a null element is returned as null whatever the type.
     */
    public static <T> T getArgument(List<Object> args, int index, Class<T> type) {
        Object value = args.get(index);
        if (value != null) {
            int i = flowIndex + 71;
            flowState = i % 128;
            if ((i % 2 == 0 ? 0 : 1) != 0) {
                if ((type.isAssignableFrom(value.getClass()) ? 65 : 25) != 25) {
                    int i2 = flowState + 125;
                    flowIndex = i2 % 128;
                    return (T) value;
                }
            } else {
                boolean assignableFrom = type.isAssignableFrom(value.getClass());
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (assignableFrom) {
                    int i2 = flowState + 125;
                    flowIndex = i2 % 128;
                    return (T) value;
                }
            }
            // Reached when the element is non-null but not assignable; the message joins two
            // decoded fragments with the element's class name and the requested type's name.
            throw new ClassCastException(new StringBuilder()
                    .append(decodeFunction(new int[]{},
                    TextUtils.getOffsetAfter("", 0) + 12).intern()).append(value.getClass().getName())
                    .append(decodeFunction(new int[]{}, TextUtils.getCapsMode("", 0, 0) + 4).intern())
                    .append(type.getName()).toString());
        }
        int i = flowState + 125;
        flowIndex = i % 128;
        return (T) value;
    }

    /**
     * Returns false only when the element is non-null and its class is not assignable to type. A
     * null element counts as an instance, so a caller that goes on to getArgument gets null back
     * instead of an exception. An index out of range still throws from args.get.
     */
    protected static <T> boolean isArgumentInstance(List<Object> args, int index, Class<T> type) {
        int i = flowState + 55;
        flowIndex = i % 128;
        Object value = args.get(index);
        int i3 = 0;
        if (value != null) {
            int i4 = flowState + 91;
            flowIndex = i4 % 128;
            int i5 = i4 % 2;
            boolean assignableFrom = type.isAssignableFrom(value.getClass());
            int i6;
            if (i5 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (!assignableFrom) {
                    i6 = flowState + 51;
                    flowIndex = i6 % 128;
                    return false;
                }
            } else if ((assignableFrom ? 0 : 1) != 0) {
                i6 = flowState + 51;
                flowIndex = i6 % 128;
                return false;
            }
        }
        int i4 = flowState + 23;
        flowIndex = i4 % 128;
        if ((i4 % 2 == 0 ? 1 : i3) != 0) {
            return true;
        }
        try {
            int length = ((Object[]) null).length;
            return true;
        } catch (Throwable e) {
            throw e;
        }
    }

    /** The list argument at the index (null stays null); a new empty list when there is none or it is no list. */
    protected static List<Object> getListArgument(List<Object> args, int index) {
        List<Object> list = new ArrayList<>();
        // The size check keeps isArgumentInstance from reading past the end of args; for a
        // two-element list, index 2 goes straight to the empty list.
        if ((args.size() > index ? 8 : 13) != 13) {
            int i = flowIndex + 19;
            flowState = i % 128;
            if ((i % 2 == 0 ? 99 : 1) != 1) {
                boolean isList = isArgumentInstance(args, index, List.class);
                try {
                    ((ArgumentReader) null).baseHashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (!isList) {
                    return list;
                }
            } else if (!isArgumentInstance(args, index, List.class)) {
                return list;
            }
            list = getArgument(args, index, List.class);
            int i2 = flowIndex + 19;
            flowState = i2 % 128;
        }
        return list;
    }

    // Decrypts the encoded blocks with a 16-round Feistel cipher.
    private static String decodeFunction(int[] encoded, int length) {
        // Returns at once, without taking the lock, when there are no blocks or no keys.
        if (encoded.length == 0 || keys.length == 0) return "";
        String cached;
        // The working values live in static fields of BlockCipherState, so the whole decode runs
        // under its lock; otherwise concurrent decodes would overwrite each other's left, right
        // and position.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            // Each int carries two 16-bit chars and blocks are read as pairs of ints, so the
            // output has twice as many chars as there are ints; encoded.length must be even, or
            // reading position + 1 runs past the array.
            char[] result = new char[encoded.length << 1];
            // flipKeys is handed this copy, so any change it makes never reaches the static keys
            // table.
            int[] roundKeys = (int[]) keys.clone();
            BlockCipherState.position = 0;
            while (BlockCipherState.position < encoded.length) {
                // Splits the two ints into four chars, then rejoins them into the 32-bit halves
                // left and right.
                block[0] = (char) (encoded[BlockCipherState.position] >> 16);
                block[1] = (char) encoded[BlockCipherState.position];
                block[2] = (char) (encoded[BlockCipherState.position + 1] >> 16);
                block[3] = (char) encoded[BlockCipherState.position + 1];
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                BlockCipherState.flipKeys(roundKeys);
                // In each round, left is XORed with the round key, passed through roundFunction
                // and XORed into right, and then the halves swap.
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= roundKeys[round]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undoes the last swap and XORs in key entries 16 and 17, so roundKeys needs at
                // least 18 entries.
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ roundKeys[16];
                BlockCipherState.left ^= roundKeys[17];
                int leftValue = BlockCipherState.left;
                int rightValue = BlockCipherState.right;
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.flipKeys(roundKeys);
                // Each pair of ints yields four chars, written starting at twice the int position.
                result[BlockCipherState.position << 1] = block[0];
                result[(BlockCipherState.position << 1) + 1] = block[1];
                result[(BlockCipherState.position << 1) + 2] = block[2];
                result[(BlockCipherState.position << 1) + 3] = block[3];
                BlockCipherState.position += 2;
            }
            // Only the first length chars are kept; a length above twice encoded.length throws
            // StringIndexOutOfBoundsException.
            cached = new String(result, 0, length);
        }
        return cached;
    }

    /**
     * Returns Object's identity-based hashCode, skipping any override in a subclass.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
