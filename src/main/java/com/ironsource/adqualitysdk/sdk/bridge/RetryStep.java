package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * 조건이 참인 동안 반복 실행하는 로직 스텝.
 */
public final class RetryStep extends Rule {

    /**
     * 최초 실행형.
     */
    private RuleSource initial;

    /**
     * 반복하려면 true(truthy) 면 됨.
     */
    private RuleSource condition;

    /**
     * 각 반복 후 실행할 스텝.
     */
    private RuleSource step;

    /**
     * 조건이 충족되었을 때 실행할 규칙.
     */
    private Rule fallback;

    /**
     * 파라미터 설정자.
     *
     * @param initial   초기형.
     * @param condition 반복 조건형.
     * @param step      스텝형.
     * @param fallback  반복마다 실행할 규칙.
     */
    public RetryStep(final RuleSource initial,
                     final RuleSource condition,
                     final RuleSource step,
                     final Rule fallback) {
        this.initial = initial;
        this.condition = condition;
        this.step = step;
        this.fallback = fallback;
    }

    /**
     * Runs the initial expression, then while the condition is truthy executes the
     * fallback rule followed by the step expression.
     *
     * @param ctx current context
     * @param evl execution context
     * @return 규칙이 return 을 알리면 그 결과, 그 외에는 빈 결과.
     */
    @Override
    public final Result execute(final Request ctx,
                                           final ExecutionContext evl) {
        runStep(initial, ctx, evl);
        while (condition.resolve(ctx, evl).isTruthy()) {
            Result res = fallback.execute(ctx, evl);
            if (res.isBreak()) {
                return new Result(null);
            }
            if (!res.isReturn()) {
                runStep(step, ctx, evl);
            } else {
                return res;
            }
        }
        return new Result(null);
    }

    /**
     * 지정된 부분식 실행, null 인 경우 빈 결과를 반환합니다.
     *
     * @param expr 실행할 부분식.
     * @param ctx  current context
     * @param evl  execution context
     * @return 지정된 식을 실행한 결과 또는 빈 결과.
     */
    private static Result runStep(final RuleSource expr,
                                             final Request ctx,
                                             final ExecutionContext evl) {
        if (expr == null) {
            return new Result(null);
        }
        return expr.resolve(ctx, evl);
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
        sb.append(fallback);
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

        RetryStep rs = (RetryStep) obj;
        if (initial != null ? !initial.equals(rs.initial) : rs.initial != null) {
            return false;
        }
        if (condition != null ? !condition.equals(rs.condition) : rs.condition != null) {
            return false;
        }
        if (step != null ? !step.equals(rs.step) : rs.step != null) {
            return false;
        }
        return fallback != null ? fallback.equals(rs.fallback) : rs.fallback == null;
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
        result = 31 * result + (fallback != null ? fallback.hashCode()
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
