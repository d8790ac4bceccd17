/*
 * Reads one ad creative's title, numeric ad type, extras object, keyword list, URL and description
 * out of a JSON object in the constructor, and exposes each through a getter. Every JSON key is
 * built at runtime by decode, which turns pairs of ints into characters through sixteen rounds
 * keyed by keySchedule and keeps the requested number of characters. String values go through
 * StringInterner.intern before they are stored. PlacementConfig builds one instance per element of
 * its creatives array.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AdCreative {

    /**
     * Round keys shared by every decode call, and each call works on a clone of them. The rounds
     * read indexes 0 through 17, so a schedule of at least 18 entries is needed whenever a block
     * is decoded.
     */
    private static int[] keySchedule = {};
    private String title;
    private ISAdQualityAdType adType = ISAdQualityAdType.UNKNOWN;
    private JSONObject extras;
    private List<String> keywords;
    private String url;
    private String description;

    public AdCreative(JSONObject json) {
        this.title = StringInterner.intern(json.optString(decode(new int[]{},
                4 - (ViewConfiguration.getTouchSlop() >> 8)).intern()));
        String adTypeString = StringInterner.intern(json.optString(decode(new int[]{},
                android.os.Process.getGidForName("") + 7).intern()));
        // optString gives an empty string for a missing key, so UNKNOWN is kept. A non-empty value
        // must be a decimal integer, or Integer.parseInt throws NumberFormatException out of the
        // constructor; the int is then mapped through ISAdQualityAdType.fromInt.
        if (!TextUtils.isEmpty(adTypeString)) {
            this.adType = ISAdQualityAdType.fromInt(Integer.parseInt(adTypeString));
        }

        // optJSONObject yields null when the key is absent or is not an object, so getExtras can
        // return null.
        this.extras = json.optJSONObject(decode(new int[]{},
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 6).intern());
        this.keywords = JsonUtils.getStringList(json,
                decode(new int[]{}, 9 - android.os.Process.getGidForName("")).intern(), new ArrayList());
        this.url = StringInterner.intern(json.optString(decode(new int[]{}, Color.rgb(0, 0, 0) + 16777226).intern()));
        this.description = StringInterner.intern(json.optString(decode(new int[]{},
                14 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern()));
    }

    public final String getTitle() {
        return this.title;
    }

    public final ISAdQualityAdType getAdType() {
        return this.adType;
    }

    public final JSONObject getExtras() {
        return this.extras;
    }

    public final List<String> getKeywords() {
        return this.keywords;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getDescription() {
        return this.description;
    }


    // ----- hidden-string decoder (inlined cipher) -----
    private static String decode(int[] w, int len) {
        // Turns w into characters two ints at a time. Each pair becomes four chars, so result
        // holds w.length * 2 chars, and only the first len are returned. Because w is read in
        // pairs, its length has to be even. The work runs under IntArrayOps.lock because offset,
        // cursor and index are static fields on IntArrayOps that FieldRule's decode also uses.
        String decoded;
        synchronized (IntArrayOps.lock) {
            char[] s = new char[4];
            char[] result = new char[w.length << 1];
            // Cloning keeps any change made through k by IntArrayOps.reverse off the shared
            // keySchedule.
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
                // Each round XORs cursor with the next round key, feeds it to substituteWord, XORs
                // that result into index, and swaps the two halves.
                for (int round = 0; round < 16; round++) {
                    IntArrayOps.index = IntArrayOps.substituteWord(IntArrayOps.cursor ^= k[round]) ^ IntArrayOps.index;
                    int swap = IntArrayOps.cursor;
                    IntArrayOps.cursor = IntArrayOps.index;
                    IntArrayOps.index = swap;
                }
                int swap = IntArrayOps.cursor;
                IntArrayOps.cursor = IntArrayOps.index;
                IntArrayOps.index = swap;
                IntArrayOps.index = swap ^ k[16];
                IntArrayOps.cursor ^= k[17];
                s[0] = (char) (IntArrayOps.cursor >>> 16);
                s[1] = (char) IntArrayOps.cursor;
                s[2] = (char) (IntArrayOps.index >>> 16);
                s[3] = (char) IntArrayOps.index;
                IntArrayOps.reverse(k);
                // The block at int offset i fills chars 2i through 2i+3. For w of length 4, the
                // blocks at offsets 0 and 2 fill chars 0–3 and 4–7.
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
