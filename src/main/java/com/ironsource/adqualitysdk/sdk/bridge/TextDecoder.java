/*
 * Extends BaseBridge with a version string produced by the keystream decoder below. resolveClass
 * returns null for every name, getHandlers supplies a new empty map, and isReady returns true.
 * Each call also steps the two static counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class TextDecoder extends BaseBridge {

    /**
     * Counters rewritten modulo 128, so each stays in 0..127.
     */
    private static int stateIndex = 0;
    private static int stateFlag = 1;

    private static int seedIndex;
    private static char seedChar;
    private static long seedValue = -5385085797934994760L;

    public TextDecoder(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        int stateIndex = TextDecoder.stateFlag + 95;
        TextDecoder.stateIndex = stateIndex % 128;
        // The version text is decoded from key parts computed from platform calls, then interned.
        String version = decrypt(TextUtils.indexOf("", '0') - 2117936149, "", (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", "").intern();
        int stateIndex2 = TextDecoder.stateFlag + 123;
        TextDecoder.stateIndex = stateIndex2 % 128;
        if ((stateIndex2 % 2 == 0 ? 'O' : 21) == 21) {
            Object obj = null;
            obj.hashCode();
        }
        return version;
    }

    @Override
    final Class resolveClass(String className) {
        int stateIndex2 = stateIndex + 23;
        stateFlag = stateIndex2 % 128;
        int stateIndex3 = stateIndex + 37;
        stateFlag = stateIndex3 % 128;
        return null;
    }

    @Override
    final Map<String, BaseBridge.Handler> getHandlers() {
        // A new map is built on each call, so any change a caller makes is not seen by later
        // calls.
        HashMap handlers = new HashMap();
        int stateIndex2 = stateFlag + 125;
        stateIndex = stateIndex2 % 128;
        if ((stateIndex2 % 2 != 0 ? 'H' : 'U') != 'H') {
            return handlers;
        }
        try {
            HashMap hashMap2 = null;
            hashMap2.hashCode();
            return handlers;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    @Override
    public final boolean isReady() {
        int step = stateFlag + 85;
        stateIndex = step % 128;
        int stateIndex2 = stateFlag + 7;
        stateIndex = stateIndex2 % 128;
        if ((stateIndex2 % 2 != 0 ? 'F' : 'R') != 'F') {
            return true;
        }
        Object obj2 = null;
        obj2.hashCode();
        return true;
    }

    // Decodes the text with a keystream seeded from the given key parts.
    private static String decrypt(int initialValue, String keyString, char key, String input, String fixedKey) {
        // Empty input returns an empty string before any key arrays are read.
        if (input.isEmpty()) return "";
        char[] charArray = (char[]) (fixedKey != null ? fixedKey.toCharArray() : fixedKey);
        char[] charArray2 = (char[]) (input != null ? input.toCharArray() : input);
        char[] charArray3 = (char[]) (keyString != null ? keyString.toCharArray() : keyString);
        synchronized (StreamDecodeState.lock) {
            // The key arrays are cloned so that the fixed arrays stay unchanged between calls. key
            // is XORed into the first cell of one clone, and initialValue is added to the third
            // cell of the other.
            char[] clone = charArray.clone();
            char[] clone2 = charArray3.clone();
            clone[0] = (char) (key ^ clone[0]);
            clone2[2] = (char) (((char) initialValue) + clone2[2]);
            int length = charArray2.length;
            char[] cArr = new char[length];
            StreamDecodeState.index = 0;
            while (StreamDecodeState.index < length) {
                // Each step reads cell (i+2)%4 and writes cell (i+3)%4. Index 0 reads cell 2 and
                // writes cell 3, and index 1 reads cell 3 and writes cell 0.
                int i2 = (StreamDecodeState.index + 2) % 4;
                int i3 = (StreamDecodeState.index + 3) % 4;
                StreamDecodeState.streamChar = (char) (((clone[StreamDecodeState.index % 4] * 32718) + clone2[i2]) % 65535);
                // The carry is computed from clone[i3] before the next line overwrites that cell.
                // Swapping these two lines would change every later stream value.
                clone2[i3] = (char) (((clone[i3] * 32718) + clone2[i2]) / 65535);
                clone[i3] = StreamDecodeState.streamChar;
                // Each output character is the input character XORed with the new stream value,
                // the low bits of seedValue, seedIndex and seedChar.
                cArr[StreamDecodeState.index] = (char) ((charArray2[StreamDecodeState.index] ^ clone[i3]) ^ ((int) seedValue) ^ seedIndex ^ seedChar);
                StreamDecodeState.index++;
            }
            return new String(cArr);
        }
    }
}
