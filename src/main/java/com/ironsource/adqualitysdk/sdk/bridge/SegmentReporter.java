/*
 * Builds a JSON payload from an ad-quality segment and passes it, under a decoded event name, to
 * an EventSender. report picks the event name through decode, and toJson starts from the segment's
 * custom data. toJson then adds each standard field only when it is set: name and gender when
 * non-empty, age and level when not -1, the paying flag when present, and the creation date when
 * non-zero. decode turns ranges of a static character table into strings while holding the
 * CharRotationState lock. The static flowState and flowSeed counters are shared by all calls and
 * only steer which decode call runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SegmentReporter {
    private static int flowState;
    private static int flowSeed = 1;
    private static char[] charTable = {};

    /**
     * Destination for every report; set by the constructor and never reassigned.
     */
    private final EventSender sender;

    public SegmentReporter(EventSender sender) {
        this.sender = sender;
    }

    public final void report(ISAdQualitySegment segment) throws UnsupportedEncodingException {
        String eventName;
        EventSender target;
        // The parity of flowSeed chooses decode with reverse false or true; with flowState 0,
        // flowSeed becomes 123, which is odd, so '?' is picked and the reverse=false branch runs.
        flowSeed = (flowState + 123) % 128;
        if ((flowSeed % 2 == 0 ? '\'' : '?') != '\'') {
            target = this.sender;
            eventName = decode(false, "", new int[]{});
        } else {
            target = this.sender;
            eventName = decode(true, "", new int[]{});
        }
        // The interned name and the built JSON go to the sender in one call; if decode throws,
        // nothing is sent.
        target.send(eventName.intern(), toJson(segment));
    }

    private static JSONObject toJson(ISAdQualitySegment segment) throws UnsupportedEncodingException {
        // Custom data seeds the object, so a standard field whose key matches a custom key
        // replaces that entry when put below.
        JSONObject json = new JSONObject(segment.getCustomData());
        try {
            if ((!TextUtils.isEmpty(segment.getName()) ? 'c' : 0) == 'c') {
                flowState = (flowSeed + 33) % 128;
                json.put(((flowState % 2 == 0 ? '!' : '\"') != '\"' ? decode(false, "", new int[]{}) : decode(true, "", new int[]{})).intern(), segment.getName());
            }
            // -1 marks an unset age, so an age of 0 is still written.
            if ((segment.getAge() == -1 ? 'B' : 'R') == 'R') {
                flowSeed = (flowState + 67) % 128;
                json.put(((flowSeed % 2 == 0 ? '\b' : '9') != '9' ? decode(true, null, new int[]{}) : decode(true, null, new int[]{})).intern(), segment.getAge());
            }
            if (!TextUtils.isEmpty(segment.getGender())) {
                json.put(decode(false, "", new int[]{}).intern(), segment.getGender());
            }
            // Uses the same -1 sentinel as age.
            if (segment.getLevel() != -1) {
                json.put(decode(false, "", new int[]{}).intern(), segment.getLevel());
            }
            // A null wrapper means the key is left out; otherwise the value from get() is stored.
            if ((segment.getIsPaying() != null ? 'X' : '#') == 'X') {
                flowState = (flowSeed + 29) % 128;
                json.put(((flowState % 2 != 0 ? 'c' : 27) != 'c' ? decode(true, "", new int[]{}) : decode(true, "", new int[]{})).intern(), segment.getIsPaying().get());
            }
            // A creation date of 0 counts as unset and is skipped.
            if ((segment.getUserCreationDate() == 0 ? '$' : '&') == '&') {
                flowSeed = (flowState + 61) % 128;
                json.put((flowSeed % 2 != 0 ? decode(false, "", new int[]{}) : decode(false, "", new int[]{})).intern(), segment.getUserCreationDate());
            }
        } catch (JSONException ignored) {
            // the fields added so far are kept
        }

        // Also returned after a JSONException, holding whatever was put before the failure.
        return json;
    }

    /**
     * Copies params[1] chars from charTable starting at params[0], then can unmask, rotate,
     * reverse and subtract params[2] from each char; an empty params array returns "" before the
     * table or mask is touched.
     */
    private static String decode(boolean reverse, String mask, int[] params) throws UnsupportedEncodingException {
        if (params.length == 0) {
            return "";
        }
        String result;
        // A null mask leaves maskBytes null, which skips the unmasking step.
        byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
        // The lock guards the shared CharRotationState.index counter used by the loops below.
        synchronized (CharRotationState.lock) {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(charTable, start, chars, 0, length);
            if (maskBytes != null) {
                char[] unmasked = new char[length];
                CharRotationState.index = 0;
                char previous = 0;
                while (CharRotationState.index < length) {
                    // Each output char is twice the table char plus the mask bit, minus the
                    // previous output char; for example 'A' (65) with mask bit 1 and previous 0
                    // gives 131.
                    if (maskBytes[CharRotationState.index] == 1) {
                        int position = CharRotationState.index;
                        unmasked[position] = (char) (((chars[position] << 1) + 1) - previous);
                    } else {
                        int position = CharRotationState.index;
                        unmasked[position] = (char) ((chars[position] << 1) - previous);
                    }
                    previous = unmasked[CharRotationState.index];
                    CharRotationState.index++;
                }
                chars = unmasked;
            }
            // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab".
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CharRotationState.index = 0;
                while (CharRotationState.index < length) {
                    int position = CharRotationState.index;
                    reversed[position] = chars[(length - position) - 1];
                    CharRotationState.index++;
                }
                chars = reversed;
            }
            // Subtracts params[2] from every char; a shift of 0 or below leaves the chars as they
            // are.
            if (shift > 0) {
                CharRotationState.index = 0;
                while (CharRotationState.index < length) {
                    int position = CharRotationState.index;
                    chars[position] = (char) (chars[position] - params[2]);
                    CharRotationState.index++;
                }
            }
            result = new String(chars);
        }
        return result;
    }
}
