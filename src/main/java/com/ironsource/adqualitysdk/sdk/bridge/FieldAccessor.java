/*
 * Reads a named member from the value produced by an inner source. When that value is an
 * ExecutionContext, the name is looked up as a key in the context; for any other value, the field
 * is read by reflection from the value's own class. Reflection failures become a Result holding
 * null instead of an exception. Equality and hashing combine the inner source and the name, and
 * toString prints the inner text, a decoded separator and the name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class FieldAccessor extends RuleSource {
    private static int stepA;
    private static int stepB = 1;
    private static int stepC;
    private static char keyA2 = 11914;
    private static long keyB2 = 0;
    private RuleSource inner;
    /**
     * The member to read, used both as a context key and as a reflective field name.
     */
    private String fieldName;

    public FieldAccessor(RuleSource inner, String fieldName, Endpoint endpoint) {
        super(endpoint);
        this.inner = inner;
        this.fieldName = fieldName;
    }

    @Override
    public final Result evaluate(Request scope, ExecutionContext executionContext) {
        int i1 = stepA + 61;
        stepB = i1 % 128;
        // resolve follows chained sources, so value is already the final non-source value.
        Object value = this.inner.resolve(scope, executionContext).getValue();
        // Contexts are checked first, so their entries are read by key and never through
        // reflection.
        if (value instanceof ExecutionContext) {
            return new Result(((ExecutionContext) value).get(this.fieldName));
        }
        Result result;
        try {
            // getDeclaredField sees only fields declared on the value's exact class, not inherited
            // ones. A missing field, an inaccessible private field, or a null value (getClass
            // throws NullPointerException) all land in the catch and yield Result(null).
            result = new Result(value.getClass().getDeclaredField(this.fieldName).get(value));
        } catch (Exception e) {
            return new Result(null);
        }
        int i3 = stepB + 93;
        stepA = i3 % 128;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.inner.toString());
        // The separator between the inner text and the field name comes from the key-stream
        // decoder with these computed arguments.
        stringBuilder.append(decodeString(TextUtils.indexOf("", "") - 501610421, "\0\0\0\0",
                (char) (59079 - TextUtils.getCapsMode("", 0, 0)), "", "").intern());
        stringBuilder.append(this.fieldName);
        String text = stringBuilder.toString();
        int i1 = stepB + 63;
        stepA = i1 % 128;
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int i1 = stepB + 9;
            stepA = i1 % 128;
            if (getClass() == obj.getClass()) {
                FieldAccessor fieldAccessor = (FieldAccessor) obj;
                RuleSource ruleSource = this.inner;
                // Inner sources are compared null-safely; a mismatch returns false before the
                // names are examined.
                if (ruleSource != null ? !ruleSource.equals(fieldAccessor.inner) : fieldAccessor.inner != null) {
                    return false;
                }
                String name = this.fieldName;
                String otherName = fieldAccessor.fieldName;
                // Names are compared with String.equals, and a null name matches only another null
                // name.
                if (name != null) {
                    return name.equals(otherName);
                }
                if (otherName == null) {
                    return true;
                }
                int i3 = stepA + 83;
                stepB = i3 % 128;
                if (i3 % 2 != 0) {
                    return false;
                }
                int zero = 13 / 0;
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * innerHash + nameHash, with 0 for a null part; an inner hash of 2 and
        // the name "a" (hash 97) give 62 + 97 = 159.
        int hashCode = (this.inner != null ? this.inner.hashCode() : 0) * 31;
        int nameHash = 0;
        int i4;
        if (this.fieldName != null) {
            nameHash = this.fieldName.hashCode();
            i4 = stepB + 111;
        } else {
            i4 = stepB + 125;
        }
        stepA = i4 % 128;
        return hashCode + nameHash;
    }

    // Decodes a hidden string literal with a key-driven character stream.
    private static String decodeString(int i, String str, char c, String str2, String str3) {
        if (str3 != null && str3.isEmpty()) return "";
        char[] seedChars = str3 != null ? str3.toCharArray() : null;
        char[] dataChars = str2 != null ? str2.toCharArray() : null;
        char[] keyChars = str != null ? str.toCharArray() : null;
        String result;
        synchronized (KeyStreamDecodeState.lock) {
            char[] state = seedChars.clone();
            char[] key = keyChars.clone();
            state[0] = (char) (c ^ state[0]);
            key[2] += (char) i;
            int length = dataChars.length;
            char[] out = new char[length];
            KeyStreamDecodeState.index = 0;
            while (KeyStreamDecodeState.index < length) {
                int i2 = (KeyStreamDecodeState.index + 2) % 4;
                int i3 = (KeyStreamDecodeState.index + 3) % 4;
                KeyStreamDecodeState.streamChar = (char) ((state[KeyStreamDecodeState.index % 4] * 32718 + key[i2]) % 65535);
                key[i3] = (char) ((state[i3] * 32718 + key[i2]) / 65535);
                state[i3] = KeyStreamDecodeState.streamChar;
                out[KeyStreamDecodeState.index] = (char) (state[i3] ^ dataChars[KeyStreamDecodeState.index] ^ keyB2 ^ stepC ^ keyA2);
                KeyStreamDecodeState.index++;
            }
            result = new String(out);
        }
        return result;
    }
}
