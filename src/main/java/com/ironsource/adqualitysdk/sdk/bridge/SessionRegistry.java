/*
 * Keeps three registries of trackers (activity, view and activity-view), each keyed by a string
 * built from fields of the tracker's JSON config. Every register and release call posts its work
 * through HandlerExecutor.runOnMainThread, so the maps are only read and changed inside those
 * posted tasks. A register task reuses the tracker stored under the same key and reconfigures it,
 * or creates and stores a new one. A release task empties a map and releases what it held.
 * buildKey gets its field names from decodeString, which turns slices of a shared char table back
 * into text.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class SessionRegistry {
    /**
     * Keyed by buildKey(json); two configs that agree on the fields used for the key share one
     * tracker.
     */
    private Map<String, WebViewActivityTracker> activityTrackers = new HashMap();
    private Map<String, WebViewViewTracker> viewTrackers = new HashMap();
    private Map<String, ActivityViewTracker> activityViewTrackers = new HashMap();
    private static int roundCounter = 0;
    private static int checkCounter = 1;
    private static char[] encodedChars = {};

    public final void registerActivityTracker(final JSONObject json, final WebViewActivityAdapter webViewActivityAdapter, final ActivityLifecycleAdapter activityLifecycleAdapter, final ViewFinder viewFinder) {
        HandlerExecutor.runOnMainThread(new Task() {
            @Override
            public final void execute() throws UnsupportedEncodingException {
                String key = buildKey(json);
                // Get-or-create: a second registration with the same key keeps the existing
                // tracker and only pushes the new view finder and config into it.
                WebViewActivityTracker tracker = SessionRegistry.this.activityTrackers.get(key);
                if (tracker == null) {
                    tracker = new WebViewActivityTracker(json, viewFinder);
                    SessionRegistry.this.activityTrackers.put(key, tracker);
                } else {
                    tracker.setViewFinder(viewFinder);
                    tracker.updateConfig(json);
                }
                // Adapters are set on both paths, so the latest registration's adapters replace
                // any earlier ones.
                tracker.setAdapter(webViewActivityAdapter);
                tracker.setLifecycleAdapter(activityLifecycleAdapter);
            }
        });
        int i = checkCounter + 81;
        roundCounter = i % 128;
        if ((i % 2 != 0 ? '7' : 'W') != 'W') {
            try {
                int i2 = 48 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final void releaseActivityTrackers() {
        HandlerExecutor.runOnMainThread(new Task() {
            @Override
            public final void execute() {
                // Values are snapshotted before clear(), so the map is already empty when
                // release() runs and the loop walks the copy rather than the live map.
                List<WebViewActivityTracker> trackers = new ArrayList(SessionRegistry.this.activityTrackers.values());
                SessionRegistry.this.activityTrackers.clear();
                for (WebViewActivityTracker tracker : trackers) {
                    tracker.release();
                }
            }
        });
        int i = roundCounter + 67;
        checkCounter = i % 128;
    }

    /**
     * Same get-or-create flow as registerActivityTracker, but with no view finder and no lifecycle
     * adapter.
     */
    public final void registerViewTracker(final JSONObject json, final WebViewViewAdapter webViewViewAdapter) {
        HandlerExecutor.runOnMainThread(new Task() {
            @Override
            public final void execute() throws UnsupportedEncodingException {
                String key = buildKey(json);
                WebViewViewTracker tracker = SessionRegistry.this.viewTrackers.get(key);
                if (tracker == null) {
                    tracker = new WebViewViewTracker(json);
                    SessionRegistry.this.viewTrackers.put(key, tracker);
                } else {
                    tracker.updateConfig(json);
                }
                tracker.setAdapter(webViewViewAdapter);
            }
        });
        int i = checkCounter + 73;
        roundCounter = i % 128;
    }

    /**
     * Posted like the register calls, so it runs after any register task that was posted earlier.
     */
    public final void releaseViewTrackers() {
        HandlerExecutor.runOnMainThread(new Task() {
            @Override
            public final void execute() {
                List<WebViewViewTracker> trackers = new ArrayList(SessionRegistry.this.viewTrackers.values());
                SessionRegistry.this.viewTrackers.clear();
                for (WebViewViewTracker tracker : trackers) {
                    tracker.release();
                }
            }
        });
        int i = roundCounter + 115;
        checkCounter = i % 128;
    }

    /**
     * Delegates with a null ViewHelper, which is passed both to a new tracker's constructor and to
     * updateConfig on an existing one.
     */
    public final void registerActivityViewTracker(JSONObject json, ActivityViewAdapter activityViewAdapter) {
        int i = roundCounter + 69;
        checkCounter = i % 128;
        registerActivityViewTrackerWithHelper(json, activityViewAdapter, null);
        int i3 = checkCounter + 75;
        roundCounter = i3 % 128;
    }

    public final void registerActivityViewTrackerWithHelper(final JSONObject json, final ActivityViewAdapter activityViewAdapter, final ViewHelper viewHelper) {
        HandlerExecutor.runOnMainThread(new Task() {
            @Override
            public final void execute() throws UnsupportedEncodingException {
                String key = buildKey(json);
                ActivityViewTracker tracker = SessionRegistry.this.activityViewTrackers.get(key);
                if (tracker == null) {
                    tracker = new ActivityViewTracker(json, viewHelper);
                    SessionRegistry.this.activityViewTrackers.put(key, tracker);
                } else {
                    // An existing tracker gets the new helper together with the config, so a null
                    // helper here is passed on as well.
                    tracker.updateConfig(json, viewHelper);
                }
                tracker.setAdapter(activityViewAdapter);
            }
        });
        int i = roundCounter + 119;
        checkCounter = i % 128;
        if ((i % 2 == 0 ? 27 : 12) != 27) {
            return;
        }
        try {
            int i2 = 41 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void releaseActivityViewTrackers() {
        HandlerExecutor.runOnMainThread(new Task() {
            @Override
            public final void execute() {
                List<ActivityViewTracker> trackers = new ArrayList(SessionRegistry.this.activityViewTrackers.values());
                SessionRegistry.this.activityViewTrackers.clear();
                for (ActivityViewTracker tracker : trackers) {
                    tracker.release();
                }
            }
        });
        int i = checkCounter + 53;
        roundCounter = i % 128;
    }

    /**
     * Joins optString of four config fields with a decoded separator placed after the first field;
     * a field that is absent contributes whatever optString returns for it, so configs that lack
     * the same fields can map to one key.
     */
    private static String buildKey(JSONObject json) throws UnsupportedEncodingException {
        String firstKey = decodeString(true, "", new int[0]).intern();
        String literal = decodeString(true, "", new int[0]).intern();
        String secondKey = decodeString(false, "", new int[0]).intern();
        String thirdKey = decodeString(true, "", new int[0]).intern();
        String fourthKey = decodeString(false, "", new int[0]).intern();
        StringBuilder sb = new StringBuilder();
        sb.append(json.optString(firstKey));
        sb.append(literal);
        sb.append(json.optString(secondKey));
        sb.append(json.optString(thirdKey));
        sb.append(json.optString(fourthKey));
        String key = sb.toString();
        int i = roundCounter + 9;
        checkCounter = i % 128;
        return key;
    }

    /**
     * Returns an empty string when no params are given; otherwise params holds offset, length,
     * delta and rotation in that order, and length chars are copied from encodedChars starting at
     * offset.
     */
    private static String decodeString(boolean reverse, String flagSource, int[] params) throws UnsupportedEncodingException {
        if (params.length == 0) return "";
        String result;
        byte[] flags = flagSource != null ? flagSource.getBytes("") : null;
        // DecodeState.index is static and is used as the loop counter, so the lock stops
        // concurrent decodes from overwriting each other's counter.
        synchronized (DecodeState.lock) {
            int offset = params[0];
            int length = params[1];
            int delta = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            if (flags != null) {
                char[] decoded = new char[length];
                DecodeState.index = 0;
                char previous = 0;
                while (DecodeState.index < length) {
                    if (flags[DecodeState.index] == 1) {
                        // Each output char is twice the input plus the flag bit minus the previous
                        // output; for example, inputs {3,4} with flags {1,0} give 6+1-0=7, then
                        // 8-7=1.
                        decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                    } else {
                        decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                    }
                    previous = decoded[DecodeState.index];
                    DecodeState.index++;
                }
                chars = decoded;
            }
            // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
            // "cdeab", because copy[0..1] moves to the end and copy[2..4] moves to the front.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int remaining = length - rotation;
                System.arraycopy(copy, 0, chars, remaining, rotation);
                System.arraycopy(copy, rotation, chars, 0, remaining);
            }
            // Reversal runs after rotation, so swapping the two steps would give a different
            // result.
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    reversed[DecodeState.index] = chars[(length - DecodeState.index) - 1];
                    DecodeState.index++;
                }
                chars = reversed;
            }
            // The subtraction reads params[2] directly, which is the same value as delta.
            if (delta > 0) {
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    chars[DecodeState.index] = (char) (chars[DecodeState.index] - params[2]);
                    DecodeState.index++;
                }
            }
            result = new String(chars);
        }
        return result;
    }
}
