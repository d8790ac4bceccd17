package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.List;

/**
 * Sequential step-node that runs a list of handlers in order.
 * Stops and returns as soon as one handler completes, is stopped, or is halted.
 */
public final class ChainedHandler extends Rule {
    private static int cycleIndex = 1;
    private static char separator = '\u0002';
    private static int callCounter;
    private static char[] charTable = new char[]{'{', '\n', ' ', '}'};
    private Rule[] handlers;

    public ChainedHandler(List<Rule> statements) {
        this.handlers = new Rule[statements.size()];
        statements.toArray(this.handlers);
    }

    @Override
    public final Result execute(Request request, ExecutionContext executionContext) {
        Result result = new Result(null);
        Request scope = new Request(request);
        Rule[] handlers = this.handlers;
        int length = handlers.length;
        int i = 0;
        while (true) {
            if ((i < length ? 52 : 82) != 52) {
                int counter = callCounter + 29;
                cycleIndex = counter % 128;
                return result;
            }
            result = handlers[i].execute(scope, executionContext);
            if (result.isReturn()) {
                return result;
            }
            int counter = callCounter + 117;
            cycleIndex = counter % 128;
            if (counter % 2 == 0) {
                boolean stopped = result.isBreak();
                int outcome;
                try {
                    ((ChainedHandler) null).superHashCode();
                    outcome = !stopped ? 90 : 41;
                } catch (Throwable e) {
                    throw e;
                }
                if (outcome == 41) {
                    return result;
                }
            } else if (result.isBreak()) {
                return result;
            }
            if ((result.isContinue() ? 97 : 28) == 97) {
                return result;
            }
            i++;
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        stringBuilder.append(decodeTable((byte) (105 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                (android.os.Process.myPid() >> 22) + 2, "\u0001\0").intern());
        Rule[] handlers = this.handlers;
        int length = handlers.length;
        int counter = cycleIndex + 53;
        callCounter = counter % 128;
        for (int i = 0; (i < length ? 1 : 0) == 1; i++) {
            int loopCounter = callCounter + 21;
            cycleIndex = loopCounter % 128;
            Rule handler = handlers[i];
            float complexToFloat = TypedValue.complexToFloat(0);
            stringBuilder.append(decodeTable((byte) (63 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                    View.resolveSize(0, 0) + 4, "____").intern());
            stringBuilder.append(handler.toString());
            stringBuilder.append(decodeTable((byte) (44 - View.resolveSizeAndState(0, 0, 0)),
                    1 - (ViewConfiguration.getScrollBarSize() >> 8), "6").intern());
        }
        return stringBuilder.append(decodeTable((byte) (114 - TextUtils.indexOf("", '0', 0, 0)),
                1 - View.MeasureSpec.makeMeasureSpec(0, 0), "\u00f0").intern()).toString();
    }

    @Override
    public final boolean equals(Object obj) {
        int counter = callCounter + 103;
        cycleIndex = counter % 128;
        int next;
        if ((counter % 2 == 0 ? 1 : 0) != 0) {
            int same;
            try {
                int trap = ((Object[]) null).length;
                same = this == obj ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (same == 1) {
                next = cycleIndex + 69;
                callCounter = next % 128;
                return true;
            }
        } else if (this == obj) {
            next = cycleIndex + 69;
            callCounter = next % 128;
            return true;
        }
        if (obj != null && (getClass() != obj.getClass() ? 83 : 90) == 90) {
            ChainedHandler chainedHandler = (ChainedHandler) obj;
            if ((this.handlers != null ? 39 : 58) != 58) {
                int counter2 = cycleIndex + 121;
                callCounter = counter2 % 128;
                return Arrays.equals(this.handlers, chainedHandler.handlers);
            }
            if (chainedHandler.handlers == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if ((this.handlers != null ? 60 : 83) != 83) {
            int counter = callCounter + 69;
            cycleIndex = counter % 128;
            int hashCode = Arrays.hashCode(this.handlers);
            int counter2 = callCounter + 63;
            cycleIndex = counter2 % 128;
            if ((counter2 % 2 == 0 ? 0 : 1) != 0) {
                return hashCode;
            }
            try {
                int trap = 97 / 0;
                return hashCode;
            } catch (Throwable e) {
                throw e;
            }
        }
        return 0;
    }

    // Decodes a string encoded as letter pairs over the character grid.
    private static String decodeTable(byte shift, int length, String str) {
        char[] encoded = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (DigraphState.lock) {
            char[] table = charTable;
            char c = separator;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (encoded[length] - shift);
            }
            if (length > 1) {
                DigraphState.index = 0;
                while (DigraphState.index < length) {
                    DigraphState.charA = encoded[DigraphState.index];
                    DigraphState.charB = encoded[DigraphState.index + 1];
                    if (DigraphState.charA == DigraphState.charB) {
                        decoded[DigraphState.index] = (char) (DigraphState.charA - shift);
                        decoded[DigraphState.index + 1] = (char) (DigraphState.charB - shift);
                    } else {
                        DigraphState.row1 = DigraphState.charA / c;
                        DigraphState.col1 = DigraphState.charA % c;
                        DigraphState.row2 = DigraphState.charB / c;
                        DigraphState.col2 = DigraphState.charB % c;
                        if (DigraphState.col1 == DigraphState.col2) {
                            DigraphState.row1 = ((DigraphState.row1 + c) - 1) % c;
                            DigraphState.row2 = ((DigraphState.row2 + c) - 1) % c;
                            int first = DigraphState.row1 * c + DigraphState.col1;
                            int second = (DigraphState.row2 * c) + DigraphState.col2;
                            decoded[DigraphState.index] = table[first];
                            decoded[DigraphState.index + 1] = table[second];
                        } else if (DigraphState.row1 == DigraphState.row2) {
                            DigraphState.col1 = ((DigraphState.col1 + c) - 1) % c;
                            DigraphState.col2 = ((DigraphState.col2 + c) - 1) % c;
                            int first = DigraphState.row1 * c + DigraphState.col1;
                            int second = (DigraphState.row2 * c) + DigraphState.col2;
                            decoded[DigraphState.index] = table[first];
                            decoded[DigraphState.index + 1] = table[second];
                        } else {
                            int first = DigraphState.row1 * c + DigraphState.col2;
                            int second = (DigraphState.row2 * c) + DigraphState.col1;
                            decoded[DigraphState.index] = table[first];
                            decoded[DigraphState.index + 1] = table[second];
                        }
                    }
                    DigraphState.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
