package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;

/**
 * Less-than operator. A match requires a strictly negative comparison result.
 */
public final class LessThanOperator extends ComparisonOperation {

    public LessThanOperator(RuleSource leftAccessor, RuleSource rightAccessor, Endpoint endpoint) {
        super(leftAccessor, rightAccessor, endpoint);
    }

    @Override
    final boolean matchesResult(int compareResult) {
        int i = seedE + 25;
        seedF = i % 128;
        boolean matches = true;
        if (i % 2 == 0) {
            try {
                ((LessThanOperator) null).hashCode();
                if (compareResult < 0)
                    matches = true;
                else
                    matches = false;
            } catch (Throwable e) {
                throw e;
            }
        } else if (compareResult < 0) {
            matches = true;
        } else {
            matches = false;
        }
        if (matches) {
            int i2 = seedE + 87;
            seedF = i2 % 128;
            if (i2 % 2 != 0) {
                return true;
            }
            try {
                int i3 = 95 / 0;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    @Override
    public final String getSymbol() {
        int i = seedF + 109;
        seedE = i % 128;
        return (i % 2 == 0
                ? decryptString(-TextUtils.lastIndexOf("", '0', 0), false, AndroidCharacter.getMirror('0') - 47, "\0", 132 - android.os.Process.getGidForName(""))
                : decryptString(-TextUtils.lastIndexOf("", 'v', 0), false, AndroidCharacter.getMirror('\t') + 14, "\0", android.os.Process.getGidForName("") + 2002)).intern();
    }

    private static int seedE;

    private static int seedF = 1;

    private static int seedG = 73;

    // Decodes a hidden string constant.
    private static String decryptString(int shift, boolean reverse, int length, String source, int subtract) {
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        synchronized (Constants2.lock) {
            char[] output = new char[length];
            Constants2.counterA = 0;
            while (Constants2.counterA < length) {
                Constants2.counterC = chars[Constants2.counterA];
                output[Constants2.counterA] = (char) (Constants2.counterC + subtract);
                output[Constants2.counterA] = (char) (output[Constants2.counterA] - seedG);
                Constants2.counterA++;
            }
            // A positive shift rotates the output left by shift positions. For example, shift 1
            // turns "abc" into "bca".
            if (shift > 0) {
                Constants2.counterB = shift;
                char[] temp = new char[length];
                System.arraycopy(output, 0, temp, 0, length);
                System.arraycopy(temp, 0, output, length - Constants2.counterB, Constants2.counterB);
                System.arraycopy(temp, Constants2.counterB, output, 0, length - Constants2.counterB);
            }
            // Reversal is applied after the rotation, so the order of the two steps matters.
            if (reverse) {
                char[] reversed = new char[length];
                Constants2.counterA = 0;
                while (Constants2.counterA < length) {
                    reversed[Constants2.counterA] = output[(length - Constants2.counterA) - 1];
                    Constants2.counterA++;
                }
                output = reversed;
            }
            return new String(output);
        }
    }

}
