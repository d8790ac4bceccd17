package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BroadcastSender {

    private static int counterState;

    private static long TK;

    private static char[] TB;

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

    public static void sendBroadcast(Context context, String s, JSONObject jsonObject, Object... args) {
        Intent intent = new Intent(s).putExtra(AndroidConstants.BROADCAST_DATA_EXTRA, jsonObject.toString());
        BroadcastDispatcher.getInstance(context).sendBroadcast(intent);
        int state = counter + 115;
        counterState = state % 128;
        int parity = state % 2;
    }


    private static String decodeChars(int count, char key, int keyBase) {

        char[] tempBuffer;
        String result;
        synchronized (CharDecodeState.lock) {

            tempBuffer = new char[count];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < count) {
                tempBuffer[CharDecodeState.index] = (char) (int) (TB[CharDecodeState.index + keyBase] ^ CharDecodeState.index * TK ^ key);
                CharDecodeState.index++;
            }
            result = new String(tempBuffer);
        }

        return result;
    }

    static void initTables() {

        TB = new char[]{':'};
        TK = -3719468099598015051L;
    }
}
