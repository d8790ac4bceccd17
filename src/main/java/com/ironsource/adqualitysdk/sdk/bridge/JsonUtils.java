/*
 * Copies, merges, converts and length-trims org.json values, and builds a four-field metrics
 * object. Conversions to lists and maps take a small reader callback, so one loop serves every
 * element type. Trimming walks nested objects and arrays recursively and edits them in place,
 * appending a decoded suffix to cut strings. Log tags, metric keys and that suffix are produced at
 * run time by decipher, which keeps its working state in IntArrayOps static fields under a shared
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Drops the session-time key by default, whereas mergeObjects keeps it.
     */
    public static JSONObject copyObject(JSONObject obj) {
        return copyObjectFiltered(obj, true);
    }

    public static JSONObject copyObjectFiltered(JSONObject obj, boolean removeSessionTime) {
        if (obj != null)
        {
            try {
                // Re-parsing the serialized text gives a copy whose nested objects are independent
                // of the source. A null source or a parse failure yields an empty object, never
                // null.
                JSONObject copy = new JSONObject(obj.toString());
                if (removeSessionTime) {
                    copy.remove(AndroidConstants.SESSION_TIME_KEY);
                }

                return copy;
            }
            catch (JSONException e) {}
        }
        return new JSONObject();
    }

    public static void mergeObjects(JSONObject obj, JSONObject copiedObj) {
        mergeObjectsFiltered(obj, copiedObj, false);
    }

    public static void mergeObjectsFiltered(JSONObject obj, JSONObject copiedObj, boolean removeSessionTime) {
        if ((obj != null) && (copiedObj != null))
        {
            Iterator<String> keys = copiedObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try
                {
                    // Existing keys in obj are overwritten. A failed put is swallowed per key, so
                    // the remaining keys are still copied.
                    obj.put(key, copiedObj.opt(key));
                } catch (JSONException e) {}
            }
            // Removal runs after the merge, so it also drops a session time that obj already had.
            if (removeSessionTime) {
                obj.remove(AndroidConstants.SESSION_TIME_KEY);
            }
        }
    }

    public static List<String> toStringList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        return toListWith(jsonArray, new ArrayItemReader<String>() {
            @Override
            public String readItem(JSONArray array, int index) {
                // optString never returns null, so every element is kept, with non-string values
                // turned into their string form.
                return array.optString(index);
            }
        });
    }

    public static List<String> getStringList(JSONObject obj, String name, List<String> defList) {

        // obj must be non-null. defList is returned when the name is missing or does not hold an
        // array.
        JSONArray jsonArray = obj.optJSONArray(name);
        if (jsonArray == null) {
            return defList;
        }

        return toStringList(jsonArray);
    }

    public static <T> List<T> toList(JSONArray jsonArray) {
        return toListWith(jsonArray, new ArrayItemReader<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public T readItem(JSONArray array, int index) {
                // Unchecked cast: a wrong T only fails later, where the caller reads the element.
                return (T) array.opt(index);
            }
        });
    }

    public interface ArrayItemReader<T> {
        T readItem(JSONArray array, int index);
    }

    public static <T> List<T> toListWith(JSONArray jsonArray, ArrayItemReader<T> reader) {
        if (jsonArray == null) {
            return null;
        }

        // Null results from the reader are skipped, so the list can be shorter than the array. For
        // example, a reader returning null at index 1 of a 3-element array gives a 2-item list.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            T item = reader.readItem(jsonArray, i);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    private static void trimStrings(JSONObject jsonObject, int maxLength) {
        trimStringsExcept(jsonObject, maxLength, null);
    }

    public static void trimStringsExcept(JSONObject jsonObject, int maxLength, List<String> except) {
        try {
            // names() is a snapshot, so putting values while looping does not disturb the
            // iteration.
            JSONArray names = jsonObject.names();
            if (names == null) {
                return;
            }

            for (int i = 0; i < names.length(); i++) {
                String name = names.optString(i);
                // Exclusions apply only to top-level names; nested objects are trimmed through
                // trimStrings with no exception list.
                if (except != null && except.contains(name)) {
                    continue;
                }
                trimValue(jsonObject, name, maxLength);
            }
        }
        catch(JSONException jsonException){
            // A JSONException stops trimming at the current name and is logged, not rethrown.
            Logger.log(decipher(new int[]{564024435,-1087446630,-1754732571,-1573743188,-2124182912,-1516159053},9-Color.argb(0,0,0,0)).intern(),decipher(new int[]{892439642,1272801631,-2147053395,1421915925,90728356,-1295729768,177241553,-526321869,-1415114510,1780747500,-1396993155,1714962726},(byte)KeyEvent.getModifierMetaStateMask()+22).intern(), jsonException);
        }
    }

    private static void trimValue(JSONObject jsonObject, String name, int maxLength) throws JSONException {
        Object value = jsonObject.opt(name);
        value = trimToLength(value, maxLength);
        // Null means the value was a container, already trimmed in place, or a non-string scalar
        // left untouched.
        if (value == null) {
            return;
        }
        // An empty string is stored as null, which makes put remove the key instead of keeping an
        // empty value.
        if (value.equals("")) {
            value = null;
        }
        jsonObject.put(name, value);
    }

    private static void trimArray(JSONArray array, int maxLength) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            trimArrayItem(array, i, maxLength);
        }
    }

    private static void trimArrayItem(JSONArray array, int index, int maxLength) throws JSONException {
        Object value = array.opt(index);
        value = trimToLength(value, maxLength);
        if (value == null) {
            return;
        }
        // Unlike trimValue, an empty string is written back as it is, keeping the array's length
        // and indices.
        array.put(index, value);
    }

    // Nested objects and arrays are trimmed in place and yield null; only a string value is returned.
    private static String trimToLength(Object value, int maxLength) throws JSONException {
        String text = null;
        if (value instanceof JSONObject) {
            trimStrings((JSONObject) value, maxLength);
        } else if (value instanceof JSONArray) {
            trimArray((JSONArray) value, maxLength);
        } else if (value instanceof String) {
            text = (String) value;
            // A cut string is maxLength chars plus the suffix, so it ends longer than maxLength.
            // With maxLength 5, "abcdefgh" becomes "abcde" followed by the suffix. maxLength must
            // not be negative here.
            if (text.length() > maxLength) {
                text = text.substring(0, maxLength) + decipher(new int[]{497882109,250288423,608229071,-1837824802,-1720604654,1259732604,844307393,-863032467},14-TextUtils.indexOf("","",0,0)).intern();
            }
        }
        return text;
    }

    public static Map<String, String> toStringMap(JSONObject json) {
        return toMap(json, new ObjectValueReader<String>() {
            @Override
            public String readValue(JSONObject object, String key) {
                // The null fallback lets a missing value map to null rather than an empty string.
                return object.optString(key, null);
            }
        });
    }

    public interface ObjectValueReader<T> {
        T readValue(JSONObject object, String key);
    }


    public static <T> Map<String, T> toMap(JSONObject json, ObjectValueReader<T> reader) {
        if (json == null) {
            return null;
        }
        Map<String, T> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Every key gets an entry, even when the reader returns null, which HashMap accepts;
            // key order is not kept.
            map.put(key, reader.readValue(json, key));
        }
        return map;
    }

    public static JSONObject buildMetrics(int width, int height, long ts, long duration) {
        JSONObject data = new JSONObject();

        try {
            // Any ts of -1 or below marks the metrics as unknown and writes -1 for all four
            // fields, ignoring width, height and duration.
            if (ts <= -1) {
                data.put(decipher(new int[]{-1194140054,-186326124},1-Color.alpha(0)).intern(), -1);
                data.put(decipher(new int[]{-2104247050,-1663343985},Gravity.getAbsoluteGravity(0,0)+1).intern(), -1);
                data.put(decipher(new int[]{261412699,233580709},-16777215-Color.rgb(0,0,0)).intern(), -1);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                data.put(decipher(new int[]{-1858075131,-1082460380},1-(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern(), -1);
            } else {
                // Uses the same encoded key pairs as the branch above, so both branches fill the
                // same fields.
                data.put(decipher(new int[]{-1194140054, -186326124}, 1 - (KeyEvent.getMaxKeyCode() >> 16)).intern(), width);
                data.put(decipher(new int[]{-2104247050, -1663343985}, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1).intern(), height);
                data.put(decipher(new int[]{261412699, 233580709}, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1).intern(), ts);
                data.put(decipher(new int[]{-1858075131, -1082460380}, TextUtils.indexOf("", "", 0) + 1).intern(), duration);
            }
        } catch (JSONException jsonException) {
            // On a JSONException the error is logged and whatever fields were already put are
            // returned.
            Logger.log(decipher(new int[]{564024435,-1087446630,-1754732571,-1573743188,-2124182912,-1516159053},9-Color.red(0)).intern(),decipher(new int[]{892439642,1272801631,-328291365,-68156444,1264045417,-1482706576,479075768,-1720184489,-316532826,-334232328,519722247,2117680238,-1415114510,1780747500,-1396993155,1714962726},28-ImageFormat.getBitsPerPixel(0)).intern(), jsonException);
        }

        return data;
    }

    /**
     * Holds 18 words: rounds use entries 0 to 15, and entries 16 and 17 are mixed in after the
     * last round. decipher works on a clone, so reversing never changes this shared table.
     */
    private static int keyTable[] = new int[]{-625254246, -1103356822, 1377136914, 1616247312, -1459732435, 693632677, 684763619, -1223501349, -1032488248, -1098128186, 867267146, -317251290, -1916789731, 1768630283, 245864597, 1496596790, 2080491530, -1416780013};

    // Decodes packed int pairs through 16 Feistel-style rounds keyed by keyTable, returning the first len chars.
    private static String decipher(int[] sourceArray, int len) {

        // The lock is needed because offset, cursor and index are static fields of IntArrayOps
        // shared by all callers.
        synchronized (IntArrayOps.lock) {
            int limit = sourceArray.length;

            char[] chars = new char[4];
            // Each pair of ints yields four chars, so a 6-int source gives 12 chars. sourceArray
            // length must be even, and len at most twice its length.
            char[] result = new char[limit << 1];

            int[] copyKeyTable = keyTable.clone();

            IntArrayOps.offset = 0;

            while (IntArrayOps.offset < limit) {

                chars[0] = (char) (sourceArray[IntArrayOps.offset] >> 16);
                chars[1] = (char) sourceArray[IntArrayOps.offset];
                chars[2] = (char) (sourceArray[IntArrayOps.offset + 1] >> 16);
                chars[3] = (char) sourceArray[IntArrayOps.offset + 1];

                IntArrayOps.cursor = (chars[0] << 16) + chars[1];
                IntArrayOps.index = (chars[2] << 16) + chars[3];

                // Reversed before each block and reversed back after it, so every block reads the
                // keys in reverse order from a table that ends each block in its starting order.
                IntArrayOps.reverse(copyKeyTable);

                for (int round = 0; round < 16; round++) {
                    IntArrayOps.cursor ^= copyKeyTable[round];
                    IntArrayOps.index = IntArrayOps.substituteWord(IntArrayOps.cursor) ^ IntArrayOps.index;
                    int temp = IntArrayOps.cursor;
                    IntArrayOps.cursor = IntArrayOps.index;
                    IntArrayOps.index = temp;
                }

                // Undoes the swap made by the sixteenth round before the final two key words are
                // mixed in.
                int temp = IntArrayOps.cursor;
                IntArrayOps.cursor = IntArrayOps.index;
                IntArrayOps.index = temp;

                IntArrayOps.index ^= copyKeyTable[16];
                IntArrayOps.cursor ^= copyKeyTable[17];

                temp = IntArrayOps.cursor;
                int savedIndex = IntArrayOps.index;

                chars[0] = (char) (IntArrayOps.cursor >>> 16);
                chars[1] = (char) IntArrayOps.cursor;
                chars[2] = (char) (IntArrayOps.index >>> 16);
                chars[3] = (char) IntArrayOps.index;

                IntArrayOps.reverse(copyKeyTable);

                result[IntArrayOps.offset << 1] = chars[0];
                result[(IntArrayOps.offset << 1) + 1] = chars[1];
                result[(IntArrayOps.offset << 1) + 2] = chars[2];
                result[(IntArrayOps.offset << 1) + 3] = chars[3];
                IntArrayOps.offset += 2;
            }
            // Chars beyond len are dropped.
            return new String(result, 0, len);
        }
    }
}
