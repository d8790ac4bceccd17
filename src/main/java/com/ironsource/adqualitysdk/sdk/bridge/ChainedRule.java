package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * Runs {@code body} repeatedly for as long as {@code condition} resolves a match.
 *
 * <p>A break result from {@code body} ends the loop with an empty result; a
 * done result is returned as-is. When {@code condition} no longer matches, the
 * loop ends with an empty result.
 */
public final class ChainedRule extends Rule {

    private RuleSource condition;
    private Rule body;


    public ChainedRule(RuleSource condition, Rule body) {
        this.condition = condition;
        this.body = body;
    }

    @Override
    public final Result execute(Request request, ExecutionContext executionContext) {
        // The condition is evaluated again before every run of the body
        while (condition.resolve(request, executionContext).isTruthy()) {
            Result bodyResult = body.execute(request, executionContext);
            // A break stops the loop and yields an empty result
            if (bodyResult.isBreak()) {
                break;
            }
            // A finished result is returned as-is
            if (bodyResult.isReturn()) {
                return bodyResult;
            }
        }
        // No match (or a break): return an empty (no-op) result
        return new Result(null);
    }

    @Override
    public final String toString() {
        return decodeString(2 - (ViewConfiguration.getScrollBarSize() >> 8), true, View.MeasureSpec.getSize(0) + 7, "", 162 - ExpandableListView.getPackedPositionType(0L)).intern() + condition + decodeString(2 - (KeyEvent.getMaxKeyCode() >> 16), true, (byte) KeyEvent.getModifierMetaStateMask() + 3, "", View.MeasureSpec.getMode(0) + 111).intern() + body;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj != null ? '?' : '8') != '?') {
            return false;
        }
        if (getClass() != obj.getClass()) return false;
        ChainedRule chainedRule = (ChainedRule) obj;
        if (condition != null) {
            if (!condition.equals(chainedRule.condition)) return false;
        } else if (chainedRule.condition != null) {
            return false;
        }
        if (body != null) {
            return body.equals(chainedRule.body);
        }
        return chainedRule.body == null;
    }

    @Override
    public final int hashCode() {
        int result = (condition != null ? condition.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        return result;
    }

    // Shifts each char by the offset, then optionally rotates and reverses the result
    private static int decodeOffset =  75; private static String decodeString( int rotation,   boolean reverse,   int len,  String input,   int offset) {
            if (input != null && input.isEmpty()) return "";

            char[] encoded = (char[]) (input != null ? input.toCharArray() : input); String decoded; synchronized (RotationDecodeState.lock) {char[] decoded1 = new char[len];
            RotationDecodeState.counterA = 0; while (RotationDecodeState.counterA < len) {RotationDecodeState.counterC = encoded[RotationDecodeState.counterA]; decoded1[RotationDecodeState.counterA] = (char) (RotationDecodeState.counterC + offset);
            decoded1[RotationDecodeState.counterA] -= decodeOffset; RotationDecodeState.counterA++;

        } if (rotation > 0) {RotationDecodeState.counterB = rotation; char[] temp = new char[len];
            System.arraycopy(decoded1, 0, temp, 0, len); System.arraycopy(temp, 0, decoded1, len - RotationDecodeState.counterB, RotationDecodeState.counterB);
            System.arraycopy(temp, RotationDecodeState.counterB, decoded1, 0, len - RotationDecodeState.counterB);

        } if (reverse) {char[] reversed = new char[len]; RotationDecodeState.counterA = 0;
            while (RotationDecodeState.counterA < len) {reversed[RotationDecodeState.counterA] = decoded1[len - RotationDecodeState.counterA - 1]; RotationDecodeState.counterA++;}
            decoded1 = reversed;

        } decoded = new String(decoded1); }
        return decoded;
    }
}
