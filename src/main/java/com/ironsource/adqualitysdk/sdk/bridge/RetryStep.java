package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * A loop step that runs while the condition is true.
 */
public final class RetryStep extends Rule {

    /**
     * The expression run first.
     */
    private RuleSource initial;

    /**
     * The loop goes on while this is true (truthy).
     */
    private RuleSource condition;

    /**
     * The step run after each pass.
     */
    private RuleSource step;

    /**
     * The rule run on each pass while the condition holds.
     */
    private Rule body;

    /**
     * Creates the loop.
     *
     * @param initial   the expression run first.
     * @param condition the loop condition.
     * @param step      the step expression.
     * @param body      the rule run on each pass.
     */
    public RetryStep(final RuleSource initial,
                     final RuleSource condition,
                     final RuleSource step,
                     final Rule body) {
        this.initial = initial;
        this.condition = condition;
        this.step = step;
        this.body = body;
    }

    /**
     * Runs the initial expression, then while the condition is truthy executes the
     * body rule followed by the step expression.
     *
     * @param scope current scope
     * @param executionContext execution context
     * @return the rule's result when it signals a return, otherwise an empty result.
     */
    @Override
    public final Result execute(final Request scope,
                                           final ExecutionContext executionContext) {
        runStep(initial, scope, executionContext);
        while (condition.resolve(scope, executionContext).isTruthy()) {
            Result result = body.execute(scope, executionContext);
            if (result.isBreak()) {
                return new Result(null);
            }
            if (!result.isReturn()) {
                runStep(step, scope, executionContext);
            } else {
                return result;
            }
        }
        return new Result(null);
    }

    /**
     * Runs the given expression; for null, returns an empty result.
     *
     * @param expr the expression to run.
     * @param scope current scope
     * @param executionContext execution context
     * @return the result of the expression, or an empty result.
     */
    private static Result runStep(final RuleSource expr,
                                             final Request scope,
                                             final ExecutionContext executionContext) {
        if (expr == null) {
            return new Result(null);
        }
        return expr.resolve(scope, executionContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(3 - (ViewConfiguration.getTouchSlop() >> 8), false, 5 - TextUtils.getTrimmedLength(""), "#\uffd1\uffd9\u0017 ", TextUtils.getOffsetBefore("", 0) + 200).intern());
        if (initial != null) {
            sb.append(initial);
        }
        long threadTime = SystemClock.currentThreadTimeMillis();
        int top = threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1);
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        sb.append(decodeString(3 - top, false, TextUtils.indexOf("", '0', 0) + 3, "\u000e\ufff3", 167 - (keyTimeout < 0L ? -1 : (keyTimeout == 0L ? 0 : 1))).intern());
        sb.append(condition);
        sb.append(decodeString(2 - View.combineMeasuredStates(0, 0), false, ExpandableListView.getPackedPositionChild(0L) + 3, "\u000e\ufff3", 166 - View.MeasureSpec.getSize(0)).intern());
        if (step != null) {
            sb.append(step);
        }
        sb.append(decodeString(-MotionEvent.axisFromString(""), true, Color.rgb(0, 0, 0) + 16777218, "\u0005\ufffc", 157 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
        sb.append(body);
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        RetryStep other = (RetryStep) obj;
        if (initial != null ? !initial.equals(other.initial) : other.initial != null) {
            return false;
        }
        if (condition != null ? !condition.equals(other.condition) : other.condition != null) {
            return false;
        }
        if (step != null ? !step.equals(other.step) : other.step != null) {
            return false;
        }
        return body != null ? body.equals(other.body) : other.body == null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        int result = initial != null ? initial.hashCode() : 0;
        result = 31 * result + (condition != null ? condition.hashCode()
                : 0);
        result = 31 * result + (step != null ? step.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode()
                : 0);
        return result;
    }

    /**
     * Offset subtracted from every decoded character.
     */
    private static int decodeOffset = 121;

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
        synchronized (DecodeState.lock) {
            output = new char[length];
            for (DecodeState.counterA = 0;
            				 DecodeState.counterA < length;
            				 DecodeState.counterA++) {
                DecodeState.counterC = workspace[DecodeState.counterA];
                output[DecodeState.counterA] = (char) (DecodeState.counterC + secondary);
                output[DecodeState.counterA] -= decodeOffset;
            }
            if (offset > 0) {
                DecodeState.counterB = offset;
                char[] source = new char[length];
                System.arraycopy(output, 0, source, 0, length);
                System.arraycopy(source, 0, output, length - DecodeState.counterB, DecodeState.counterB);
                System.arraycopy(source, DecodeState.counterB, output, 0, length - DecodeState.counterB);
            }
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
