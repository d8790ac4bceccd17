package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

public final class AddExpression extends PairAccessor {

    private static int flowCounter = 1;
    private static int flowState = 0;
    private static char[] encodedChars = {21};

    public AddExpression(RuleSource left, RuleSource right, Endpoint endpoint) {
        super(left, right, endpoint);
    }

    @Override
    public final Result evaluate(Request request, ExecutionContext executionContext) {
        Result left = getLeft().resolve(request, executionContext);
        Result right = getRight().resolve(request, executionContext);
        if ((left.getValue() instanceof String) || (right.getValue() instanceof String)) {
            Result concatenation = new Result(new StringBuilder().append(left.getValue()).append(right.getValue()).toString());
            int i = flowCounter + 41;
            flowState = i % 128;
            if (i % 2 != 0) {
                Object obj = null;
                obj.hashCode();
            }
            return concatenation;
        }
        Number leftNumber = left.getNumber();
        Number rightNumber = right.getNumber();
        if (!(leftNumber instanceof Double) && !(rightNumber instanceof Double)) {
            if (!(leftNumber instanceof Long)) {
                int i = flowCounter + 33;
                flowState = i % 128;
                boolean isLong = rightNumber instanceof Long;
                if (i % 2 != 0) {
                    Object obj = null;
                    obj.hashCode();
                }
                if (!isLong) {
                    return new Result(Integer.valueOf(leftNumber.intValue() + rightNumber.intValue()));
                }
            }
            Result longSum = new Result(Long.valueOf(leftNumber.longValue() + rightNumber.longValue()));
            int i2 = flowCounter + 125;
            flowState = i2 % 128;
            if (i2 % 2 == 0) {
                return longSum;
            }
            Object obj2 = null;
            obj2.hashCode();
            return longSum;
        }
        Result doubleSum = new Result(Double.valueOf(leftNumber.doubleValue() + rightNumber.doubleValue()));
        int i3 = flowState + 91;
        flowCounter = i3 % 128;
        return doubleSum;
    }

    @Override
    public final String getSymbol() {
        int i = flowState + 121;
        flowCounter = i % 128;
        String symbol = decode(false, "\u0001", new int[]{0, 1, 0, 0}).intern();
        int i3 = flowCounter + 81;
        flowState = i3 % 128;
        return symbol;
    }

    // Rebuilds a string from the embedded table using bit flags, rotation, reversal and offset.
    private static String decode(boolean z, String str, int[] iArr) {
        String str2;
        byte[] bytes;
        try {
            if (str != null) {
                bytes = str.getBytes("ISO-8859-1");
            } else {
                bytes = null;
            }
            synchronized (BitDecoderState.lock) {
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = encodedChars;
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, i, cArr2, 0, i2);
                if (bytes != null) {
                    char[] cArr3 = new char[i2];
                    BitDecoderState.index = 0;
                    char c2 = 0;
                    while (BitDecoderState.index < i2) {
                        if (bytes[BitDecoderState.index] == 1) {
                            cArr3[BitDecoderState.index] = (char) (((cArr2[BitDecoderState.index] << 1) + 1) - c2);
                        } else {
                            cArr3[BitDecoderState.index] = (char) ((cArr2[BitDecoderState.index] << 1) - c2);
                        }
                        c2 = cArr3[BitDecoderState.index];
                        BitDecoderState.index++;
                    }
                    cArr2 = cArr3;
                }
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    System.arraycopy(cArr4, 0, cArr2, i2 - i4, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i2 - i4);
                }
                if (z) {
                    char[] cArr5 = new char[i2];
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < i2) {
                        cArr5[BitDecoderState.index] = cArr2[(i2 - BitDecoderState.index) - 1];
                        BitDecoderState.index++;
                    }
                    cArr2 = cArr5;
                }
                if (i3 > 0) {
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < i2) {
                        cArr2[BitDecoderState.index] = (char) (cArr2[BitDecoderState.index] - iArr[2]);
                        BitDecoderState.index++;
                    }
                }
                str2 = new String(cArr2);
            }
            return str2;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
