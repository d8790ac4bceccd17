/*
 * Reads a field's visible flag, required flag and label from a JSON object and exposes them
 * through getters; PlacementConfig builds one of these for each entry of its rules object. The
 * keys come from decode, the same pair-of-ints round scheme AdCreative uses, and it shares
 * IntArrayOps' static state under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class FieldRule {

    private static int[] keySchedule = {};
    private boolean visible;
    private boolean required;
    private String label;

    public FieldRule(JSONObject json) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // optBoolean yields false when the key is missing or not a boolean, so both flags default
        // to false.
        this.visible = json.optBoolean(decode(new int[]{}, 11 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern());
        float maxVolume = AudioTrack.getMaxVolume();
        this.required = json.optBoolean(decode(new int[]{}, 10 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern());
        // Four ints form two pairs, so decode builds eight chars and keeps as many as its second
        // argument asks for.
        this.label = StringInterner.intern(json.optString(decode(new int[]{-1612217941, 167968911, 821602697, 949821162},
                6 - (ViewConfiguration.getScrollBarSize() >> 8)).intern()));
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isRequired() {
        return this.required;
    }

    public final String getLabel() {
        return this.label;
    }


    // decodes the JSON keys stored as int blocks
    private static String decode(int[] w, int len) {
        // Returns an empty string at once when there are no ints or no round keys. In that case no
        // lock is taken and the rounds never index into an empty schedule.
        if (w.length == 0 || keySchedule.length == 0) return "";
        String decoded;
        // The static offset, cursor and index fields are shared with every other decode on
        // IntArrayOps.lock, so the whole loop has to stay inside this block.
        synchronized (IntArrayOps.lock) {
            char[] s = new char[4];
            char[] result = new char[w.length << 1];
            int[] k = keySchedule.clone();
            IntArrayOps.offset = 0;
            while (IntArrayOps.offset < w.length) {
                s[0] = (char) (w[IntArrayOps.offset] >> 16);
                s[1] = (char) w[IntArrayOps.offset];
                s[2] = (char) (w[IntArrayOps.offset + 1] >> 16);
                s[3] = (char) w[IntArrayOps.offset + 1];
                IntArrayOps.cursor = (s[0] << 16) + s[1];
                IntArrayOps.index = (s[2] << 16) + s[3];
                IntArrayOps.reverse(k);
                for (int round = 0; round < 16; round++) {
                    IntArrayOps.index = IntArrayOps.substituteWord(IntArrayOps.cursor ^= k[round]) ^ IntArrayOps.index;
                    int swap = IntArrayOps.cursor;
                    IntArrayOps.cursor = IntArrayOps.index;
                    IntArrayOps.index = swap;
                }
                int swap = IntArrayOps.cursor;
                IntArrayOps.cursor = IntArrayOps.index;
                IntArrayOps.index = swap;
                // After the final swap is undone, the halves are XORed with k[16] and k[17], so a
                // non-empty schedule needs at least 18 entries.
                IntArrayOps.index = swap ^ k[16];
                IntArrayOps.cursor ^= k[17];
                s[0] = (char) (IntArrayOps.cursor >>> 16);
                s[1] = (char) IntArrayOps.cursor;
                s[2] = (char) (IntArrayOps.index >>> 16);
                s[3] = (char) IntArrayOps.index;
                IntArrayOps.reverse(k);
                result[IntArrayOps.offset << 1] = s[0];
                result[(IntArrayOps.offset << 1) + 1] = s[1];
                result[(IntArrayOps.offset << 1) + 2] = s[2];
                result[(IntArrayOps.offset << 1) + 3] = s[3];
                IntArrayOps.offset += 2;
            }
            decoded = new String(result, 0, len);
        }
        return decoded;
    }
}
