/*
 * Implements the strict greater-than test on the int result it is handed and decodes its operator
 * symbol with a key-stream routine. decryptChars builds four-slot state arrays from keyVals and
 * charKey and steps them once per source char. It XORs each step's value with the source char and
 * three static fields, all under the KeyStreamDecodeState lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.MotionEvent;

public final class GreaterThanOperator extends ComparisonOperation {

    public GreaterThanOperator(RuleSource leftAccessor, RuleSource rightAccessor, Endpoint endpoint) {
        super(leftAccessor, rightAccessor, endpoint);
    }

    @Override
    final boolean matchesResult(int compareResult) {
        int i = seedM + 11;
        seedO = i % 128;
        char flag;
        if (i % 2 != 0) {
            try {
                int i2 = 5 / 0;
                flag = compareResult > 0 ? (char) 20 : (char) 5;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            flag = compareResult > 0 ? (char) 20 : (char) 5;
        }
        // flag is 20 only when compareResult is above 0, so 0 and negative results return false.
        if (flag != 20) {
            int i3 = seedM + 33;
            seedO = i3 % 128;
            return false;
        }
        int i5 = seedM + 121;
        seedO = i5 % 128;
        boolean even = i5 % 2 == 0;
        char c = even ? '\n' : (char) 30;
        if (c == '\n') {
            return true;
        }
        try {
            int i6 = 74 / 0;
            return true;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getSymbol() {
        int i = seedO + 53;
        seedM = i % 128;
        String symbol = decryptChars(53086116 - Color.blue(0), "\0\0\0\0", (char) (64753 - MotionEvent.axisFromString("")), "\u72a2", "\ua463\u2a07\uf203\u2dfc").intern();
        int i2 = seedO + 63;
        seedM = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                ((GreaterThanOperator) null).hashCode();
                return symbol;
            } catch (Throwable e) {
                throw e;
            }
        }
        return symbol;
    }

    private static int seedM = 1;

    private static int seedO;

    private static int seedQ;

    private static long seedN;

    private static char seedP = 5397;

    // Decodes a hidden string constant.
    private static String decryptChars(int shift, String charKey, char mod, String source, String keyVals) {
        char[] sourceChars = (char[]) (source != null ? source.toCharArray() : source);
        char[] keyChars = (char[]) (keyVals != null ? keyVals.toCharArray() : keyVals);
        char[] charKeyChars = (char[]) (charKey != null ? charKey.toCharArray() : charKey);
        int shift2 = shift;
        synchronized (KeyStreamDecodeState.lock) {
            // Both arrays are cloned so the key arguments stay unchanged. Before the first step,
            // mod is XORed into slot 0 of the key state and shift is added to slot 2 of the char
            // state.
            char[] keyState = (char[]) keyChars.clone();
            char[] charValue = (char[]) charKeyChars.clone();
            keyState[0] = (char) (keyState[0] ^ mod);
            charValue[2] = (char) (charValue[2] + shift2);
            int length = sourceChars.length;
            char[] output = new char[length];
            KeyStreamDecodeState.index = 0;
            while (KeyStreamDecodeState.index < length) {
                int i = (KeyStreamDecodeState.index + 2) % 4;
                int i2 = (KeyStreamDecodeState.index + 3) % 4;
                // For position k, the value is (keyState[k mod 4] times 32718 plus charValue[(k+2)
                // mod 4]) mod 65535. A carry built the same way from the old keyState[(k+3) mod 4]
                // is divided by 65535 into charValue[(k+3) mod 4], then the value replaces
                // keyState[(k+3) mod 4]. The largest product, 65535 times 32718 plus 65535 =
                // 2144239665, still fits in an int.
                KeyStreamDecodeState.streamChar = (char) (((keyState[KeyStreamDecodeState.index % 4] * 32718) + charValue[i]) % 65535);
                charValue[i2] = (char) (((keyState[i2] * 32718) + charValue[i]) / 65535);
                keyState[i2] = KeyStreamDecodeState.streamChar;
                output[KeyStreamDecodeState.index] = (char) (int) (keyState[i2] ^ sourceChars[KeyStreamDecodeState.index] ^ seedN ^ seedQ ^ seedP);
                KeyStreamDecodeState.index++;
            }
            return new String(output);
        }
    }

}
