/*
 * Checks custom mediation revenue reports and forwards each valid one, after a delay taken from
 * SdkHub, to an EventSender as a one-item list of JSON events. The constructor registers an
 * activity lifecycle callback. Whenever an activity is destroyed, that callback posts a background
 * task that flushes the sender, but only if revenue was sent since the last flush. The delayed
 * send task sets revenueSent and the destroy task reads and clears it, so the two tasks coordinate
 * through that one field. Log tags, messages, event names and network names are built at run time
 * by decoding helpers, each guarded by a static lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import java.util.Collections;

import org.json.JSONObject;

public final class RevenueReporter {
    // Scrambling counters; their parity selects branches that throw on purpose.
    static int counterA;
    static int counterB = 1;
    /**
     * Char table read by decodeFromTable; while it is empty, decodeFromTable returns an empty
     * string for every argument.
     */
    private static char[] anotherArray = {};
    /**
     * XOR key mixed into every char by decodeFromTable, while cipherKeyB plays the same part in
     * decodeString.
     */
    private static long cipherKeyA = -8128824922310933701L;
    private static long cipherKeyB = 2071206700639023681L;
    /**
     * Set to true after each sendEvents call in the delayed task, then read and reset by the
     * destroy task, so one flush covers every report sent before it.
     */
    boolean revenueSent;
    final EventSender eventSender;

    /**
     * Each constructed reporter registers its own callback with the ActivityTracker singleton, so
     * two reporters would each flush on every destroyed activity, guided by their own revenueSent
     * flag.
     */
    public RevenueReporter(EventSender eventSender) {
        this.eventSender = eventSender;
        ActivityTracker.getInstance().addCallback(new ActivityLifecycleAdapter() {
            @Override
            public final void onActivityDestroyed(Activity activity) {
                // The flag check and the flush run on the background executor rather than on the
                // thread that delivered the lifecycle callback.
                HandlerExecutor.postToBackground(new Task() {
                    private static int taskCounterB = 1;
                    private static int taskCounterA;
                    private static char key3 = '\u2c26';
                    private static char key1 = '\u812a';
                    private static char key0 = '\u4549';
                    private static char key2 = '\ue42a';

                    @Override
                    public final void execute() throws Exception {
                        taskCounterA = (taskCounterB + 9) % 128;
                        if ((revenueSent ? 'M' : 'Q') == 'M') {
                            eventSender.flush(decodeBlocks("",
                                    24 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
                            // Cleared after the flush, so later destroyed activities trigger no
                            // flush until another revenue event is sent.
                            revenueSent = false;
                            taskCounterA = (taskCounterB + 121) % 128;
                        }
                    }

                    // Decodes a string encrypted in two-char blocks with a TEA-style cipher.
                    private static String decodeBlocks(String s, int length) {
                        char[] en = s != null ? s.toCharArray() : null;
                        if (en.length == 0) {
                            return "";
                        }
                        String str;
                        // FlagState.count is a shared static cursor, so the lock stops two decodes
                        // from moving it at the same time.
                        synchronized (FlagState.lock) {
                            char[] ld = new char[en.length];
                            FlagState.count = 0;

                            char[] bb = new char[2];
                            while (FlagState.count < en.length) {
                                bb[0] = en[FlagState.count];
                                bb[1] = en[FlagState.count + 1];
                                int bbSum = 58224;

                                int round = 0;
                                while (round < 16) {
                                    // The second char is updated from the first and then the first
                                    // from the new second; reversing this order would yield
                                    // different output.
                                    bb[1] -= (bb[0] + bbSum) ^ ((bb[0] << 4) + key2) ^ ((bb[0] >>> 5) + key3);
                                    bb[0] -= (bb[1] + bbSum) ^ ((bb[1] << 4) + key0) ^ ((bb[1] >>> 5) + key1);
                                    bbSum -= 40503;
                                    round++;
                                }
                                ld[FlagState.count] = bb[0];
                                ld[FlagState.count + 1] = bb[1];
                                FlagState.count = FlagState.count + 2;
                            }
                            str = new String(ld, 0, length);
                        }
                        return str;
                    }
                });

            }
        });
    }

    /**
     * Validation runs at once on the caller's thread; an invalid report is logged and dropped, and
     * the caller gets no result either way.
     */
    public final void reportRevenue(final ISAdQualityCustomMediationRevenue revenue) {
        counterA = (counterB + 65) % 128;
        boolean valid;
        if (counterA % 2 != 0) {
            valid = isValidRevenue(revenue);
            int length = ((Object[]) null).length;
        } else {
            valid = isValidRevenue(revenue);
        }
        // Only a report that passes every check in isValidRevenue is scheduled; nothing is queued
        // for a rejected one.
        if (valid) {
            // The task keeps the revenue reference and builds its JSON only when it runs, so field
            // values are read after the delay, not at report time.
            HandlerExecutor.postDelayedOnBackground(new Task() {
                private static int taskCounterA = 1;
                private static long taskKey = 5395718694096562259L;
                private static int taskCounterB;

                @Override
                public final void execute() {
                    taskCounterA = (taskCounterB + 111) % 128;
                    // Each report is sent as its own single-element list, under an event name
                    // decoded with key (pid >> 22) + 42589.
                    eventSender.sendEvents(decodeTaskString("",
                            (android.os.Process.myPid() >> 22) + 42589).intern(),
                            Collections.singletonList(buildRevenueJson(revenue)));
                    // Set only after sendEvents returns, so a send that throws leaves the flag as
                    // it was.
                    revenueSent = true;
                    taskCounterA = (taskCounterB + 65) % 128;
                    if (taskCounterA % 2 == 0) {
                        int trap = 30 / 0;
                    }
                }

                // Decodes a string by XOR with its position times the given key.
                private static String decodeTaskString(String s, int key) {
                    char[] f17792 = s != null ? s.toCharArray() : null;
                    String str;
                    synchronized (KeyedDecodeState.lock) {
                        KeyedDecodeState.key = key;
                        char[] decoded = new char[f17792.length];
                        KeyedDecodeState.index = 0;
                        while (KeyedDecodeState.index < f17792.length) {
                            decoded[KeyedDecodeState.index] = (char) (f17792[KeyedDecodeState.index]
                                    ^ KeyedDecodeState.index * KeyedDecodeState.key ^ taskKey);
                            KeyedDecodeState.index++;
                        }
                        str = new String(decoded);
                    }
                    return str;
                }

            }, SdkHub.getInstance().getReportDelay());
        }
        counterA = (counterB + 11) % 128;
        if (counterA % 2 != 0) {
            int trap = 85 / 0;
        }
    }

    /**
     * Checks run in this order: null, negative revenue, network name, ad type. A null report is
     * rejected without logging; every other failure logs an error with a decoded tag and message.
     */
    private boolean isValidRevenue(ISAdQualityCustomMediationRevenue revenue) {
        counterA = (counterB + 43) % 128;
        if (!(counterA % 2 == 0)) {
            int trap = 39 / 0;
            if (revenue == null) {
                return false;
            }
        } else if (revenue == null) {
            return false;
        }
        counterA = (counterB + 89) % 128;
        // Only values below zero fail, so a revenue of 0.0 passes, and so does NaN, because NaN <
        // 0.0 is false.
        if (revenue.getRevenue() < 0.0) {
            counterA = (counterB + 65) % 128;
            Logger.logError(
                    decodeFromTable(View.resolveSizeAndState(0, 0, 0) + 32, (char) (View.resolveSize(0, 0) + 21416),
                            ViewConfiguration.getPressedStateDuration() >> 16).intern(),
                    decodeFromTable(66 - TextUtils.lastIndexOf("", '0'), (char) (Drawable.resolveOpacity(0, 0) + 40106),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 32).intern());
            counterB = (counterA + 5) % 128;
            if (counterB % 2 == 0) {
                int trap = 16 / 0;
            }
            return false;
        }
        // The name comes from getNetworkName, so a network with no mapping there yields an empty
        // name and fails this check.
        if (!hasNetworkName(revenue.getMediationNetwork())) {
            counterA = (counterB + 121) % 128;
            int length = MotionEvent.axisFromString("") + 33;
            float pointLength = PointF.length(0.0F, 0.0F);
            Logger.logError(
                    decodeFromTable(length, (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 21416),
                            Color.argb(0, 0, 0, 0)).intern(),
                    decodeString("", (android.os.Process.myTid() >> 22) + 58889).intern());
            return false;
        }
        // A report that passes all four checks is accepted.
        if ((!isSupportedAdType(revenue.getAdType()) ? 1 : 0) == 1) {
            String tag = decodeFromTable(32 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    (char) (21416 - (android.os.Process.myPid() >> 22)), Drawable.resolveOpacity(0, 0)).intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Logger.logError(tag,
                    decodeFromTable((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 107,
                            (char) (48 - AndroidCharacter.getMirror('0')), -16777117 - Color.rgb(0, 0, 0)).intern());
            return false;
        }
        return true;
    }

    /**
     * Returns false for a null network and for any network whose name from getNetworkName is
     * empty.
     */
    private static boolean hasNetworkName(ISAdQualityMediationNetwork network) {
        if (network != null) {
            counterA = (counterB + 119) % 128;
            if ((!TextUtils.isEmpty(getNetworkName(network)) ? 63 : 46) != 46) {
                counterB = (counterA + 125) % 128;
                boolean hasName;
                if (counterB % 2 == 0) {
                    hasName = false;
                } else {
                    hasName = true;
                }
                counterA = (counterB + 41) % 128;
                if (counterA % 2 != 0) {
                    ((RevenueReporter) null).hashCode();
                }
                return hasName;
            }
        }
        return false;
    }

    /**
     * Accepts INTERSTITIAL, VIDEO, REWARDED_VIDEO and REWARDED; a null ad type or any other
     * constant falls through to false.
     */
    private static boolean isSupportedAdType(ISAdQualityAdType adType) {
        if (adType != ISAdQualityAdType.INTERSTITIAL) {
            counterB = (counterA + 81) % 128;
            if (adType != ISAdQualityAdType.VIDEO) {
                counterA = (counterB + 91) % 128;
                if (adType != ISAdQualityAdType.REWARDED_VIDEO && adType != ISAdQualityAdType.REWARDED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs inside the delayed task on the background thread; the event is marked as custom
     * mediation and carries the revenue, the network name and the placement.
     */
    private static JSONObject buildRevenueJson(ISAdQualityCustomMediationRevenue revenue) {
        RevenueJsonBuilder builder = new RevenueJsonBuilder();
        builder.setCustomMediation(true);
        builder.setRevenue(Double.valueOf(revenue.getRevenue()));
        builder.setMediationNetwork(getNetworkName(revenue.getMediationNetwork()));
        builder.setPlacement(revenue.getPlacement());
        JSONObject json = builder.build();
        counterA = (counterB + 109) % 128;
        return json;
    }

    /**
     * Maps each supported mediation network constant to a name decoded at run time; null or any
     * constant not listed here yields an empty string.
     */
    private static String getNetworkName(ISAdQualityMediationNetwork mediationNetwork) {
        if (mediationNetwork == ISAdQualityMediationNetwork.ADMOB) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // SystemClock.uptimeMillis counts milliseconds since boot, so the sign term subtracted
            // here is normally 1.
            return decodeString("", 62274 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            long uptimeMillis = SystemClock.uptimeMillis();
            return decodeString("", 36242 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.HELIUM) {
            // The parity of counterB picks between two sets of decode arguments for this network.
            counterB = (counterA + 111) % 128;
            if (counterB % 2 == 0) {
                return decodeFromTable(View.MeasureSpec.getSize(1) * 50, (char) (3329 % View.resolveSize(0, 0)),
                        1420 << TextUtils.indexOf("", "", 1)).intern();
            }
            return decodeFromTable(6 - View.MeasureSpec.getSize(0), (char) (23335 - View.resolveSize(0, 0)),
                    207 - TextUtils.indexOf("", "", 0)).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            // TypedValue.complexToFloat(0) is 0.0, so the sign term is 0 and the key passed to
            // decodeString is 7229.
            float complexToFloat = TypedValue.complexToFloat(0);
            String name = decodeString("",
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 7229).intern();
            counterA = (counterB + 117) % 128;
            return name;
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.MAX) {
            int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 8;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            return decodeFromTable(length,
                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 29310),
                    KeyEvent.getDeadChar(0, 0) + 213).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.UNITY) {
            // The parity of counterA picks between two sets of decode arguments for this network.
            counterA = (counterB + 1) % 128;
            if (counterA % 2 != 0) {
                int length = 9 >> TextUtils.getOffsetBefore("", 1);
                long packedPosition = ExpandableListView.getPackedPositionForChild(1, 1);
                return decodeFromTable(length,
                        (char) ((packedPosition < 1L ? -1 : packedPosition == 1L ? 0 : 1) + 65455),
                        (ViewConfiguration.getMaximumFlingVelocity() - 31) * 6555).intern();
            }
            int length = TextUtils.getOffsetBefore("", 0) + 8;
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            return decodeFromTable(length,
                    (char) (65455 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                    221 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.SELF_MEDIATED) {
            return decodeString("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 8803).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.OTHER) {
            int length = Color.alpha(0) + 5;
            char key = (char) (38706 - View.combineMeasuredStates(0, 0));
            float pointLength = PointF.length(0.0F, 0.0F);
            return decodeFromTable(length, key, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 229).intern();
        }
        return "";
    }

    // Decodes a string from the shared char table, starting at the given offset.
    private static String decodeFromTable(int length, char key, int offset) {
        if (anotherArray.length == 0) {
            return "";
        }
        String str;
        // DecodeState.index is a shared static cursor, so concurrent calls serialize on this lock.
        synchronized (DecodeState.lock) {
            char[] cArr = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                cArr[DecodeState.index] = (char) (anotherArray[DecodeState.index + offset]
                        ^ DecodeState.index * cipherKeyA ^ key);
                DecodeState.index++;
            }
            str = new String(cArr);
        }
        return str;
    }

    // Decodes a string by XOR with its position times the given key.
    private static String decodeString(String s, int key) {
        char[] chars = s != null ? s.toCharArray() : null;
        String str;
        synchronized (KeyedDecodeState.lock) {
            KeyedDecodeState.key = key;
            char[] decoded = new char[chars.length];
            KeyedDecodeState.index = 0;
            while (KeyedDecodeState.index < chars.length) {
                // The product is widened to long for the XOR with cipherKeyB, and the cast back to
                // char keeps the low 16 bits.
                decoded[KeyedDecodeState.index] = (char) (chars[KeyedDecodeState.index]
                        ^ KeyedDecodeState.index * KeyedDecodeState.key ^ cipherKeyB);
                KeyedDecodeState.index++;
            }
            str = new String(decoded);
        }
        return str;
    }
}
