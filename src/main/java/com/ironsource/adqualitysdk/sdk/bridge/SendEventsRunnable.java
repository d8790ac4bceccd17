package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SendEventsRunnable extends Task {

    private boolean includeDeviceInfo;
    final EventGenerator.EventCallback callback;
    private JSONArray events;
    private EventGenerator eventGenerator;

    SendEventsRunnable(final EventGenerator eventGenerator, final boolean includeDeviceInfo, final JSONArray events, final EventGenerator.EventCallback callback) {
        super();
        this.eventGenerator = eventGenerator;
        this.includeDeviceInfo = includeDeviceInfo;
        this.events = events;
        this.callback = callback;
    }

    private static int flowState;
    private static int flowCounter = 1;

    @Override
    public final void execute() throws Exception {
        flowState = (flowCounter + 29) % 128;
        final JSONObject outputEvent = this.eventGenerator.collectDeviceInfo(null, this.includeDeviceInfo, false, false);
        try {
            outputEvent.put(unscramble((byte) (52 - (ViewConfiguration.getScrollBarSize() >> 8)),
                    6 + (AudioTrack.getMinVolume() > 0 ? 1 : (AudioTrack.getMinVolume() == 0 ? 0 : -1)),
                    "").intern(), events);
            flowState = (flowCounter + 29) % 128;
        } catch (final JSONException e) {
            Logger.log(unscramble((byte) (104 - (ViewConfiguration.getEdgeSlop() >> 16)),
                    0 + (23 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                    "").intern(), unscramble((byte) (75 - (AudioTrack.getMaxVolume() > 0 ? 1 : (AudioTrack.getMaxVolume() == 0 ? 0 : -1))),
                    24 + (ViewConfiguration.getEdgeSlop() >> 16),
                    "").intern(), e);
        }
        HandlerExecutor.runOnMainThread(new DispatchArrayRunnable(this, outputEvent));
        flowState = (flowCounter + 53) % 128;
    }

    private static char tableWidth = '\u0005';
    private static char[] charTable = {};

    // Decodes a hidden string constant using character pairs looked up in a key table.
    private static String unscramble(final byte offsetByte, int length, final String array) {
        char[] chars = array != null ? array.toCharArray() : null;
        if (chars != null && chars.length == 0) return "";
        synchronized (DigraphState.lock) {
            char[] keyTable = charTable;
            char keyTableValue = tableWidth;
            char[] returnChars = new char[length];
            if (length % 2 != 0) {
                returnChars[length - 1] = (char) (chars[length - 1] - offsetByte);
                length -= 1;
            }
            if (length > 1) {
                for (DigraphState.index = 0; DigraphState.index < length; DigraphState.index += 2) {
                    DigraphState.charA = chars[DigraphState.index];
                    DigraphState.charB = chars[DigraphState.index + 1];
                    if (DigraphState.charA == DigraphState.charB) {
                        returnChars[DigraphState.index] = (char) (DigraphState.charA - offsetByte);
                        returnChars[DigraphState.index + 1] = (char) (DigraphState.charB - offsetByte);
                    } else {
                        DigraphState.row1 = DigraphState.charA / keyTableValue;
                        DigraphState.col1 = DigraphState.charA % keyTableValue;
                        DigraphState.row2 = DigraphState.charB / keyTableValue;
                        DigraphState.col2 = DigraphState.charB % keyTableValue;

                        if (DigraphState.col1 == DigraphState.col2) {
                            DigraphState.row1 = (DigraphState.row1 + keyTableValue - 1) % keyTableValue;
                            DigraphState.row2 = (DigraphState.row2 + keyTableValue - 1) % keyTableValue;
                            int positionA = DigraphState.col1 + DigraphState.row1 * keyTableValue;
                            int positionB = DigraphState.col2 + DigraphState.row2 * keyTableValue;
                            returnChars[DigraphState.index] = keyTable[positionA];
                            returnChars[DigraphState.index + 1] = keyTable[positionB];
                        } else if (DigraphState.row1 == DigraphState.row2) {
                            DigraphState.col1 = (DigraphState.col1 + keyTableValue - 1) % keyTableValue;
                            DigraphState.col2 = (DigraphState.col2 + keyTableValue - 1) % keyTableValue;
                            int positionA = DigraphState.col1 + DigraphState.row1 * keyTableValue;
                            int positionB = DigraphState.col2 + DigraphState.row2 * keyTableValue;
                            returnChars[DigraphState.index] = keyTable[positionA];
                            returnChars[DigraphState.index + 1] = keyTable[positionB];
                        } else {
                            int positionA = DigraphState.col2 + DigraphState.row1 * keyTableValue;
                            int positionB = DigraphState.col1 + DigraphState.row2 * keyTableValue;
                            returnChars[DigraphState.index] = keyTable[positionA];
                            returnChars[DigraphState.index + 1] = keyTable[positionB];
                        }
                    }
                }
            }
            return new String(returnChars);
        }
    }

}
