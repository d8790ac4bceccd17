/*
 * Implements the strict less-than test on the int result it is handed. It decodes its operator
 * symbol by shifting each char, rotating the array and optionally reversing it. decryptString
 * works on the shared RotationDecodeState fields under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;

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
        // matches holds whether compareResult is below 0, so 0 and positive values reach the final
        // return false.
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
        // The branches differ only in how their arguments are built from platform calls. Both pass
        // reverse as false, so only the rotation reorders the chars.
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
        synchronized (RotationDecodeState.lock) {
            // length sets the output size, so source needs at least length chars. Each char
            // becomes source char plus subtract minus seedG, cut to 16 bits.
            char[] output = new char[length];
            RotationDecodeState.counterA = 0;
            while (RotationDecodeState.counterA < length) {
                RotationDecodeState.counterC = chars[RotationDecodeState.counterA];
                output[RotationDecodeState.counterA] = (char) (RotationDecodeState.counterC + subtract);
                output[RotationDecodeState.counterA] = (char) (output[RotationDecodeState.counterA] - seedG);
                RotationDecodeState.counterA++;
            }
            // A positive shift rotates left by that many places and needs shift no greater than
            // length. With length 5 and shift 2, "abcde" becomes "cdeab": temp[0..2) moves to the
            // end and temp[2..5) to the front.
            if (shift > 0) {
                RotationDecodeState.counterB = shift;
                char[] temp = new char[length];
                System.arraycopy(output, 0, temp, 0, length);
                System.arraycopy(temp, 0, output, length - RotationDecodeState.counterB, RotationDecodeState.counterB);
                System.arraycopy(temp, RotationDecodeState.counterB, output, 0, length - RotationDecodeState.counterB);
            }
            // When reverse is set, position p takes the char at length-1-p after the rotation, so
            // "cdeab" would become "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                RotationDecodeState.counterA = 0;
                while (RotationDecodeState.counterA < length) {
                    reversed[RotationDecodeState.counterA] = output[(length - RotationDecodeState.counterA) - 1];
                    RotationDecodeState.counterA++;
                }
                output = reversed;
            }
            return new String(output);
        }
    }

}
