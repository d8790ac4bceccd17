/*
 * Wraps a ConfigSource, passing its item lists and counts straight through, and reads two boolean
 * switches from the config JSON that default to true. The keys for those switches come from
 * decode, which shifts each char of a source string by an offset minus charShift and then rotates
 * and reverses the result. The static flowState and flowSeed counters change on each call and are
 * shared across instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

public final class SettingsProxy extends BaseConfig {
    /**
     * Subtracted from every decoded char after the offset is added, so the net shift is offset
     * minus 48.
     */
    private static int charShift = 48;
    private static int flowState;
    private static int flowSeed = 1;

    public SettingsProxy(ConfigSource source) {
        init(source);
    }

    /**
     * Returns the list the source gives without changing it.
     */
    public final List<String> getItems() {
        flowSeed = (flowState + 7) % 128;
        List<String> items = getSource().getItems();
        int next = flowState + 55;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            // opaque branch: throws when taken
            int quotient = 16 / 0;
        }
        return items;
    }

    public final int getItemCount() {
        flowState = (flowSeed + 77) % 128;
        // Delegates to the source, whose count is read independently of getItems.
        int count = getSource().getItemCount();
        int next = flowSeed + 103;
        flowState = next % 128;
        if (next % 2 != 0) {
            int quotient = 31 / 0;
        }
        return count;
    }

    public final List<String> getSecondaryItems() {
        flowSeed = (flowState + 61) % 128;
        List<String> items = getSource().getSecondaryItems();
        int next = flowState + 21;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return items;
    }

    public final int getSecondaryCount() {
        int next = flowSeed + 37;
        flowState = next % 128;
        int count;
        if (next % 2 != 0) {
            count = getSource().getSecondaryCount();
            ((SettingsProxy) null).superHashCode();
        } else {
            count = getSource().getSecondaryCount();
        }
        flowSeed = (flowState + 89) % 128;
        return count;
    }

    public final boolean isPrimaryEnabled() {
        flowState = (flowSeed + 41) % 128;
        // optBoolean yields true when the key is missing, so the switch stays on unless config
        // turns it off.
        boolean enabled = getConfigJson().optBoolean(decode((android.os.Process.getThreadPriority(0) + 20 >> 6) + 3, false, 4 - KeyEvent.normalizeMetaState(0), "", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 157).intern(), true);
        int next = flowState + 41;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int quotient = 85 / 0;
        }
        return enabled;
    }

    public final boolean isSecondaryEnabled() {
        flowSeed = (flowState + 29) % 128;
        // Same default-true read as isPrimaryEnabled, with a key decoded from different
        // platform-derived arguments.
        boolean enabled = getConfigJson().optBoolean(decode(ImageFormat.getBitsPerPixel(0) + 3, false, MotionEvent.axisFromString("") + 5, "", ExpandableListView.getPackedPositionType(0L) + 153).intern(), true);
        int next = flowSeed + 55;
        flowState = next % 128;
        if (next % 2 != 0) {
            int quotient = 59 / 0;
        }
        return enabled;
    }

    /**
     * Each of the first length chars of source becomes char + offset - charShift; with offset 157
     * and charShift 48, 'A' (65) becomes 174. rotation then moves the first rotation chars to the
     * end, and reverse flips the result.
     */
    private static String decode(int rotation, boolean reverse, int length, String source, int offset) {
        String result;
        char[] input = (char[]) (source != null ? source.toCharArray() : source);
        // The lock guards the static DecodeState fields used as the loop counter and scratch
        // values.
        synchronized (DecodeState.lock) {
            char[] output = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                DecodeState.current = input[DecodeState.index];
                output[DecodeState.index] = (char) (DecodeState.current + offset);
                output[DecodeState.index] -= charShift;
                DecodeState.index++;
            }
            // Rotates left: "abcd" with rotation 1 becomes "bcda".
            if (rotation > 0) {
                DecodeState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - DecodeState.rotation, DecodeState.rotation);
                System.arraycopy(copy, DecodeState.rotation, output, 0, length - DecodeState.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    reversed[DecodeState.index] = output[length - DecodeState.index - 1];
                    DecodeState.index++;
                }
                output = reversed;
            }
            result = new String(output);
        }
        return result;
    }

    /**
     * Calls the base class hashCode, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
