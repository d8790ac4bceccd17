/*
 * Holds a session ID made from a decoded prefix plus a random UUID with a decoded substring
 * removed, and returns a stored session ID from config, falling back to that generated value.
 * decode runs blocks of two ints through sixteen keyed rounds using keyTable. While it runs, it
 * holds the IntArrayOps lock and uses IntArrayOps.index and cursor as shared working state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.UUID;

public final class SessionIdentifier extends BaseConfig {
    private static int flowState;
    private static int flowSeed = 1;
    private static int[] keyTable = {};

    /**
     * Computed once per instance, so each object gets a fresh UUID.
     */
    private final String generatedId;

    public SessionIdentifier(ConfigSource source) {
        // The length arguments are derived from platform calls shifted right by 16; init(source)
        // runs only after the ID is set.
        this.generatedId = decode(new int[]{-1423197335, 1540497990}, (KeyEvent.getMaxKeyCode() >> 16) + 1).intern() + UUID.randomUUID().toString().replace(decode(new int[]{1680787454, -1582133525}, 1 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), "");
        init(source);
    }

    public final String getStoredSessionId() {
        flowSeed = (flowState + 119) % 128;
        // optString returns generatedId when the config JSON lacks the decoded key; the parity of
        // flowSeed only picks between two length expressions.
        return getConfigJson().optString(((flowSeed % 2 != 0 ? (char) '<' : '\b') != '\b' ? decode(new int[]{-374409473, 1922540375}, (byte) KeyEvent.getModifierMetaStateMask() + 4) : decode(new int[]{-374409473, 1922540375}, (byte) KeyEvent.getModifierMetaStateMask() * 5)).intern(), this.generatedId);
    }

    // 16-round Feistel decryption of two-int blocks
    private static String decode(int[] encoded, int length) {
        String result;
        synchronized (IntArrayOps.lock) {
            char[] block = new char[4];
            char[] output = new char[encoded.length << 1];
            // Cloned so that the reversals below leave the static keyTable unchanged between
            // calls.
            int[] keySchedule = keyTable.clone();
            IntArrayOps.index = 0;
            while (IntArrayOps.index < encoded.length) {
                block[0] = (char) (encoded[IntArrayOps.index] >> 16);
                block[1] = (char) encoded[IntArrayOps.index];
                block[2] = (char) (encoded[IntArrayOps.index + 1] >> 16);
                block[3] = (char) encoded[IntArrayOps.index + 1];
                IntArrayOps.cursor = (block[0] << 16) + block[1];
                IntArrayOps.index = (block[2] << 16) + block[3];
                // Reversing here and again after the block leaves keySchedule in its original
                // order for the next block.
                IntArrayOps.reverse(keySchedule);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with the next subkey, passes it through
                    // substituteWord, mixes the result into the right half, and then swaps the
                    // halves.
                    IntArrayOps.index = IntArrayOps.substituteWord(IntArrayOps.cursor ^= keySchedule[round]) ^ IntArrayOps.index;
                    int swap = IntArrayOps.cursor;
                    IntArrayOps.cursor = IntArrayOps.index;
                    IntArrayOps.index = swap;
                }
                // Undoes the last swap; subkeys 16 and 17 then whiten the two halves.
                int swap = IntArrayOps.cursor;
                IntArrayOps.cursor = IntArrayOps.index;
                IntArrayOps.index = swap;
                IntArrayOps.index = swap ^ keySchedule[16];
                IntArrayOps.cursor ^= keySchedule[17];
                block[0] = (char) (IntArrayOps.cursor >>> 16);
                block[1] = (char) IntArrayOps.cursor;
                block[2] = (char) (IntArrayOps.index >>> 16);
                block[3] = (char) IntArrayOps.index;
                IntArrayOps.reverse(keySchedule);
                output[IntArrayOps.index << 1] = block[0];
                output[(IntArrayOps.index << 1) + 1] = block[1];
                output[(IntArrayOps.index << 1) + 2] = block[2];
                output[(IntArrayOps.index << 1) + 3] = block[3];
                IntArrayOps.index += 2;
            }
            // Only the first length chars are kept, which trims the padding of the last block;
            // output holds two chars for each int.
            result = new String(output, 0, length);
        }
        return result;
    }
}
