/*
 * Builds a JSON object of device, app and session properties for the SDK. collectDeviceInfo takes
 * the caller's extra properties and adds a session flag, and, when asked, also adds identifiers,
 * time zone, model, display, app state, network, battery, locale, sensor, storage and memory data.
 * Each property key is a string built at runtime by one of two private routines. Both routines
 * keep their loop state in shared static holders and lock on them, so concurrent calls cannot
 * interleave.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {

    // Counters driving the opaque branch checks
    private static int flowCounter;
    private static int flowState = 1;

    /**
     * Needed by the helpers that read app state, settings, network, sensors and storage.
     */
    private Context context;
    /**
     * Supplies the enabled flag, token and label written into each collected object.
     */
    private SessionConfig dataSource;

    public DeviceInfoCollector(Context context, SessionConfig dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        new SdkConfigHelper(context);
    }

    /**
     * Returns a new object rather than filling the passed one. With collectDeviceData false, only
     * the enabled flag from dataSource is added. detectCarrier is forwarded only to readNetwork,
     * and nonInteractive is stored as a value unchanged.
     */
    public JSONObject collectDeviceInfo(JSONObject extraProperties, boolean nonInteractive, boolean collectDeviceData,
                                        boolean detectCarrier) throws JSONException {
        // A null argument becomes an empty object, so the copy step below always has input.
        if (extraProperties == null) {
            extraProperties = new JSONObject();
        }
        // All later puts go into the object returned by copyObject, not into the argument.
        extraProperties = JsonUtils.copyObject(extraProperties);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float complexToFloat = TypedValue.complexToFloat(0);
        // The byte and length arguments of each key come from sign tests (1, 0 or -1) on platform
        // values. Here complexToFloat(0) is 0.0, so the length is 0 + 6 = 6.
        extraProperties.put(unscramble((byte) (21 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 6, "").intern(), dataSource.isEnabled());
        if (collectDeviceData) {
            int i = flowCounter + 81;
            flowState = i % 128;
            extraProperties.put(unscramble((byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 73), 2 - android.os.Process.getGidForName(""), "").intern(), dataSource.getToken());
            extraProperties.put(unscramble((byte) (View.resolveSizeAndState(0, 0, 0) + 25), View.combineMeasuredStates(0, 0) + 2, "").intern(), dataSource.getLabel());
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // getRawOffset is in milliseconds, so dividing by 3.6E06 gives hours as a double. For
            // example, 19800000 ms gives 5.5, and a zone behind UTC gives a negative value.
            extraProperties.put(decipher("", (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1).intern(), Calendar.getInstance().getTimeZone().getRawOffset() / 3.6E06);
            extraProperties.put(unscramble((byte) (100 + MotionEvent.axisFromString("")), 5 - View.MeasureSpec.makeMeasureSpec(0, 0), "").intern(), decipher("", 5 + (ViewConfiguration.getPressedStateDuration() >> 16)).intern());
            extraProperties.put(unscramble((byte) (110 - TextUtils.indexOf("", "", 0, 0)), 1 - TextUtils.getCapsMode("", 0, 0), "").intern(), AppInfo.detectFramework());
            extraProperties.put(unscramble((byte) (136 - AndroidCharacter.getMirror('0')), 5 - (ViewConfiguration.getFadingEdgeLength() >> 16), "").intern(), Build.MODEL);
            extraProperties.put(decipher("", 12 + KeyEvent.getDeadChar(0, 0)).intern(), Build.MANUFACTURER);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            float scrollFriction1 = ViewConfiguration.getScrollFriction();
            String key = unscramble((byte) (98 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), 9 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1), "").intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            extraProperties.put(key, decipher("", 6 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern());
            byte b = (byte) (Color.argb(0, 0, 0, 0) + 103);
            float length = PointF.length(0.0F, 0.0F);
            extraProperties.put(unscramble(b, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 3, "").intern(), ActivityUtils.getDisplayMetrics());
            extraProperties.put(unscramble((byte) (73 + (android.os.Process.getThreadPriority(0) + 20 >> 6)), 2 + ExpandableListView.getPackedPositionGroup(0L), "").intern(), ActivityUtils.getAppState(context));
            // The helper calls from here on write their own keys straight into extraProperties, so
            // their order decides which value wins if two of them use the same key.
            AppInfo.putPackageInfo(context, extraProperties);
            ActivityUtils.readSettings(context, extraProperties);
            ActivityUtils.readNetwork(context, extraProperties, detectCarrier);
            ActivityUtils.readBattery(extraProperties);
            ActivityUtils.readLocale(extraProperties);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            extraProperties.put(decipher("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 3).intern(), nonInteractive);
            ActivityUtils.readSensors(context, extraProperties);
            ActivityUtils.readStorage(context, extraProperties);
            ActivityUtils.readMemory(extraProperties);
        }
        int i = flowCounter + 77;
        flowState = i % 128;
        // The function returns here when the updated counter is even.
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            return extraProperties;
        }
        try {
            int i1 = 98 / 0;
            return extraProperties;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Hands back the SessionConfig given to the constructor, after advancing the shared counter
     * state.
     */
    public final SessionConfig getDataSource() {
        int i = flowCounter + 37;
        flowState = i % 128;
        SessionConfig config;
        if ((i % 2 == 0 ? 80 : 38) != 38) {
            config = dataSource;
            try {
                int i1 = 95 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            config = dataSource;
        }
        return config;
    }

    // Digraph parameters
    private static char gridSize = 5;
    /**
     * Lookup table for unscramble, indexed as row * gridSize + column.
     */
    private static char[] cipherTable = {};

    // Digraph decryption method
    private static String unscramble(byte b, int n, String s) {
        char[] input = (char[]) (s != null ? s.toCharArray() : s);
        if (input != null && input.length == 0) return "";
        // The loop keeps its index and pair state in static DigraphState fields, so the whole pass
        // must hold this lock.
        synchronized (DigraphState.lock) {
            char[] table = cipherTable;
            char size = gridSize;
            char[] output = new char[n];
            if (n % 2 != 0) {
                output[n -= 1] = (char) (input[n] - b);
            }
            if (n > 1) {
                for (DigraphState.index = 0; DigraphState.index < n; DigraphState.index += 2) {
                    DigraphState.charA = input[DigraphState.index];
                    DigraphState.charB = input[DigraphState.index + 1];
                    if (DigraphState.charA == DigraphState.charB) {
                        output[DigraphState.index] = (char) (DigraphState.charA - b);
                        output[DigraphState.index + 1] = (char) (DigraphState.charB - b);
                    } else {
                        DigraphState.row1 = DigraphState.charA / size;
                        DigraphState.col1 = DigraphState.charA % size;
                        DigraphState.row2 = DigraphState.charB / size;
                        DigraphState.col2 = DigraphState.charB % size;
                        if (DigraphState.col1 == DigraphState.col2) {
                            DigraphState.row1 = (DigraphState.row1 + size - 1) % size;
                            DigraphState.row2 = (DigraphState.row2 + size - 1) % size;
                            int index1 = DigraphState.row1 * size + DigraphState.col1;
                            int index2 = DigraphState.row2 * size + DigraphState.col2;
                            output[DigraphState.index] = table[index1];
                            output[DigraphState.index + 1] = table[index2];
                        } else {
                            if (DigraphState.row1 == DigraphState.row2) {
                                DigraphState.col1 = (DigraphState.col1 + size - 1) % size;
                                DigraphState.col2 = (DigraphState.col2 + size - 1) % size;
                                int index1 = DigraphState.row1 * size + DigraphState.col1;
                                int index2 = DigraphState.row2 * size + DigraphState.col2;
                                output[DigraphState.index] = table[index1];
                                output[DigraphState.index + 1] = table[index2];
                            } else {
                                int index1 = DigraphState.row1 * size + DigraphState.col2;
                                int index2 = DigraphState.row2 * size + DigraphState.col1;
                                output[DigraphState.index] = table[index1];
                                output[DigraphState.index + 1] = table[index2];
                            }
                        }
                    }
                }
            }
            return new String(output);
        }
    }

    // TEA-style block decryption method
    private static String decipher(String s, int n) {
        char[] input = (char[]) (s != null ? s.toCharArray() : s);
        if (input != null && input.length == 0) return "";
        // count lives in a shared static holder, so the lock keeps two callers from advancing the
        // same position.
        synchronized (TeaDecodeState.lock) {
            char[] dst = new char[input.length];
            TeaDecodeState.count = 0;
            char[] arr = new char[2];
            while (TeaDecodeState.count < input.length) {
                arr[0] = input[TeaDecodeState.count];
                arr[1] = input[TeaDecodeState.count + 1];
                int sum = 0xE370;
                for (int i = 0; i < 16; i++) {
                    // The first half-round mixes in cipherKey1 and cipherKey3, and the second
                    // mixes in cipherKey4 and cipherKey2. Changing any key or the round count
                    // changes every decoded key name.
                    arr[1] -= (arr[0] + sum) ^ ((arr[0] << 4) + cipherKey1) ^ ((arr[0] >>> 5) + cipherKey3);
                    arr[0] -= (arr[1] + sum) ^ ((arr[1] << 4) + cipherKey4) ^ ((arr[1] >>> 5) + cipherKey2);
                    sum -= 0x9E37;
                }
                dst[TeaDecodeState.count] = arr[0];
                dst[TeaDecodeState.count + 1] = arr[1];
                TeaDecodeState.count += 2;
            }
            return new String(dst, 0, n);
        }
    }

    // TEA key parts
    private static char cipherKey1 = 0xEB7E;
    /**
     * These four key parts must stay in sync with the encoded inputs, or all decipher results
     * change.
     */
    private static char cipherKey2 = 0x42C3;
    private static char cipherKey3 = 0x2957;
    private static char cipherKey4 = 0x16EB;
}
