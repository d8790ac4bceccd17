/*
 * Wraps another RuleSource and evaluates to whatever that inner source finally resolves to,
 * passing the request scope and execution context through unchanged. Equality and hashing depend
 * only on the wrapped source, so two wrappers around equal inner sources compare equal and hash
 * alike. toString places the inner source's text between two decoded fragments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

public final class DelegatingAccessor extends RuleSource {
    private static int stepA;
    private static long seed = -5643078920974947679L;
    private static int stepB = 1;
    /**
     * The wrapped source; equals and hashCode accept it being null, and a null inner equals only
     * another null inner.
     */
    private RuleSource inner;

    public DelegatingAccessor(RuleSource inner, Endpoint endpoint) {
        super(endpoint);
        this.inner = inner;
    }

    @Override
    public final Result evaluate(Request scope, ExecutionContext executionContext) {
        int i = stepB + 43;
        stepA = i % 128;
        // Calls resolve rather than evaluate, so if the inner node yields another RuleSource it is
        // followed until a non-source value or a null result; the wrapper adds no transformation
        // of its own.
        Result result = this.inner.resolve(scope, executionContext);
        int i2 = stepA + 27;
        stepB = i2 % 128;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decodeString("", TextUtils.indexOf("", "", 0, 0) + 1).intern());
        stringBuilder.append(this.inner);
        stringBuilder.append(decodeString("", View.MeasureSpec.getMode(0) + 1).intern());
        String text = stringBuilder.toString();
        int c = stepA + 71;
        stepB = c % 128;
        if (c % 2 != 0) {
            return text;
        }
        ((DelegatingAccessor) null).superHashCode();
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = stepA + 75;
        stepB = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int i1 = stepB + 91;
            stepA = i1 % 128;
            // Matching on the exact runtime class means only another DelegatingAccessor can be
            // equal, never some other RuleSource with the same inner node.
            if (getClass() == obj.getClass()) {
                DelegatingAccessor other = (DelegatingAccessor) obj;
                if (this.inner != null) {
                    int i3 = stepA + 107;
                    stepB = i3 % 128;
                    return this.inner.equals(other.inner);
                }
                if (other.inner == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = stepB + 43;
        stepA = i % 128;
        // A null inner hashes to 0, which keeps hashCode consistent with equals, where two
        // null-inner wrappers are equal.
        if (this.inner == null) {
            int i2 = stepB + 59;
            stepA = i2 % 128;
            return 0;
        }
        return this.inner.hashCode();
    }

    // Decodes a hidden string literal by XOR against the seed.
    private static String decodeString(String str, int i) {
        if (str != null && str.isEmpty()) return "";
        char[] toCharArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (XorDecodeState.lock) {
            char[] decoded = XorDecodeState.prepare(seed, toCharArray, i);
            XorDecodeState.index = 4;
            while (XorDecodeState.index < decoded.length) {
                XorDecodeState.offset = XorDecodeState.index - 4;
                decoded[XorDecodeState.index] = (char) (decoded[XorDecodeState.index] ^ decoded[XorDecodeState.index % 4] ^ XorDecodeState.offset * seed);
                XorDecodeState.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    /**
     * Returns the identity-based Object hash, since RuleSource itself does not override hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
