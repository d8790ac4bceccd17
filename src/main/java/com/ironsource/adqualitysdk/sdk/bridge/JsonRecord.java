/*
 * JsonRecord wraps a JsonHolder and reads and writes fields of its JSONObject under keys that
 * decryptString builds at call time from encoded constants. Records sort first by a long field and
 * then by an int field. Equality goes by the holder's id, while the hash comes from the JSON
 * content. Almost every method also advances the static counters flowCounter and flowState, and
 * some branches are picked by their parity. These counters are shared by all instances and are
 * updated without a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class implements raw Comparable, so compareTo takes an Object and casts it to JsonRecord
 * itself.
 */
public final class JsonRecord implements Comparable {
    // Counters that drive the opaque branch conditions.
    private static int flowCounter = 1;
    /**
     * Every update takes a value modulo 128, so both counters stay in 0..127. For example,
     * flowCounter starts at 1, and a first compareTo sets flowState to (1 + 93) % 128 = 94.
     */
    private static int flowState;

    // Masks mixed into every decoded character.
    private static long decodeMask = 8833099097085377937L;
    /**
     * Fields left at their default of zero act as no-ops in the XOR at the end of decryptString.
     */
    private static int decodeIntMask;
    private static char decodeCharMask;
    /**
     * The holder supplies both the JSON data and the identifier that equals compares.
     */
    private JsonHolder source;

    /**
     * A non-JsonRecord argument makes the cast in the next call throw ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        int next = flowCounter + 93;
        flowState = next % 128;
        // The real ordering lives in compareTimestamps; the counter lines around it do not affect
        // the result.
        int result = compareTimestamps((JsonRecord) other);
        int after = flowState + 35;
        flowCounter = after % 128;
        return result;
    }

    /**
     * The holder is stored as given, with no null check; a null holder fails later on the first
     * data or id access.
     */
    public JsonRecord(JsonHolder holder) {
        source = holder;
    }

