package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.view.View;

public final class EqualityExpression extends ComparisonOperator {

    private static int flowCounter = 1;
    private static int flowState = 0;
    private static char tableWidth = 2;
    private static char[] table = {'!', '=', '\"', '#'};

    public EqualityExpression(RuleSource left, RuleSource right, Endpoint endpoint) {
        super(left, right, endpoint);
    }

    @Override
    final boolean matchesResult(int compareResult) {
        int i2 = flowCounter + 33;
        flowState = i2 % 128;
        if (compareResult == 0) {
            return false;
        }
        int i4 = flowState + 21;
        flowCounter = i4 % 128;
        return true;
    }

    @Override
    final boolean compareStrings(String left, String right) {
        if (left.equals(right)) {
            int i = flowState + 95;
            flowCounter = i % 128;
            return false;
        }
        int i3 = flowCounter + 19;
        flowState = i3 % 128;
        return true;
    }

    @Override
    final boolean compareObjects(Object left, Object right) {
        int i = flowState + 5;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            int i2 = 52 / 0;
            if (left == right) {
                int i3 = flowState + 87;
                flowCounter = i3 % 128;
                return false;
            }
        } else if (left == right) {
            int i3 = flowState + 87;
            flowCounter = i3 % 128;
            return false;
        }
        int i5 = flowState + 61;
        flowCounter = i5 % 128;
        return true;
    }

    @Override
    public final String getSymbol() {
        int i = flowCounter + 123;
        flowState = i % 128;
        float minVolume = AudioTrack.getMinVolume();
        String symbol = decode((byte) (105 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1))), View.getDefaultSize(0, 0) + 2, "\u0001\0").intern();
        int i3 = flowState + 1;
        flowCounter = i3 % 128;
        return symbol;
    }

    // Decodes character pairs through the embedded square table.
    private static String decode(byte b2, int i, String str) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (PairTableDecoderState.lock) {
            char[] cArr = table;
            char c2 = tableWidth;
            char[] cArr2 = new char[i];
            if (i % 2 != 0) {
                i--;
                cArr2[i] = (char) (charArray[i] - b2);
            }
            if (i > 1) {
                PairTableDecoderState.index = 0;
                while (PairTableDecoderState.index < i) {
                    PairTableDecoderState.first = charArray[PairTableDecoderState.index];
                    PairTableDecoderState.second = charArray[PairTableDecoderState.index + 1];
                    if (PairTableDecoderState.first == PairTableDecoderState.second) {
                        cArr2[PairTableDecoderState.index] = (char) (PairTableDecoderState.first - b2);
                        cArr2[PairTableDecoderState.index + 1] = (char) (PairTableDecoderState.second - b2);
                    } else {
                        PairTableDecoderState.firstRow = PairTableDecoderState.first / c2;
                        PairTableDecoderState.firstColumn = PairTableDecoderState.first % c2;
                        PairTableDecoderState.secondRow = PairTableDecoderState.second / c2;
                        PairTableDecoderState.secondColumn = PairTableDecoderState.second % c2;
                        if (PairTableDecoderState.firstColumn == PairTableDecoderState.secondColumn) {
                            PairTableDecoderState.firstRow = (PairTableDecoderState.firstRow + c2 - 1) % c2;
                            PairTableDecoderState.secondRow = (PairTableDecoderState.secondRow + c2 - 1) % c2;
                            int i2 = PairTableDecoderState.firstRow * c2 + PairTableDecoderState.firstColumn;
                            int i3 = PairTableDecoderState.secondRow * c2 + PairTableDecoderState.secondColumn;
                            cArr2[PairTableDecoderState.index] = cArr[i2];
                            cArr2[PairTableDecoderState.index + 1] = cArr[i3];
                        } else if (PairTableDecoderState.firstRow == PairTableDecoderState.secondRow) {
                            PairTableDecoderState.firstColumn = (PairTableDecoderState.firstColumn + c2 - 1) % c2;
                            PairTableDecoderState.secondColumn = (PairTableDecoderState.secondColumn + c2 - 1) % c2;
                            int i2 = PairTableDecoderState.firstRow * c2 + PairTableDecoderState.firstColumn;
                            int i3 = PairTableDecoderState.secondRow * c2 + PairTableDecoderState.secondColumn;
                            cArr2[PairTableDecoderState.index] = cArr[i2];
                            cArr2[PairTableDecoderState.index + 1] = cArr[i3];
                        } else {
                            int i2 = PairTableDecoderState.firstRow * c2 + PairTableDecoderState.secondColumn;
                            int i3 = PairTableDecoderState.secondRow * c2 + PairTableDecoderState.firstColumn;
                            cArr2[PairTableDecoderState.index] = cArr[i2];
                            cArr2[PairTableDecoderState.index + 1] = cArr[i3];
                        }
                    }
                    PairTableDecoderState.index += 2;
                }
            }
            result = new String(cArr2);
        }
        return result;
    }
}
