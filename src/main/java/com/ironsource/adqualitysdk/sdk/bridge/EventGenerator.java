/*
 * Builds JSON events on a private background thread and returns them through callbacks. The
 * constructor starts a HandlerThread, and generateEvent and sendEvents post task objects to its
 * handler, so requests run one at a time in posting order, off the caller's thread.
 * SendEventsRunnable calls collectDeviceInfo, which extends the superclass's data with a time
 * pair, the app key, the flags, a position and, when asked, display metrics from ConfigProvider.
 * Key names are produced at run time by two static decoders whose working state sits in shared
 * static holders guarded by locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventGenerator extends DeviceInfoCollector {

    static int flowCounter = 1;
    static int flowState = 0;

    private static long streamKey = -5120135335616230965L;
    private static long xorKey = -6636322115064964447L;
    private static char streamMaskChar;
    private static int streamMaskInt;

    /**
     * Set to 0 in the constructor, so until something else assigns it, currentPosition reports 1.
     */
    int position;

    /**
     * Caller-supplied flags, written unchanged into events by collectDeviceInfo.
     */
    private int flags = 0;

    int index2 = 1;

    private String appKey;
    /**
     * Bound to the looper of the thread started in the constructor; everything posted to it runs
     * there, in order.
     */
    private Handler handler = null;

    EventGenerator(final Context context, final SessionConfig sessionConfig, final int flags, final String appKey) {
        super(context, sessionConfig);
        this.flags = flags;
        position = 0;
        index2 = 1;
        this.appKey = appKey;
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive, and the Handler needs a real looper.
        HandlerThread eventThread = new HandlerThread(decryptString("",
                "", -908283830 - (ViewConfiguration.getLongPressTimeout() >> 16),
                (char) (ExpandableListView.getPackedPositionChild(0L) + 1), "").intern());
        eventThread.start();
        handler = new Handler(eventThread.getLooper());
    }

    /**
     * Returns the stored position, or 1 while it is still 0, so a zero position is never written:
     * position 0 gives 1, position 5 gives 5.
     */
    private int currentPosition() {
        flowCounter = (flowState + 1) % 128;
        if ((this.position == 0 ? 4 : 53) != 4) {
            return this.position;
        }
        flowCounter = (flowState + 17) % 128;
        int i3 = (flowState + 17) % 2;
        if ((i3 == 0 ? 50 : 0) != 0) {
            int i4 = 0 / 0;
            return 1;
        }
        return 1;
    }

    public interface EventCallback {
        void onEventGenerated(final JSONObject event);
    }

    /**
     * Only the posting is synchronized; the task runs later on the handler thread and reports
     * through callback.
     */
    public final synchronized void generateEvent(final String eventName, final JSONObject eventData,
                                                 final JSONObject parameters, final boolean includeDeviceData,
                                                 final EventCallback callback) {
        handler.post(new GenerateEventTask(this, eventName, eventData, parameters, includeDeviceData, callback));
        flowState = (flowCounter + 13) % 128;
    }

    /**
     * The whole array becomes one task, which builds a single envelope via collectDeviceInfo,
     * attaches the array and hands it to callback on the main thread.
     */
    public final void sendEvents(final JSONArray events, final boolean includeDeviceData, final EventCallback callback) {
        handler.post(new SendEventsRunnable(this, includeDeviceData, events, callback));
        flowState = (flowCounter + 101) % 128;
    }

    @Override
    public final JSONObject collectDeviceInfo(JSONObject event, final boolean includeDeviceData,
                                              final boolean collectDeviceData, final boolean detectCarrier)
            throws JSONException {
        long sessionTimeMillis;
        long sessionElapsedTimeMillis;
        // Both clocks are read together under the instance lock so the wall-clock and
        // elapsed-realtime values describe nearly the same moment.
        synchronized (this) {
            sessionTimeMillis = WebTaskUtils.getCalendarTimeMillis();
            sessionElapsedTimeMillis = WebTaskUtils.getElapsedRealtime();
        }
        event = super.collectDeviceInfo(event, includeDeviceData, collectDeviceData, detectCarrier);
        try {
            // optLong gives 0 when the key is absent or not numeric, which skips the adjustment;
            // the key is removed either way, so it never leaves under that name.
            long inAccurateSessionTimeMillis = event.optLong(AndroidConstants.SESSION_TIME_KEY);
            event.remove(AndroidConstants.SESSION_TIME_KEY);
            if (inAccurateSessionTimeMillis != 0) {
                // Projects the session start onto the elapsed-realtime clock: now 10,000 ms,
                // elapsed 4,000 ms, session 7,000 ms gives 4,000 − (10,000 − 7,000) = 1,000 ms.
                long inAccurateCurrentElapsedTimeMillis = sessionElapsedTimeMillis
                        - (sessionTimeMillis - inAccurateSessionTimeMillis);
                // The current, unadjusted pair is saved under its own keys before the locals are
                // overwritten.
                event.put(decryptString("", "",
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1707972360,
                        (char) (7982 - TextUtils.getOffsetBefore("", 0)), "").intern(), sessionTimeMillis);
                event.put(decodeStringWithOffset("",
                        AndroidCharacter.getMirror('0') - 47).intern(), sessionElapsedTimeMillis);
                sessionTimeMillis = inAccurateSessionTimeMillis;
                sessionElapsedTimeMillis = inAccurateCurrentElapsedTimeMillis;
            }
            // Writes the time pair: the current moment when no session time was found, otherwise
            // the session start and its derived elapsed value.
            event.put(decodeStringWithOffset("", Color.red(0) + 1).intern(), sessionTimeMillis);
            event.put(decryptString("", "", View.getDefaultSize(0, 0),
                    (char) (6890 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), "").intern(), sessionElapsedTimeMillis);
            event.put(decryptString("", "",
                    MotionEvent.axisFromString("") + 1,
                    (char) (59199 - (ViewConfiguration.getTouchSlop() >> 8)), "").intern(), appKey);
            event.put(decryptString("", "", (ViewConfiguration.getZoomControlsTimeout() > 0 ? 1 :
                            (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : -1)) + 1233763306,
                    (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                            + 45718), "").intern(), flags);
            event.put(decryptString("", "",
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 2134885326,
                    (char) (android.os.Process.getGidForName("") + 11033), "").intern(), currentPosition());
            if (includeDeviceData) {
                addDeviceInfo(event);
            }
        } catch (JSONException exception) {
            Logger.log(decryptString("",
                    "", 819000512 + (-1727284342 - (android.os.Process.getThreadPriority(0)
                            + 20 >> 6)),
                    (char) Drawable.resolveOpacity(0, 0), "").intern(),
                    decryptString("",
                            "", ViewConfiguration.getJumpTapTimeout() >> 16,
                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            "").intern(), exception);
        }
        return event;
    }

    /**
     * Turns the current size info's width, height, start and end times into one metrics object and
     * nests it in the event under a single key; a put failure is only logged.
     */
    private synchronized void addDeviceInfo(final JSONObject event) {
        flowCounter = (flowState + 63) % 128;
        final SizeInfo sizeInfo = ConfigProvider.getInstance().getSizeInfo();
        final JSONObject displayInfo = JsonUtils.buildMetrics(sizeInfo.getWidth(), sizeInfo.getHeight(),
                sizeInfo.getStartMillis(), sizeInfo.getEndMillis());
        try {
            event.put(decryptString("", "",
                    472558132 + 25 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                    (char) KeyEvent.normalizeMetaState(0), "").intern(), displayInfo);
        } catch (JSONException e) {
            Logger.log(decryptString("",
                    "", 819000512 + (-1727284342 - TextUtils.indexOf("", "", 0))
                    , (char) (TextUtils.lastIndexOf("", '0', 0) + 1), "")
                    .intern(), decryptString("",
                    "", TextUtils.indexOf("", '0', 0) + 1,
                    (char) (62583 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), "")
                    .intern(), e);
            return;
        }
        flowState = (flowCounter + 39) % 128;
    }

    // Decodes a hidden string constant with a keyed stream cipher.
    private static String decryptString(String encrypted, String stateA, int offset, char mask, String stateB) {
        // Null or empty input returns an empty string before the lock is taken.
        char[] stateBChars = stateB != null ? stateB.toCharArray() : null;
        char[] stateAChars = stateA != null ? stateA.toCharArray() : null;
        char[] encryptedChars = encrypted != null ? encrypted.toCharArray() : null;
        if (encryptedChars == null || encryptedChars.length == 0) return "";
        String result;
        // The loop index and current value are shared static fields, so the whole decode runs
        // under the lock to keep concurrent calls from corrupting each other.
        synchronized (StreamCipherState.lock) {
            // Cloning keeps the caller's strings untouched and gives each call the same seed,
            // which the mask and offset then perturb.
            char[] multipliers = stateAChars.clone();
            char[] addends = stateBChars.clone();
            multipliers[0] = (char) (mask ^ multipliers[0]);
            addends[2] += (char) offset;
            int length = encryptedChars.length;
            char[] output = new char[length];
            StreamCipherState.index = 0;
            // Each step computes (multiplier × 32718 + addend from the slot two ahead) mod 65535,
            // stores the quotient as the carry in the slot three ahead and replaces that slot's
            // multiplier, rotating the state through four slots.
            while (StreamCipherState.index < length) {
                int nextIndex = (StreamCipherState.index + 2) % 4;
                int lastIndex = (StreamCipherState.index + 3) % 4;
                StreamCipherState.current = (char) ((multipliers[StreamCipherState.index % 4] * 32718
                        + addends[nextIndex]) % 65535);
                addends[lastIndex] = (char) ((multipliers[lastIndex] * 32718 + addends[nextIndex]) / 65535);
                multipliers[lastIndex] = StreamCipherState.current;
                int outIndex = StreamCipherState.index;
                char encryptedChar = encryptedChars[StreamCipherState.index];
                // Each output char is the fresh state value XORed with the input char and the
                // static key fields, truncated to 16 bits by the cast.
                output[outIndex] = (char) (multipliers[lastIndex] ^ encryptedChar ^ streamKey
                        ^ streamMaskInt ^ streamMaskChar);
                StreamCipherState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    // Decodes a hidden string constant; the first four chars of the buffer hold the key.
    private static String decodeStringWithOffset(String encrypted, int offset) {
        char[] encryptedChars = encrypted != null ? encrypted.toCharArray() : null;
        if (encryptedChars == null || encryptedChars.length == 0) return "";
        String result;
        // Index and step are static in XorCipherState, hence the lock around the whole loop.
        synchronized (XorCipherState.lock) {
            char[] decoded = XorCipherState.prepare(xorKey, encryptedChars, offset);
            XorCipherState.index = 4;
            // Each char from position 4 on is XORed with one of the four leading chars, cycling by
            // index % 4, and with its distance from position 4 times xorKey; position 6 uses
            // decoded[2] and 2 × xorKey.
            while (XorCipherState.index < decoded.length) {
                XorCipherState.step = XorCipherState.index - 4;
                decoded[XorCipherState.index] = (char) (decoded[XorCipherState.index]
                        ^ decoded[XorCipherState.index % 4] ^ XorCipherState.step * xorKey);
                XorCipherState.index++;
            }
            // The four leading chars are dropped, so the result is four chars shorter than the
            // buffer.
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

}
