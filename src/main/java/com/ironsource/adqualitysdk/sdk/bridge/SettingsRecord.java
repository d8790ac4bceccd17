/*
 * Holds five settings read from one JSONObject: four strings read with optString and one boolean
 * read with optBoolean. Each key name is produced by decodeString. The getters return the stored
 * fields while advancing the static counters. decodeString builds a key by walking an index
 * sequence backwards and mapping each index through keyTable minus keyOffset, using CounterState's
 * static fields as loop counters under CounterState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class SettingsRecord {
        private String firstValue;
        private String secondValue;
        private String thirdValue;
        private String fourthValue;
        private boolean flag;

        /**
         * A null json leaves every string null and flag false. A non-null json with a missing key
         * gives an empty string instead, because optString returns an empty string for absent
         * names.
         */
        public SettingsRecord(JSONObject json) {
            if (json != null) {
                this.firstValue = json.optString(decodeString(null, null, 127 - Color.argb(0, 0, 0, 0), "").intern());
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                this.secondValue = json.optString(decodeString(null, null, 127 + (packedPositionForGroup < 0 ? -1 : (packedPositionForGroup == 0 ? 0 : 1)), "").intern());
                this.thirdValue = json.optString(decodeString(null, null, 127 + View.resolveSizeAndState(0, 0, 0), "").intern());
                this.fourthValue = json.optString(decodeString(null, null, 127 - TextUtils.getTrimmedLength(""), "").intern());
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // optBoolean yields false when the key is absent or its value can't be read as a
                // boolean.
                this.flag = json.optBoolean(decodeString(null, null, 126 + (globalActionKeyTimeout < 0 ? -1 : (globalActionKeyTimeout == 0 ? 0 : 1)), "").intern());
            }
        }

        public final String getFirstValue() {
            int i = counterB + 69;
            counterA = i % 128;
            String value;
            if (i % 2 != 0) {
                value = this.firstValue;
            } else {
                value = this.firstValue;
                ((SettingsRecord) null).superHashCode();
            }
            int i2 = counterB + 31;
            counterA = i2 % 128;
            if (i2 % 2 != 0) {
                return value;
            }
            int i3 = 61 / 0;
            return value;
        }

        /**
         * Unlike the other getters, this one has no parity branch. It only steps the counters
         * around the read.
         */
        public final String getSecondValue() {
            int i = counterA + 67;
            counterB = i % 128;
            String value = this.secondValue;
            int i2 = counterA + 59;
            counterB = i2 % 128;
            return value;
        }

        public final String getThirdValue() {
            int i = counterB + 27;
            counterA = i % 128;
            String value;
            if (i % 2 == 0) {
                value = this.thirdValue;
                ((SettingsRecord) null).superHashCode();
            } else {
                value = this.thirdValue;
            }
            counterA = (counterB + 81) % 128;
            return value;
        }

        public final String getFourthValue() {
            int i = counterB + 105;
            counterA = i % 128;
            String value;
            if (i % 2 != 0) {
                value = this.fourthValue;
            } else {
                value = this.fourthValue;
                int i2 = 4 / 0;
            }
            counterA = (counterB + 63) % 128;
            return value;
        }

        public final boolean isFlag() {
            counterA = (counterB + 15) % 128;
            boolean value = this.flag;
            int i = counterB + 113;
            counterA = i % 128;
            if (i % 2 == 0) {
                ((SettingsRecord) null).superHashCode();
            }
            return value;
        }
    

    // The counters only drive opaque predicates: counterB stays even and counterA odd,
    // so the throwing branches above are never taken.
    private static int counterB;

    private static int counterA = 1;

    /**
     * Subtracted from every table char the decoder reads.
     */
    private static int keyOffset = 101;

    /**
     * Both flags start true and nothing in this class assigns them, so decodeString always takes
     * the byte branch.
     */
    private static boolean useLookupB = true;

    private static boolean useLookupA = true;
    private static char[] keyTable = new char[]{};

    /**
     * i is added to each byte, or subtracted from each char or int, before the keyTable lookup.
     * Any failure, including an unknown charset name or an index outside keyTable, is rethrown
     * unchecked.
     */
    private static String decodeString(int[] iArr, String str, int i, String str2) {
        try {
            byte[] bytes = null;
            if (str2 != null) {
                bytes = str2.getBytes("");
            }
            char[] charArray = null;
            if (str != null) {
                charArray = str.toCharArray();
            }
            synchronized (CounterState.lock) {
                char[] cArr = keyTable;
                int i2 = keyOffset;
                if (useLookupB) {
                    int length = bytes.length;
                    CounterState.secondaryCount = length;
                    char[] cArr2 = new char[length];
                    CounterState.primaryCount = 0;
                    while (CounterState.primaryCount < CounterState.secondaryCount) {
                        // Reads the source from the end, so the output is reversed. For example,
                        // bytes {2, 5} with i = 0 give keyTable[5] - keyOffset followed by
                        // keyTable[2] - keyOffset.
                        cArr2[CounterState.primaryCount] = (char) (cArr[bytes[(CounterState.secondaryCount - 1) - CounterState.primaryCount] + i] - i2);
                        CounterState.primaryCount++;
                    }
                    return new String(cArr2);
                } else if (useLookupA) {
                    int length2 = charArray.length;
                    CounterState.secondaryCount = length2;
                    char[] cArr3 = new char[length2];
                    CounterState.primaryCount = 0;
                    while (CounterState.primaryCount < CounterState.secondaryCount) {
                        cArr3[CounterState.primaryCount] = (char) (cArr[charArray[(CounterState.secondaryCount - 1) - CounterState.primaryCount] - i] - i2);
                        CounterState.primaryCount++;
                    }
                    return new String(cArr3);
                } else {
                    int length3 = iArr.length;
                    CounterState.secondaryCount = length3;
                    char[] cArr4 = new char[length3];
                    CounterState.primaryCount = 0;
                    while (CounterState.primaryCount < CounterState.secondaryCount) {
                        cArr4[CounterState.primaryCount] = (char) (cArr[iArr[(CounterState.secondaryCount - 1) - CounterState.primaryCount] - i] - i2);
                        CounterState.primaryCount++;
                    }
                    return new String(cArr4);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Throws the given Throwable as-is, even a checked one. The return type lets callers write
     * "throw rethrow(th)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
