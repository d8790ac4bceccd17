/*
 * Negates the truthiness of a single operand and prints itself as a decoded prefix followed by the
 * operand. Its decryptString has the same shift, rotate and reverse steps as the one in
 * LessThanOperator, with seedU in place of seedG.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;

public final class NotOperator extends RuleSource {

    public NotOperator(RuleSource operand, Endpoint endpoint) {
        super(endpoint);
        this.operand = operand;
    }

    @Override
    public final Result evaluate(Request request, ExecutionContext executionContext) {
        // The operand is resolved on every evaluation and only its isTruthy value is used, so the
        // Result carries a plain boolean.
        return new Result(!operand.resolve(request, executionContext).isTruthy());
    }

    @Override
    public final String toString() {
        String text = new StringBuilder()
                .append(decryptString(1 - Color.argb(0, 0, 0, 0), false, -16777215 - Color.rgb(0, 0, 0), "\0", 145 - TextUtils.getCapsMode("", 0, 0)).intern())
                .append(operand).toString();
        int i = seedV + 95;
        seedT = i % 128;
        return text;
    }

    /**
     * Set once in the constructor and read by both evaluate and toString.
     */
    private RuleSource operand;

    private static int seedT;

    private static int seedU = 112;

    private static int seedV = 1;

    // Decodes a hidden string constant.
    private static String decryptString(int layers, boolean reversed, int length, String sourceData, int key) {
        char[] copiedData = (char[]) (sourceData != null ? sourceData.toCharArray() : sourceData);
        // RotationDecodeState fields are shared with other decoders, so they are accessed only under this
        // lock.
        synchronized (RotationDecodeState.lock) {
            char[] newData = new char[length];
            RotationDecodeState.counterA = 0;
            while (RotationDecodeState.counterA < length) {
                RotationDecodeState.counterC = copiedData[RotationDecodeState.counterA];
                // Each char is source plus key minus seedU, stored as a char, so the sum wraps
                // modulo 65536.
                newData[RotationDecodeState.counterA] = (char) (RotationDecodeState.counterC + key);
                newData[RotationDecodeState.counterA] -= seedU;
                RotationDecodeState.counterA++;
            }
            // With layers 1 and length 3, "xyz" becomes "yzx", as the first char moves to the end.
            if (layers > 0) {
                RotationDecodeState.counterB = layers;
                char[] temp = new char[length];
                System.arraycopy(newData, 0, temp, 0, length);
                System.arraycopy(temp, 0, newData, length - RotationDecodeState.counterB, RotationDecodeState.counterB);
                System.arraycopy(temp, RotationDecodeState.counterB, newData, 0, length - RotationDecodeState.counterB);
            }
            if (reversed){
                char[] reversedData = new char[length];
                RotationDecodeState.counterA = 0;
                while (RotationDecodeState.counterA < length) {
                    reversedData[RotationDecodeState.counterA] = (char) (newData[(length - RotationDecodeState.counterA) - 1]);
                    RotationDecodeState.counterA++;
                }
                newData = reversedData;
            }
            return new String(newData);
        }
    }

}