    /**
     * The method is synchronized on this record, so concurrent getJson, applyFilter and toString
     * calls on one record see the holder's data one at a time. Whichever branch runs, the value
     * comes from source.getData().
     */
    public final synchronized JSONObject getJson() {
        int next = flowCounter + 105;
        flowState = next % 128;
        JSONObject data;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            data = source.getData();
            try {
                int trap = 62 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            data = source.getData();
        }
        int after = flowState + 23;
        flowCounter = after % 128;
        if ((after % 2 == 0 ? 71 : 73) != 71) {
            return data;
        }
        try {
            int trap = 10 / 0;
            return data;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * With null data nothing is called.
     */
    public final synchronized void applyFilter(int limit) {
        if ((source.getData() != null ? 44 : 34) == 44) {
            int next = flowState + 23;
            flowCounter = next % 128;
            // The limit goes unchanged to JsonUtils.trimStringsExcept, together with a list
            // holding the auction-data key as the keys to leave out.
            JsonUtils.trimStringsExcept(source.getData(), limit, getExcludedKeys());
            int after = flowCounter + 65;
            flowState = after % 128;
        }
    }

    private static List<String> getExcludedKeys() {
        int next = flowCounter + 31;
        flowState = next % 128;
        // Arrays.asList gives a fixed-size list, and a new one is built on every call.
        List list = Arrays.asList(new String[]{AndroidConstants.AUCTION_DATA});
        int after = flowCounter + 79;
        flowState = after % 128;
        return list;
    }

    public final JsonHolder getSource() {
        int next = flowCounter + 117;
        flowState = next % 128;
        JsonHolder holder = source;
        int after = flowCounter + 75;
        flowState = after % 128;
        return holder;
    }

    /**
     * Every path reads the field with optLong. That returns 0 when the key is absent or its value
     * cannot be turned into a number, so records without it sort as 0.
     */
    private long readTimestamp() {
        int next = flowCounter + 23;
        flowState = next % 128;
        JSONObject json;
        int offset;
        int seed;
        // Both branches fetch the same JSON. They differ only in how the offset and seed passed to
        // decryptString are computed from ViewConfiguration values.
        if ((next % 2 != 0 ? 14 : 30) != 14) {
            json = getJson();
            offset = ViewConfiguration.getDoubleTapTimeout() >> 16;
            seed = 19566 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        } else {
            json = getJson();
            offset = ViewConfiguration.getDoubleTapTimeout() << 86;
            seed = 25529 >>> (ViewConfiguration.getMinimumFlingVelocity() >>> 62);
        }
        // Calling intern() hands optLong the canonical String instance of the decoded key.
        return json.optLong(decryptString("\udfd4\u8a76", "\u102f\u1a27\u6e1e\u0c4c", offset, (char) seed, "\ufd91\u3b98\u78d4\u7a95")
                .intern());
    }

    /**
     * Provides the secondary sort key. optInt returns 0 for a missing or non-numeric field, and
     * the int is widened to long when compareTimestamps hands off to comparePriorities.
     */
    private long readPriority() {
        int next = flowCounter + 3;
        flowState = next % 128;
        JSONObject json;
        int offset;
        int seed;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            json = getJson();
            offset = View.combineMeasuredStates(1, 1);
            seed = MotionEvent.axisFromString("") * 24035;
        } else {
            json = getJson();
            offset = View.combineMeasuredStates(0, 0);
            seed = 3357 - MotionEvent.axisFromString("");
        }
        return json.optInt(decryptString("\u61fc\u169f", "\u426d\u9684\u1e3f\u0c0d", offset, (char) seed,
                "\ufd91\u3b98\u78d4\u7a95").intern());
    }

    /**
     * The identifier comes straight from the holder, not from the JSON data.
     */
    private String getIdentifier() {
        int next = flowCounter + 57;
        flowState = next % 128;
        String id = source.getId();
        int after = flowState + 71;
        flowCounter = after % 128;
        return id;
    }

    /**
     * optString with one argument returns an empty string, not null, when the key is missing.
     */
    public final String getStringValue() {
        int next = flowCounter + 99;
        flowState = next % 128;
        int branch = next % 2 != 0 ? 84 : 48;
        int zero = 0;
        JSONObject json;
        String key;
        if (branch != 84) {
            json = getJson();
            key = decryptString("\u4083\uee90\u0b1a\u3198", "\ufefb\ud651\u473d\u0884",
                    -1 - (byte) KeyEvent.getModifierMetaStateMask(), (char) (33863 - TextUtils.getCapsMode("", 0, 0)),
                    "\ufd91\u3b98\u78d4\u7a95");
        } else {
            json = getJson();
            key = decryptString("\u4083\uee90\u0b1a\u3198", "\ufefb\ud651\u473d\u0884",
                    -1 << (byte) KeyEvent.getModifierMetaStateMask(), (char) (TextUtils.getCapsMode("", 0, 0) + 33863),
                    "\ufd91\u3b98\u78d4\u7a95");
        }
        String value = json.optString(key.intern());
        int after = flowCounter + 95;
        flowState = after % 128;
        if ((after % 2 == 0 ? 1 : zero) != 1) {
            try {
                ((JsonRecord) null).superHashCode();
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Passing null as the fallback makes a missing key return null, unlike getStringValue.
     */
    public final String getOptionalString() {
        int next = flowCounter + 119;
        flowState = next % 128;
        JSONObject json;
        String key;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            json = getJson();
            key = decryptString("\u66cc\ub2ac\u6043", "\u0914\u5828\u7cd3\ub688",
                    -749197303 % (ViewConfiguration.getKeyRepeatDelay() << 66),
                    (char) (34940 / (ViewConfiguration.getTapTimeout() - 100)), "\ufd91\u3b98\u78d4\u7a95");
        } else {
            json = getJson();
            key = decryptString("\u66cc\ub2ac\u6043", "\u0914\u5828\u7cd3\ub688",
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) - 749197303,
                    (char) (34940 - (ViewConfiguration.getTapTimeout() >> 16)), "\ufd91\u3b98\u78d4\u7a95");
        }
        return json.optString(key.intern(), null);
    }

    /**
     * Writes under a key decoded from the same encoded constants that getOptionalString reads. In
     * org.json, putting a null value removes the key.
     */
    public final void putString(String value) {
        int next = flowCounter + 99;
        flowState = next % 128;
        try {
            getJson().put(decryptString("\u66cc\ub2ac\u6043", "\u0914\u5828\u7cd3\ub688",
                    View.resolveSizeAndState(0, 0, 0) - 749197303, (char) (34940 - View.combineMeasuredStates(0, 0)),
                    "\ufd91\u3b98\u78d4\u7a95").intern(), value);
        } catch (JSONException e) {
            // A JSONException is swallowed, so the caller gets no sign that the write failed. The
            // counter update below is skipped on that path.
            return;
        }
        int after = flowState + 97;
        flowCounter = after % 128;
    }

    /**
     * Returns the JSON text of the holder's data. Null data leads to a NullPointerException.
     */
    @Override
    public final String toString() {
        int next = flowState + 55;
        flowCounter = next % 128;
        String text;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            text = getJson().toString();
            try {
                ((JsonRecord) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            text = getJson().toString();
        }
        return text;
    }

    /**
     * Two records are equal when they are the same object, or when they have exactly the same
     * class and equal holder ids.
     */
    @Override
    public final boolean equals(Object obj) {
        int next = flowCounter + 25;
        flowState = next % 128;
        int after;
        if (next % 2 != 0) {
            try {
                ((JsonRecord) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (this == obj) {
                after = flowState + 41;
                flowCounter = after % 128;
                return true;
            }
        } else if ((this == obj ? 65 : 47) == 65) {
            after = flowState + 41;
            flowCounter = after % 128;
            return true;
        }
        // The marker pattern only tests obj for null. A null argument falls through to return
        // false.
        if ((obj != null ? 0 : 1) != 1) {
            int check = flowCounter + 95;
            flowState = check % 128;
            if (check % 2 != 0) {
                Class ownClass = getClass();
                Class otherClass = obj.getClass();
                try {
                    int trap = 82 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (ownClass != otherClass) {
                    return false;
                }
            } else if ((getClass() != obj.getClass() ? 0 : 60) == 0) {
                return false;
            }
            // The id comparison calls equals on this record's id, so a null id here throws
            // NullPointerException.
            JsonRecord other = (JsonRecord) obj;
            return getIdentifier().equals(other.getIdentifier());
        }
        return false;
    }

    /**
     * The hash is taken from the JSON content and is 0 when there is no data.
     */
    @Override
    public final int hashCode() {
        if ((getJson() != null ? 35 : 63) != 63) {
            int next = flowCounter + 65;
            flowState = next % 128;
            if ((next % 2 != 0 ? 67 : 43) != 67) {
                return getJson().hashCode();
            }
            int hash = getJson().hashCode();
            try {
                int trap = 93 / 0;
                return hash;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = flowState + 89;
        flowCounter = next % 128;
        return 0;
    }

    /**
     * Orders ascending by the timestamp field. For 100 against 200 it returns -1, for 200 against
     * 100 it returns 1, and only equal timestamps go on to comparePriorities.
     */
    private int compareTimestamps(JsonRecord other) {
        long timestamp = readTimestamp();
        long otherTimestamp = other.readTimestamp();
        // The numbers 36 and 65 only encode the boolean "this timestamp is smaller". 36 leads to
        // the final return of -1.
        if ((timestamp < otherTimestamp ? 36 : 65) != 36) {
            if ((timestamp == otherTimestamp ? 68 : 23) != 23) {
                int next = flowState + 81;
                flowCounter = next % 128;
                int result = comparePriorities(other);
                int after = flowCounter + 117;
                flowState = after % 128;
                if (after % 2 != 0) {
                    try {
                        int trap = 40 / 0;
                        return result;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return result;
            }
            int next = flowCounter + 17;
            flowState = next % 128;
            // This point is reached only when this timestamp is strictly greater.
            return 1;
        }
        return -1;
    }

    /**
     * Applies the same smaller/greater test to the int field read by readPriority.
     */
    private int comparePriorities(JsonRecord other) {
        long priority = readPriority();
        long otherPriority = other.readPriority();
        if ((priority < otherPriority ? 55 : 31) != 55) {
            if (priority == otherPriority) {
                int next = flowState + 1;
                flowCounter = next % 128;
                int parity = next % 2;
                int zero = 0;
                int result;
                if (parity == 0) {
                    result = 1;
                } else {
                    result = 0;
                }
                int after = flowCounter + 45;
                flowState = after % 128;
                if ((after % 2 != 0 ? 1 : zero) != 1) {
                    return result;
                }
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // A strictly greater priority sorts after the other record.
            return 1;
        }
        return -1;
    }

    // Decodes a hidden string constant.
    private static String decryptString(String data, String keyA, int offset, char seed, String keyB) {
        char[] keyBChars = keyB != null ? keyB.toCharArray() : null;
        char[] keyAChars = keyA != null ? keyA.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        String result;
        // The lock guards KeyStreamDecodeState.index and KeyStreamDecodeState.streamChar, which are shared static
        // fields; without it, two threads decoding at once would overwrite each other's loop
        // position.
        synchronized (KeyStreamDecodeState.lock) {
            // The expected key arrays hold exactly four chars, since every index below is taken
            // modulo 4. A null key or data argument throws NullPointerException at clone or
            // length.
            char[] state = keyAChars.clone();
            char[] mix = keyBChars.clone();
            // The seed changes only the first state char and the offset only the third mix char,
            // so different seed or offset values give a different keystream.
            state[0] = (char) (seed ^ state[0]);
            mix[2] += (char) offset;
            int length = dataChars.length;
            char[] out = new char[length];
            KeyStreamDecodeState.index = 0;
            // Each step writes one output char, so the result is exactly as long as the encoded
            // data.
            while (KeyStreamDecodeState.index < length) {
                int mixIndex = (KeyStreamDecodeState.index + 2) % 4;
                int stateIndex = (KeyStreamDecodeState.index + 3) % 4;
                // At index 0 this combines state[0] with mix[2]; at index 1 it combines state[1]
                // with mix[3], and so on. The remainder modulo 65535 becomes the next keystream
                // char.
                KeyStreamDecodeState.streamChar = (char) ((state[KeyStreamDecodeState.index % 4] * 32718 + mix[mixIndex]) % 65535);
                // The quotient of the same product carries into mix at position (index + 3) % 4.
                // For index 0 that is mix[3], and state[3] takes the keystream char on the next
                // line.
                mix[stateIndex] = (char) ((state[stateIndex] * 32718 + mix[mixIndex]) / 65535);
                state[stateIndex] = KeyStreamDecodeState.streamChar;
                int position = KeyStreamDecodeState.index;
                char encoded = dataChars[KeyStreamDecodeState.index];
                // XOR with the long mask is evaluated in long and then cast to char, so only its
                // low 16 bits reach the output.
                out[position] = (char) (int) (state[stateIndex] ^ encoded ^ JsonRecord.decodeMask ^ decodeIntMask ^ decodeCharMask);
                KeyStreamDecodeState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    /**
     * Returns Object's identity hash, not the JSON-based hashCode above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
