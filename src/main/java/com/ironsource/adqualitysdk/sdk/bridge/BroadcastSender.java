/*
 * Sends a JSON payload as a string extra on an Intent through BroadcastDispatcher, and holds a
 * small character table with an XOR decoder guarded by CharDecodeState's lock. The static
 * initializer calls initTables before anything else, so the table and its key are set before any
 * decode runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BroadcastSender {

    private static int counterState;

    private static long tableKey;

    private static char[] charTable;

    private static Map<String, Object> dispatchedBroadcasts;
    private static Map<String, Integer> dispatchedBroadcastsId;
    private static Map<String, Integer> dispatchedBroadcastsTimes;

    private static int counter;

    static {
        counter = 1;
        initTables();
        dispatchedBroadcasts = new HashMap<String, Object>();
        dispatchedBroadcastsId = new HashMap<String, Integer>();
        dispatchedBroadcastsTimes = new HashMap<String, Integer>();
        int state = counterState + 79;
        counter = state % 128;
        if (state % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The payload travels as data.toString() under AndroidConstants.BROADCAST_DATA_EXTRA, so data
     * must not be null; the dispatcher instance comes from the given context.
     */
    public static void sendBroadcast(Context context, String action, JSONObject data, Object... args) {
        Intent intent = new Intent(action).putExtra(AndroidConstants.BROADCAST_DATA_EXTRA, data.toString());
        BroadcastDispatcher.getInstance(context).sendBroadcast(intent);
        int state = counter + 115;
        counterState = state % 128;
    }


    /**
     * Each output char is charTable[keyBase + i] XOR (i * tableKey) XOR key, so keyBase + count
     * must not exceed the table length. The loop index is a shared static, which is why the lock
     * is held.
     */
    private static String decodeChars(int count, char key, int keyBase) {

        char[] tempBuffer;
        String result;
        synchronized (CharDecodeState.lock) {

            tempBuffer = new char[count];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < count) {
                tempBuffer[CharDecodeState.index] = (char) (int) (charTable[CharDecodeState.index + keyBase] ^ CharDecodeState.index * tableKey ^ key);
                CharDecodeState.index++;
            }
            result = new String(tempBuffer);
        }

        return result;
    }

    static void initTables() {

        charTable = new char[]{':'};
        tableKey = -3719468099598015051L;
    }
}
