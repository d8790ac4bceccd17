/*
 * Base for two-operand nodes that hold a left and a right RuleSource, with subclasses supplying
 * the operator text through getSymbol. toString prints the left text, a decoded fragment, the
 * symbol, the right text and a closing fragment. Equality requires the same concrete class and
 * equal operands pairwise, so two different subclasses with equal operands are never equal.
 * hashCode combines the operands as 31 * left + right.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

public abstract class PairAccessor extends RuleSource {
    private static char keyA3 = 64730;
    private static int phaseA;
    private static int phaseB = 1;
    private static char keyB3 = 24506;
    private static char keyC2 = 26099;
    private static char keyD2 = 14496;
    private RuleSource left;
    private RuleSource right;

    /**
     * Package-private, so only classes in this package can create these nodes.
     */
    PairAccessor(RuleSource left, RuleSource right, Endpoint endpoint) {
        super(endpoint);
        this.left = left;
        this.right = right;
    }

    /**
     * Accessor for the left operand, which toString uses.
     */
    final RuleSource getLeft() {
        int i = phaseA + 103;
        phaseB = i % 128;
        RuleSource ruleSource = this.left;
        if (i % 2 == 0) {
            ((PairAccessor) null).superHashCode();
        }
        int i1 = phaseA + 19;
        phaseB = i1 % 128;
        if (i1 % 2 != 0) {
            return ruleSource;
        }
        ((PairAccessor) null).superHashCode();
        return ruleSource;
    }

    /**
     * Accessor for the right operand, which toString uses.
     */
    final RuleSource getRight() {
        int i = phaseB + 23;
        phaseA = i % 128;
        RuleSource ruleSource = this.right;
        int i2 = phaseB + 59;
        phaseA = i2 % 128;
        return ruleSource;
    }

    /** The operator's text, which toString prints between the operands. */
    public abstract String getSymbol();

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getLeft().toString());
        stringBuilder.append(decodeString("", (ViewConfiguration.getPressedStateDuration() >> 16) + 1).intern());
        stringBuilder.append(getSymbol());
        stringBuilder.append(getRight().toString());
        stringBuilder.append(decodeString("", 1 - View.resolveSize(0, 0)).intern());
        String result = stringBuilder.toString();
        int i = phaseB + 73;
        phaseA = i % 128;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            int i = phaseB + 107;
            phaseA = i % 128;
            return i % 2 == 0;
        }
        if (obj != null && getClass() == obj.getClass()) {
            PairAccessor pairAccessor = (PairAccessor) obj;
            // A null left operand matches only a null left operand, and any mismatch returns false
            // before the right side is checked.
            if (this.left != null) {
                int i = phaseA + 17;
                phaseB = i % 128;
                if (!this.left.equals(pairAccessor.left)) {
                    return false;
                }
            } else if (pairAccessor.left != null) {
                return false;
            }
            // A null right operand matches only a null right operand.
            if (this.right == null) {
                return pairAccessor.right == null;
            }
            int i = phaseB + 107;
            phaseA = i % 128;
            return this.right.equals(pairAccessor.right);
        }
        int i = phaseA + 57;
        phaseB = i % 128;
        return false;
    }

    @Override
    public int hashCode() {
        int i = phaseB + 119;
        phaseA = i % 128;
        int hashCode;
        if (this.left != null) {
            int i4 = phaseB + 41;
            phaseA = i4 % 128;
            hashCode = this.left.hashCode();
            if (i4 % 2 != 0) {
                ((PairAccessor) null).superHashCode();
            }
        } else {
            hashCode = 0;
        }
        // A null operand contributes 0 to the hash; a left hash of 3 and a right hash of 5 give 3
        // * 31 + 5 = 98.
        int i2 = hashCode * 31;
        int rightHash = 0;
        if (this.right != null) {
            int i5 = phaseA + 121;
            phaseB = i5 % 128;
            rightHash = this.right.hashCode();
            if (i5 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        } else {
            int i5 = phaseA + 1;
            phaseB = i5 % 128;
        }
        return i2 + rightHash;
    }

    // Decodes a hidden string literal two characters at a time.
    private static String decodeString(String str, int i) {
        if (str != null && str.isEmpty()) return "";
        char[] toCharArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (BlockDecodeState.lock) {
            char[] cArr2 = new char[toCharArray.length];
            BlockDecodeState.index = 0;
            char[] cArr = new char[2];
            while (BlockDecodeState.index < toCharArray.length) {
                cArr[0] = toCharArray[BlockDecodeState.index];
                cArr[1] = toCharArray[BlockDecodeState.index + 1];
                int i3 = 58224;
                for (int i2 = 0; i2 < 16; i2++) {
                    cArr[1] = (char) (cArr[1] - (((cArr[0] + i3) ^ ((cArr[0] << 4) + keyC2)) ^ ((cArr[0] >>> 5) + keyA3)));
                    cArr[0] = (char) (cArr[0] - (((cArr[1] + i3) ^ ((cArr[1] << 4) + keyD2)) ^ ((cArr[1] >>> 5) + keyB3)));
                    i3 -= 40503;
                }
                cArr2[BlockDecodeState.index] = cArr[0];
                cArr2[BlockDecodeState.index + 1] = cArr[1];
                BlockDecodeState.index += 2;
            }
            result = new String(cArr2, 0, i);
        }
        return result;
    }

    /**
     * Returns the identity-based Object hash inherited through RuleSource.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
