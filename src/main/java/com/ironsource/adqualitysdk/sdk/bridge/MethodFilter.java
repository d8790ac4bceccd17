/*
 * Holds the criteria used to pick methods out of a class by reflection, and a builder that fills
 * them in from string-keyed calls. Each accepted key in the builder's dispatch sets one criterion
 * on a single shared filter instance, and the build key hands that same instance out. The
 * resolver's matcher reads the criteria back through the getters. reset restores every criterion
 * here and in the base class to "no constraint". Builder calls should therefore come after any
 * reset.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter used to find methods in classes.
 * <p>
 * The select methods in the class must match all the filters set on the filter class.
 *
 * @see MethodResolver
 */
public class MethodFilter extends FieldFilterBase {

    /**
     * Null means any return type is accepted; otherwise it is compared exactly or by
     * assignability, depending on exactReturnType.
     */
    private Class returnType;
    /**
     * Number of fully matching methods to pass over before one is accepted, so 2 selects the third
     * match in iteration order.
     */
    private int skipCount;
    /**
     * Defaults to true in reset; when false, a method returning a subtype of returnType also
     * matches.
     */
    private boolean exactReturnType;
    /**
     * Created once and only cleared by reset, so callers of the getter see the same live list
     * across resets.
     */
    private List<Class> excludedReturnTypes = new ArrayList<>();
    /**
     * Null disables the check; otherwise a method must have exactly these types, in this order,
     * compared with equals.
     */
    private List<Class> parameterTypes;
    /**
     * -1 disables the count check; any other value must equal the method's parameter count.
     */
    private int paramCount;

