package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Step that executes a single wrapped expression.
 */
public class WrapperStep extends Rule {

    /**
     * Offset subtracted from every decoded character.
     */
    private static int decodeOffset = 20;

    /**
     * Executed expression.
     */
    private RuleSource child;

    /**
     * Creates the step.
     *
     * @param child executed expression.
     */
    public WrapperStep(final RuleSource child) {
        // Stored as given; a null child is allowed and makes execute return an empty result
        // instead of failing.
        this.child = child;
    }

    /**
     * Gets executed expression.
     *
     * @return executed expression.
     */
    final RuleSource getChild() {
        return child;
    }

    /**
     * Executes the wrapped expression.
     *
     * @param scope current scope
     * @param executionContext execution context
     * @return result of executing the wrapped expression, or an empty result if there is none.
     */
    @Override
    public Result execute(final Request scope,
                                     final ExecutionContext executionContext) {
        // With no child there is nothing to resolve, so an empty result stands in for it.
        if (child == null) {
            return new Result(null);
        }
        return child.resolve(scope, executionContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The textual form differs depending on whether a child exists; the child's own toString
        // is appended first, then a one-character suffix.
        if (child != null) {
            String tostring = new StringBuilder().append(child).append(decodeString(
                    1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    true,
                    (ViewConfiguration.getEdgeSlop() >> 16) + 1,
                    "\0",
                    (ViewConfiguration.getTouchSlop() >> 8) + 79).intern()).toString();
            return tostring;
        }
        // Without a child only the decoded one-character marker is returned.
        String decoded = decodeString(
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1,
                true,
                -TextUtils.lastIndexOf("", '0', 0, 0),
                "\0",
                79 - View.resolveSizeAndState(0, 0, 0)).intern();
        return decoded;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WrapperStep w = (WrapperStep) o;
        // Two wrappers are equal only when their children are equal or both null, matching
        // hashCode.
        return child != null ? child.equals(w.child) : w.child == null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Null child hashes to 0 so equal instances with no child share a hash.
        return child == null ? 0 : child.hashCode();
    }

    /**
     * Decodes a hidden string: shifts each character, rotates the result
     * by {@code offset} and optionally reverses it.
     *
     * @param offset rotation amount.
     * @param reverse whether to reverse the result.
     * @param length number of characters to decode.
     * @param input encoded characters.
     * @param secondary value added to every character.
     * @return decoded string.
     */
    private static String decodeString(final int offset,
    									  final boolean reverse,
    									  final int length,
    									  final String input,
    									  final int secondary) {
        char[] workspace = input != null ? input.toCharArray() : null;
        char[] output;
        // The loop counters live in shared static state, so decoding must hold the lock or
        // concurrent callers would corrupt each other's index.
        synchronized (DecodeState.lock) {
            output = new char[length];
            for (DecodeState.counterA = 0;
            				 DecodeState.counterA < length;
            				 DecodeState.counterA++) {
                DecodeState.counterC = workspace[DecodeState.counterA];
                output[DecodeState.counterA] = (char) (DecodeState.counterC + secondary);
                output[DecodeState.counterA] -= decodeOffset;
            }
            // Rotates left by offset: with length 4 and offset 1, characters abcd become bcda. An
            // offset of zero or less leaves the order unchanged.
            if (offset > 0) {
                DecodeState.counterB = offset;
                char[] source = new char[length];
                System.arraycopy(output, 0, source, 0, length);
                System.arraycopy(source, 0, output, length - DecodeState.counterB, DecodeState.counterB);
                System.arraycopy(source, DecodeState.counterB, output, 0, length - DecodeState.counterB);
            }
            // Reversal is applied after rotation, so the two steps are not interchangeable.
            if (reverse) {
                char[] target = new char[length];
                for (DecodeState.counterA = 0;
                				 DecodeState.counterA < length;
                				 DecodeState.counterA++) {
                    target[DecodeState.counterA] = output[length - DecodeState.counterA - 1];
                }
                output = target;
            }
            final String string = new String(output);
            return string;
        }
    }
}
