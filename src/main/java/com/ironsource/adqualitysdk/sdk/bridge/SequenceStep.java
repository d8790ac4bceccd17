package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.List;

/**
 * Runs the child steps in order.
 */
public final class SequenceStep extends Rule {

    /**
     * Children steps to execute.
     */
    private List<RuleSource> children;

    /**
     * Creates the step.
     *
     * @param children {@link #children}
     */
    public SequenceStep(final List<RuleSource> children) {
        this.children = children;
    }

    /**
     * XOR mask used to decode strings.
     */
    private static long xorMask = -5342018974568705296L;

    /**
     * Runs each child step in order. A step that is an identifier first
     * declares its name in the scope.
     *
     * @param scope current scope
     * @param executionContext execution context
     * @return an empty result.
     */
    @Override
    public final Result execute(final Request scope,
                                           final ExecutionContext executionContext) {
        // Children run in list order; a null list makes this loop throw, even though toString
        // tolerates it.
        for (RuleSource step : children) {
            Identifier identifier = null;

            // Only identifiers and variable holders introduce a name; other steps run without a
            // declaration.
            if (step instanceof Identifier) {
                identifier = (Identifier) step;
            } else if (step instanceof VariableHolder) {
                identifier = ((VariableHolder) step).getIdentifier();
            }

            if (identifier != null) {
                // The name is declared before evaluating the step so the step itself can assign to
                // or read it in this context.
                scope.declare(Arrays.asList(new String[] {identifier.getName()}));
            }

            // Results of individual steps are discarded; the sequence always yields an empty
            // result.
            step.evaluate(scope, executionContext);
        }
        return new Result(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        // A null list has its own decoded text rather than throwing.
        if (children == null) {
            return decodeString("\u9286\uda06\u03ac\u4b15\ub097",
                                    (ViewConfiguration.getTouchSlop() >> 8) + 18583).intern();
        }
        String tostring = new StringBuilder(
            decodeString("\u9286\ua558\ufd10\u358b",
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14281).intern()).append(
                TextUtils.join(decodeString("\u92dc\u5621", -16726799 - Color.rgb(0, 0, 0)).intern(),
                                  children)).append(decodeString("\u92cb", 57828 - ImageFormat.getBitsPerPixel(0)).intern())
            .toString();
        return tostring;
    }

    /**
     * Decodes a string by XOR-ing each character with a position-dependent key.
     *
     * @param input encoded characters.
     * @param key per-position key.
     * @return decoded string.
     */
    private static String decodeString(final String input, final int key) {
        char[] workspace = input != null ? input.toCharArray() : null;
        String text;
        // Index and key are shared static fields, so the lock keeps concurrent decodes from
        // overwriting each other.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = key;
            char[] output = new char[workspace.length];
            for (XorDecodeState.index = 0;
                XorDecodeState.index < workspace.length;
                XorDecodeState.index++) {
                // Each character is XORed with its index times the key and with the mask; applying
                // the same operation again restores the input.
                output[XorDecodeState.index] = (char) (int) (workspace[XorDecodeState.index]
                    ^ XorDecodeState.index * XorDecodeState.key
                    ^ xorMask);
            }
            text = new String(output);
            return text;
        }
    }
}