    /** Construct filter. */
    public MethodFilter() {
        // The base class state and the fields above are only valid after reset runs, so the
        // constructor calls it instead of relying on field initialisers.
        reset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void reset() {
        // Clears the base-class criteria first, then this class's own, and keeps the excluded list
        // object rather than replacing it.
        super.reset();
        returnType = null;
        skipCount = 0;
        exactReturnType = true;
        excludedReturnTypes.clear();
        parameterTypes = null;
        paramCount = -1;
    }

    public final Class getReturnType() {
        return returnType;
    }

    public final int getSkipCount() {
        return skipCount;
    }

    public final boolean isExactReturnType() {
        return exactReturnType;
    }

    public final List<Class> getExcludedReturnTypes() {
        return excludedReturnTypes;
    }

    public final List<Class> getParameterTypes() {
        return parameterTypes;
    }

    public final int getParamCount() {
        return paramCount;
    }

    /**
     * Builds a method filter through dispatch, where a string key picks which criterion to set and
     * the first list argument supplies its value. Every setter writes straight into the one filter
     * held here. build returns that instance rather than a copy, so later calls change a filter
     * that was already handed out. The static tables and flags feed the two string-decoding
     * helpers used to produce the keys compared in dispatch.
     */
    public static final class Builder extends FieldFilterBase.BaseFilterSupport implements BridgeHandler {
        private static int[] keySchedule = {};
        private static boolean useCharInput = true;
        private static boolean useByteInput = true;
        private static int charOffset = 41;
        private static char[] charTable = {};
        private MethodFilter filter = new MethodFilter();

        /**
         * Each case first narrows the key by its hash and then confirms it with equals, since
         * different strings can share a hash. The loop body returns on its first pass. A key that
         * matches no case, or fails the equals check, yields null.
         */
        @Override
        public final Object dispatch(String key, List<Object> args, CallContext context) {
            while (true) {
                switch (key.hashCode()) {
                    case 393987200:
                        if (key.equals(decipher(new int[]{},
                                19 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                            return withReturnType(getArgument(args, 0, Class.class));
                        }
                        break;
                    case 200590504: {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (key.equals(decipher(new int[]{},
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 23)
                                .intern())) {
                            return withExactReturnType(getArgument(args, 0, Boolean.class));
                        }
                        break;
                    }
                    case 1423210564:
                        if (key.equals(decipher(new int[]{},
                                20 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                            return withExcludedModifiers(getArgument(args, 0, Integer.class));
                        }
                        break;
                    case 132643084:
                        if (key.equals(decipher(new int[]{},
                                21 - Color.argb(0, 0, 0, 0)).intern())) {
                            return withParamCount(getArgument(args, 0, Integer.class));
                        }
                        break;
                    case -2020212392:
                        if (key.equals(decipher(new int[]{},
                                View.resolveSize(0, 0) + 21).intern())) {
                            return withExcludedReturnType(getArgument(args, 0, Class.class));
                        }
                        break;
                    case -600792781: {
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (key.equals(decipher(new int[]{},
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 10).intern())) {
                            return withSkipCount(getArgument(args, 0, Integer.class));
                        }
                        break;
                    }
                    case 391966482:
                        if (key.equals(lookupString(null, null,
                                127 - (ViewConfiguration.getScrollBarSize() >> 8), "").intern())) {
                            return withRequiredModifiers(getArgument(args, 0, Integer.class));
                        }
                        break;
                    case 387034026:
                        if (key.equals(decipher(new int[]{}, 18 - TextUtils.indexOf("", "")).intern())) {
                            // The depth argument is optional; with a single argument it defaults
                            // to -1, which lets the superclass walk continue to the top of the
                            // hierarchy.
                            return withSearchSuperclasses(getArgument(args, 0, Boolean.class),
                                    args.size() > 1 ? getArgument(args, 1, Integer.class) : -1);
                        }
                        break;
                    case 94094958:
                        if (key.equals(lookupString(null, null,
                                127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), "").intern())) {
                            // Returns the shared filter itself, so a later resetBuilder also
                            // clears what this call returned.
                            return build();
                        }
                        break;
                    case 108404047:
                        if (key.equals(lookupString(null, null,
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 127, "").intern())) {
                            return resetBuilder();
                        }
                        break;
                    case 1773646829:
                        if (key.equals(decipher(new int[]{},
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18).intern())) {
                            return withParameterTypes(getArgument(args, 0, List.class));
                        }
                        break;
                    default:
                        break;
                }
                return null;
            }
        }


        private Builder withReturnType(Class returnType) {
            filter.returnType = returnType;
            return this;
        }

        /**
         * The Integer from getArgument is unboxed here, so a null argument would throw
         * NullPointerException; the same holds for the other int and boolean setters.
         */
        private Builder withSkipCount(int skipCount) {
            filter.skipCount = skipCount;
            return this;
        }

        private Builder withExactReturnType(boolean exactReturnType) {
            filter.exactReturnType = exactReturnType;
            return this;
        }

        private Builder withRequiredModifiers(int modifiers) {
            // Modifier bits accumulate rather than replace, so requiring PUBLIC (1) and then
            // STATIC (8) leaves 9, and a method must carry both.
            filter.requiredModifiers |= modifiers;
            return this;
        }

        private Builder withExcludedModifiers(int modifiers) {
            // Also accumulates: any method carrying even one of the collected bits is rejected by
            // the matcher.
            filter.excludedModifiers |= modifiers;
            return this;
        }

        private Builder withSearchSuperclasses(boolean search, int depth) {
            // Both values are stored together; the resolver only uses the depth when search is
            // true.
            filter.searchSuperclasses = search;
            filter.superclassDepth = depth;
            return this;
        }

        private Builder withExcludedReturnType(Class excludedReturnType) {
            // Appends, so repeated calls exclude several return types until reset clears the list.
            filter.excludedReturnTypes.add(excludedReturnType);
            return this;
        }

        private Builder withParameterTypes(List<Class> parameterTypes) {
            filter.parameterTypes = parameterTypes;
            return this;
        }

        private Builder withParamCount(int paramCount) {
            filter.paramCount = paramCount;
            return this;
        }

        private Builder resetBuilder() {
            // Clears the criteria on the same filter object rather than creating a new one.
            filter.reset();
            return this;
        }

        private MethodFilter build() {
            return filter;
        }

        /** Decodes a string stored as pairs of 32-bit blocks run through a 16-round cipher. */
        private static String decipher(int[] data, int length) {
            // Each block reads data[index] and data[index + 1], so data needs an even length, and
            // length may not exceed twice the array length or the String constructor throws.
            if (data.length == 0 || keySchedule.length == 0) return "";
            String result;
            // The block state lives in shared static fields of BlockCipherState, so the whole
            // decode holds its lock to keep concurrent calls from overwriting each other's halves.
            synchronized (BlockCipherState.lock) {
                char[] block = new char[4];
                char[] out = new char[data.length << 1];
                // The key schedule is cloned, so whatever mixKeys does to its argument only
                // changes this copy, never the static keySchedule.
                int[] keys = keySchedule.clone();
                BlockCipherState.index = 0;
                while (BlockCipherState.index < data.length) {
                    // Each int is split into its high and low 16-bit chars and rejoined into the
                    // two 32-bit halves the rounds work on.
                    block[0] = (char) (data[BlockCipherState.index] >> 16);
                    block[1] = (char) data[BlockCipherState.index];
                    block[2] = (char) (data[BlockCipherState.index + 1] >> 16);
                    block[3] = (char) data[BlockCipherState.index + 1];
                    BlockCipherState.left = (block[0] << 16) + block[1];
                    BlockCipherState.right = (block[2] << 16) + block[3];
                    BlockCipherState.mixKeys(keys);
                    for (int round = 0; round < 16; round++) {
                        // One round XORs the left half with that round's key, mixes it through
                        // feistel into the right half, and then swaps the halves.
                        BlockCipherState.right = BlockCipherState.feistel(BlockCipherState.left ^= keys[round])
                                ^ BlockCipherState.right;
                        int swap = BlockCipherState.left;
                        BlockCipherState.left = BlockCipherState.right;
                        BlockCipherState.right = swap;
                    }
                    // Undoes the last round's swap and then whitens the output: right becomes the
                    // pre-swap left XOR keys[16], and left becomes the pre-swap right XOR
                    // keys[17].
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                    BlockCipherState.right = swap ^ keys[16];
                    BlockCipherState.left ^= keys[17];
                    block[0] = (char) (BlockCipherState.left >>> 16);
                    block[1] = (char) BlockCipherState.left;
                    block[2] = (char) (BlockCipherState.right >>> 16);
                    block[3] = (char) BlockCipherState.right;
                    BlockCipherState.mixKeys(keys);
                    // Each pair of input ints yields four output chars, so index counts ints and
                    // index << 1 is the char position; for example index 2 writes out[4..7].
                    out[BlockCipherState.index << 1] = block[0];
                    out[(BlockCipherState.index << 1) + 1] = block[1];
                    out[(BlockCipherState.index << 1) + 2] = block[2];
                    out[(BlockCipherState.index << 1) + 3] = block[3];
                    BlockCipherState.index += 2;
                }
                result = new String(out, 0, length);
            }
            return result;
        }

        /** Decodes a string by looking its characters up in the table, reading the input backwards. */
        private static String lookupString(int[] codes, String chars, int offset, String bytesSource) {
            // The byte path reads the string's bytes, so an empty source short-circuits before any
            // table lookup.
            if (bytesSource != null && bytesSource.isEmpty()) return "";
            try {
                byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
                char[] charData = chars != null ? chars.toCharArray() : null;
                String result;
                // The static table, offset and flags are read while holding the lock shared with
                // TableDecodeState, whose length and index fields are also shared between calls.
                synchronized (TableDecodeState.lock) {
                    char[] table = charTable;
                    int shift = charOffset;
                    // The source is chosen in a fixed order: bytes when useByteInput is set, else
                    // chars when useCharInput is set, else the int codes.
                    if (useByteInput) {
                        char[] out = new char[TableDecodeState.length = bytes.length];
                        TableDecodeState.index = 0;
                        while (TableDecodeState.index < TableDecodeState.length) {
                            // Output is built from the input read back to front: with length 3,
                            // out[0] comes from bytes[2], and each value is shifted by offset into
                            // the table and then lowered by charOffset.
                            out[TableDecodeState.index] = (char) (table[bytes[TableDecodeState.length - 1
                                    - TableDecodeState.index] + offset] - shift);
                            TableDecodeState.index++;
                        }
                        return new String(out);
                    }
                    if (useCharInput) {
                        char[] out = new char[TableDecodeState.length = charData.length];
                        TableDecodeState.index = 0;
                        while (TableDecodeState.index < TableDecodeState.length) {
                            // Unlike the byte path, the char and code paths subtract offset before
                            // indexing the table.
                            out[TableDecodeState.index] = (char) (table[charData[TableDecodeState.length - 1
                                    - TableDecodeState.index] - offset] - shift);
                            TableDecodeState.index++;
                        }
                        return new String(out);
                    }
                    char[] out = new char[TableDecodeState.length = codes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        out[TableDecodeState.index] = (char) (table[codes[TableDecodeState.length - 1
                                - TableDecodeState.index] - offset] - shift);
                        TableDecodeState.index++;
                    }
                    result = new String(out);
                }
                return result;
            } catch (Throwable thrown) {
                // Any failure, including checked exceptions from getBytes, leaves unchanged
                // through rethrow instead of being wrapped.
                throw rethrow(thrown);
            }
        }

        /** Rethrows any throwable unchanged without declaring it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Because T is erased, the cast is unchecked and the original throwable is thrown as
            // it is. The RuntimeException return type only lets callers write throw rethrow(t).
            throw (T) thrown;
        }
    }
}
