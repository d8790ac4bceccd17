/*
 * Parses one placement's JSON into an endpoint string, an enabled flag, a list of excluded ids, a
 * list of AdCreative, a map of FieldRule and a map of ProviderConfig, all inside the constructor.
 * Each key is produced by decode, which XORs a string with a position-dependent value under
 * XorDecodeState.lock. Arrays go through JsonUtils.toListWith and objects through JsonUtils.toMap,
 * each with a small per-element reader. emptyIfNull replaces a null result, so the collection
 * getters never return null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlacementConfig {

    // XOR key of the encoded JSON keys
    private static long xorKey = -1519035552031985227L;
    private String sourceName;
    private String endpoint;
    private boolean enabled;
    private List<String> excludedIds;
    private Map<String, ProviderConfig> providers;
    private List<AdCreative> creatives;
    private Map<String, FieldRule> rules;

    /**
     * name becomes sourceName. source is not stored here; it is only passed on to each
     * ProviderConfig.
     */
    public PlacementConfig(String source, String name, final JSONObject json) {
        this.sourceName = StringInterner.intern(name);
        this.endpoint = StringInterner.intern(json.optString(decode("",
                ExpandableListView.getPackedPositionGroup(0L) + 61403).intern()));
        this.enabled = json.optBoolean(decode("",
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 43117).intern());
        List<String> ids = JsonUtils.toListWith(json.optJSONArray(decode("",
                12799 - View.resolveSizeAndState(0, 0, 0)).intern()), new JsonUtils.ArrayItemReader() {
            @Override
            public Object readItem(JSONArray array, int index) {
                return StringInterner.intern(array.optString(index));
            }
        });
        this.excludedIds = emptyIfNull(ids);
        List<AdCreative> creativeList = JsonUtils.toListWith(json.optJSONArray(decode("",
                ImageFormat.getBitsPerPixel(0) + 35448).intern()), new JsonUtils.ArrayItemReader() {
            @Override
            public Object readItem(JSONArray array, int index) {
                // AdCreative calls optString on its argument, so an element that is not a JSON
                // object makes this throw.
                return new AdCreative(array.optJSONObject(index));
            }
        });
        this.creatives = emptyIfNull(creativeList);
        this.rules = emptyIfNull(JsonUtils.toMap(json.optJSONObject(decode("",
                31247 - KeyEvent.getDeadChar(0, 0)).intern()), new JsonUtils.ObjectValueReader() {
            @Override
            public Object readValue(JSONObject object, String key) {
                return new FieldRule(object.optJSONObject(key));
            }
        }));
        this.providers = emptyIfNull(JsonUtils.toMap(json.optJSONObject(decode("",
                ExpandableListView.getPackedPositionType(0L) + 58271).intern()), new JsonUtils.ObjectValueReader() {
            @Override
            public Object readValue(JSONObject object, String key) {
                // Each provider receives the outer source and its own map key as its name.
                return new ProviderConfig(source, key, object.optJSONObject(key));
            }
        }));
    }

    /**
     * Both overloads return the given collection or a new empty one, so callers can iterate
     * without null checks.
     */
    private static <T> List<T> emptyIfNull(List<T> list) {
        return list != null
                ? list
                : new ArrayList<T>();
    }

    private static <K, V> Map<K, V> emptyIfNull(Map<K, V> map) {
        return map != null
                ? map
                : new HashMap<K, V>();
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final List<String> getExcludedIds() {
        return this.excludedIds;
    }

    public final Map<String, ProviderConfig> getProviders() {
        return this.providers;
    }

    public final List<AdCreative> getCreatives() {
        return this.creatives;
    }

    public final Map<String, FieldRule> getRules() {
        return this.rules;
    }


    // ----- hidden-string decoder (inlined cipher) -----
    private static String decode(String encoded, int key) {
        // Each char is XORed with index * key and with xorKey, and the cast keeps the low 16 bits.
        // At index 0 the product is zero, so the first char is XORed with xorKey alone. key and
        // index live in static XorDecodeState fields, which is why the whole loop sits under its
        // lock.
        char[] v = encoded == null ? null : encoded.toCharArray();
        String decoded;
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = key;
            char[] buf = new char[v.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < v.length) {
                buf[XorDecodeState.index] = (char) (v[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.key ^ xorKey);
                XorDecodeState.index++;
            }
            decoded = new String(buf);
        }
        return decoded;
    }
}
