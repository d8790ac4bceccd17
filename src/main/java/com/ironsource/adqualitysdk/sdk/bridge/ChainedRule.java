package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * Runs {@code second} repeatedly for as long as {@code first} resolves a match.
 *
 * <p>A break result from {@code second} ends the loop with an empty result; a
 * done result is returned as-is. When {@code first} no longer matches, the
 * loop ends with an empty result.
 */
public final class ChainedRule extends Rule {

    private RuleSource first;
    private Rule second;


    public ChainedRule(RuleSource first, Rule second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Result execute(Request request, ExecutionContext context) {
        // The first step is evaluated again before every run of the second one
        while (first.resolve(request, context).isTruthy()) {
            Result secondResult = second.execute(request, context);
            // A break stops the loop and yields an empty result
            if (secondResult.isBreak()) {
                break;
            }
            // A finished result is returned as-is
            if (secondResult.isReturn()) {
                return secondResult;
            }
        }
        // No match (or a break): return an empty (no-op) result
        return new Result(null);
    }

    @Override
    public final String toString() {
        return decodeString(2 - (ViewConfiguration.getScrollBarSize() >> 8), true, View.MeasureSpec.getSize(0) + 7, "", 162 - ExpandableListView.getPackedPositionType(0L)).intern() + first + decodeString(2 - (KeyEvent.getMaxKeyCode() >> 16), true, (byte) KeyEvent.getModifierMetaStateMask() + 3, "", View.MeasureSpec.getMode(0) + 111).intern() + second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj != null ? '?' : '8') != '?') {
            return false;
        }
        if (getClass() != obj.getClass()) return false;
        ChainedRule chainedRule = (ChainedRule) obj;
        if (first != null) {
            if (!first.equals(chainedRule.first)) return false;
        } else if (chainedRule.first != null) {
            return false;
        }
        if (second != null) {
            return second.equals(chainedRule.second);
        }
        return chainedRule.second == null;
    }

    @Override
    public final int hashCode() {
        int result = (first != null ? first.hashCode() : 0);
        result = 31 * result + (second != null ? second.hashCode() : 0);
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
