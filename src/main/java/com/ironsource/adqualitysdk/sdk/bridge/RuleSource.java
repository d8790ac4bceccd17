/*
 * Base of the rule-expression nodes. Each node keeps the Endpoint it came from, for line numbers
 * and descriptions, and subclasses implement evaluate against a Request scope and an
 * ExecutionContext. Callers go through resolve, which re-evaluates while a result's value is
 * itself a node, so a node can return another node to be evaluated in its place. joinParts renders
 * a list of values with separators and wraps strings in decoded delimiters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public abstract class RuleSource {
    private static int phase;
    private static int mark = 1;
    private static char keyA = 41540;
    private static char keyB = 421;
    private static char keyC = 46416;
    private static char keyD = 56685;
    /**
     * Where this node came from; it may be null, and getLine and describe each handle that case.
     */
    private Endpoint source;

    public RuleSource(Endpoint endpoint) {
        source = endpoint;
    }

    /**
     * May return null, which resolve passes back to its caller unchanged.
     */
    public abstract Result evaluate(Request scope, ExecutionContext executionContext);

    // Keeps evaluating while the result's value is itself another RuleSource.
    public final Result resolve(Request scope, ExecutionContext executionContext) {
        RuleSource ruleSource = this;
        while (true) {
            Result result = ruleSource.evaluate(scope, executionContext);
            // A null result ends the chain at once and is returned as it is.
            if (result == null) {
                return result;
            }
            int i = mark + 103;
            phase = i % 128;
            if (!(result.getValue() instanceof RuleSource)) {
                return result;
            }
            int i2 = mark + 29;
            phase = i2 % 128;
            boolean z = i2 % 2 != 0;
            // The next pass evaluates the returned node with the same scope and context; a chain
            // that leads back to a node already visited never ends.
            ruleSource = (RuleSource) result.getValue();
            if (z) {
                int length = ((Object[]) null).length;
            }
            int i4 = phase + 89;
            mark = i4 % 128;
        }
    }

    /**
     * Puts a decoded separator before every part except the first, wraps String parts in decoded
     * delimiters on both sides, and appends all other parts through StringBuilder.append(Object),
     * which writes a null part as "null". An empty array gives an empty string. For the parts "a"
     * and 1, the result is the opening delimiter, a, the closing delimiter, the separator, then 1.
     */
    static String joinParts(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object obj : parts) {
            int i = phase + 21;
            mark = i % 128;
            if (!first) {
                sb.append(decodeString("", 1 - ExpandableListView.getPackedPositionChild(0L)).intern());
            }
            if (obj instanceof String) {
                sb.append(decodeString("", 1 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
                sb.append(obj);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                sb.append(decodeString("", zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1).intern());
            } else {
                sb.append(obj);
            }
            first = false;
        }
        String result = sb.toString();
        int i = phase + 123;
        mark = i % 128;
        return result;
    }

    /**
     * Returns -1 when there is no source, otherwise the source's own line.
     */
    public final int getLine() {
        int i = phase + 123;
        mark = i % 128;
        if (i % 2 == 0) {
            int zero = 71 / 0;
        }
        if (this.source == null) {
            return -1;
        }
        int line = this.source.getLine();
        int i1 = phase + 121;
        mark = i1 % 128;
        if (i1 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return line;
    }

    /**
     * With a source, returns a decoded prefix followed by the source's text; without one, it
     * returns an empty string.
     */
    public final String describe() {
        int i = mark + 83;
        phase = i % 128;
        if (this.source != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(decodeString("", 10 - TextUtils.lastIndexOf("", '0')).intern());
            stringBuilder.append(this.source);
            return stringBuilder.toString();
        }
        int i2 = mark + 111;
        phase = i2 % 128;
        if (i2 % 2 != 0) {
            int zero = 17 / 0;
        }
        return "";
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
                    cArr[1] = (char) (cArr[1] - (((cArr[0] + i3) ^ ((cArr[0] << 4) + keyB)) ^ ((cArr[0] >>> 5) + keyD)));
                    cArr[0] = (char) (cArr[0] - (((cArr[1] + i3) ^ ((cArr[1] << 4) + keyC)) ^ ((cArr[1] >>> 5) + keyA)));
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
}
