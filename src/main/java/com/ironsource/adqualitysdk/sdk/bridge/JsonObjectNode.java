/*
 * Evaluates an object literal whose members are other RuleSource nodes. evaluate resolves every
 * child with the same request and context and puts each value under its key in a new JSONObject,
 * which it returns as a Result. Keys pass through StringInterner when the node is built. toString
 * renders the members between pieces of text from decodeString. equals and hashCode look only at
 * the children map. decodeString works like a Playfair digraph cipher over the alphabet grid,
 * using DigraphState's static fields as scratch under DigraphState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectNode extends RuleSource {

    /**
     * This field is assigned only here and is never set to null, so the null branches in equals
     * and hashCode are not reached for instances built by the constructor.
     */
    private Map<String, RuleSource> children = new HashMap<>();
    // The counters only drive opaque predicates: counterA stays even and counterB odd,
    // so the throwing branches are never taken.
    private static int counterB = 1;
    private static int counterA = 0;
    private static char modulus = 5;
    private static char[] alphabet = new char[]{};
    /**
     * Entries are copied into this node's own map, so later changes to the caller's map do not
     * alter it, although the child nodes themselves are shared.
     */
    public JsonObjectNode(Map<String, RuleSource> members, Endpoint endpoint) {
        super(endpoint);

        for (String key : members.keySet()) {
            this.children.put(StringInterner.intern(key), members.get(key));
        }
    }

    @Override
    public final Result evaluate(Request request, ExecutionContext executionContext) {
        JSONObject json = new JSONObject();
        // Iteration follows HashMap order, so both the JSON fields and the toString output may
        // differ from the order in which the members were given.
        Iterator<String> it = this.children.keySet().iterator();
        counterA = (counterB + 11) % 128;
        while (it.hasNext()) {
            int i = counterA + 89;
            counterB = i % 128;
            if (i % 2 == 0) {
                String key = it.next();
                Result value = this.children.get(key).resolve(request, executionContext);
                try {
                    // When put throws a JSONException, the error is logged with the context's tag
                    // and describe(), and that member is left out while the loop continues with
                    // the rest.
                    json.put(key, value.getValue());
                } catch (JSONException e) {
                    Logger.log(executionContext.getTag(), new StringBuilder().append(decodeString((byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 16), 24 - TextUtils.lastIndexOf("", '0'), "").intern()).append(describe()).toString(), e);
                    continue;
                }
                ((JsonObjectNode) null).superHashCode();
            } else {
                String key = it.next();
                Result value = this.children.get(key).resolve(request, executionContext);
                try {
                    json.put(key, value.getValue());
                } catch (JSONException e) {
                    Logger.log(executionContext.getTag(), new StringBuilder().append(decodeString((byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 16), 24 - TextUtils.lastIndexOf("", '0'), "").intern()).append(describe()).toString(), e);
                }
            }
        }
        // A node with no members yields an empty JSONObject.
        return new Result(json);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString((byte) (Gravity.getAbsoluteGravity(0, 0) + 26), 1 - TextUtils.getOffsetBefore("", 0), "").intern());
        // first suppresses the separator before the first entry only. Each later entry is preceded
        // by one separator.
        boolean first = true;
        Iterator<String> it = this.children.keySet().iterator();
        counterA = (counterB + 91) % 128;
        while (it.hasNext()) {
            int i = counterA + 77;
            counterB = i % 128;
            String next;
            if (i % 2 != 0) {
                next = it.next();
                if (!first) {
                    sb.append(decodeString((byte) (MotionEvent.axisFromString("") + 21), 2 - (ViewConfiguration.getPressedStateDuration() >> 16), "").intern());
                }
            } else {
                next = it.next();
                int length = ((Object[]) null).length;
                if (!first) {
                    sb.append(decodeString((byte) (MotionEvent.axisFromString("") + 21), 2 - (ViewConfiguration.getPressedStateDuration() >> 16), "").intern());
                }
            }
            // Each entry is written as a decoded prefix, the key, decoded middle text, and then
            // the child's own toString.
            sb.append(decodeString((byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 101), -android.os.Process.getGidForName(""), "").intern());
            sb.append(next);
            sb.append(decodeString((byte) (58 - (byte) KeyEvent.getModifierMetaStateMask()), 4 - Gravity.getAbsoluteGravity(0, 0), "").intern());
            sb.append(this.children.get(next));
            first = false;
        }
        byte b = (byte) (87 - (ViewConfiguration.getEdgeSlop() >> 16));
        long uptimeMillis = SystemClock.uptimeMillis();
        sb.append(decodeString(b, uptimeMillis < 0 ? -1 : uptimeMillis == 0 ? 0 : 1, "").intern());
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        int i = counterB + 111;
        counterA = i % 128;
        if (i % 2 == 0) {
            // Exact class equality is required, and after that only the children maps are
            // compared, so the Endpoint passed to the constructor does not affect equality.
            if (getClass() != obj.getClass()) {
                return false;
            }
        } else {
            int i2 = 99 / 0;
            if (getClass() != obj.getClass()) {
                return false;
            }
        }
        JsonObjectNode other = (JsonObjectNode) obj;
        if (this.children != null) {
            return this.children.equals(other.children);
        }
        if (other.children == null) {
            int i3 = counterA + 39;
            counterB = i3 % 128;
            return i3 % 2 != 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        counterA = (counterB + 3) % 128;
        if (this.children == null) {
            return 0;
        }
        // Uses the map's hash, which keeps it consistent with equals comparing the same map.
        int hashCode = this.children.hashCode();
        int i = counterB + 39;
        counterA = i % 128;
        if (i % 2 == 0) {
            return hashCode;
        }
        int i2 = 26 / 0;
        return hashCode;
    }

    /**
     * b is subtracted in the pass-through cases, i is the output length, and modulus is the grid
     * width. An empty input returns before any table lookup.
     */
    private static String decodeString(byte b, int i, String str) {
        if (str != null && str.isEmpty()) return "";
        char[] charArray = null;
        if (str != null) {
            charArray = str.toCharArray();
        }
        synchronized (DigraphState.lock) {
            char[] cArr = alphabet;
            char c = modulus;
            char[] cArr2 = new char[i];
            // With an odd length, the last char is shifted by b on its own, and pairing covers the
            // first i - 1 chars.
            if (i % 2 != 0) {
                i--;
                cArr2[i] = (char) (charArray[i] - b);
            }
            if (i > 1) {
                DigraphState.index = 0;
                while (DigraphState.index < i) {
                    DigraphState.charA = charArray[DigraphState.index];
                    DigraphState.charB = charArray[DigraphState.index + 1];
                    // A pair of identical chars is not looked up in the grid. Both chars are just
                    // shifted by b.
                    if (DigraphState.charA == DigraphState.charB) {
                        cArr2[DigraphState.index] = (char) (DigraphState.charA - b);
                        cArr2[DigraphState.index + 1] = (char) (DigraphState.charB - b);
                    } else {
                        DigraphState.row1 = DigraphState.charA / c;
                        DigraphState.col1 = DigraphState.charA % c;
                        DigraphState.row2 = DigraphState.charB / c;
                        DigraphState.col2 = DigraphState.charB % c;
                        // When both chars are in the same column, each moves up one row, wrapping
                        // around. With c = 5, row 0 becomes row 4.
                        if (DigraphState.col1 == DigraphState.col2) {
                            DigraphState.row1 = ((DigraphState.row1 + c) - 1) % c;
                            DigraphState.row2 = ((DigraphState.row2 + c) - 1) % c;
                            int i4 = (DigraphState.row1 * c) + DigraphState.col1;
                            int i5 = (DigraphState.row2 * c) + DigraphState.col2;
                            cArr2[DigraphState.index] = cArr[i4];
                            cArr2[DigraphState.index + 1] = cArr[i5];
                        } else if (DigraphState.row1 == DigraphState.row2) {
                            DigraphState.col1 = ((DigraphState.col1 + c) - 1) % c;
                            DigraphState.col2 = ((DigraphState.col2 + c) - 1) % c;
                            int i6 = (DigraphState.row1 * c) + DigraphState.col1;
                            int i7 = (DigraphState.row2 * c) + DigraphState.col2;
                            cArr2[DigraphState.index] = cArr[i6];
                            cArr2[DigraphState.index + 1] = cArr[i7];
                        } else {
                            // In the rectangle case the columns are swapped. With c = 5, chars 7
                            // and 13 give row/col (1,2) and (2,3), so the outputs come from
                            // alphabet[8] and alphabet[12].
                            int i8 = (DigraphState.row1 * c) + DigraphState.col2;
                            int i9 = (DigraphState.row2 * c) + DigraphState.col1;
                            cArr2[DigraphState.index] = cArr[i8];
                            cArr2[DigraphState.index + 1] = cArr[i9];
                        }
                    }
                    DigraphState.index += 2;
                }
            }
            return new String(cArr2);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
