/*
 * Handles one connectivity broadcast. It ignores intents whose action differs from a decoded
 * action string, reads a decoded boolean extra, and picks a follow-up task to run through
 * HandlerExecutor.runOnMainThread. If the extra is false and the active network is connected, it
 * picks ActivateTask. If the extra is false and no connected network exists, it picks
 * DeactivateFirstTask. If the extra is true, it picks DeactivateTask. Any exception inside is
 * passed to ErrorReporter.report and the task returns.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class ConnectivityTask extends Task {
    
    /**
     * Counters whose parity picks between two equivalent action comparisons.
     */
    private static int sequence;
    private static int seed;
    private Intent intent;
    private Context context;

    /**
     * The follow-up tasks read this to reach setConnected and the listener methods.
     */
    final ConnectivityReceiver receiver;
    static {
        ConnectivityTask.sequence = 1;
        keyChars =
            new char[]{};
        key = -1228766173661061551L;
    }

    ConnectivityTask(ConnectivityReceiver receiver, Intent intent, Context context) {
        super();
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }


    @Override
    public final void execute() {
        ConnectivityTask.sequence = (ConnectivityTask.seed +
            83) % 128;
        boolean evenSequence = (ConnectivityTask.sequence % 2) == 0;
        try {
            // Both branches compare the intent action with a decoded action string. A null action
            // throws here and ends in the catch.
            boolean otherAction = evenSequence ?
                !intent.getAction()
                    .equals(decryptString(55 % Color.argb(0, 1, 1, 1), (char)(47624 >> MotionEvent.axisFromString("")), android.os.Process.getThreadPriority(1) - 80 - 82).intern()) :
                !intent.getAction()
                    .equals(decryptString(Color.argb(0, 0, 0, 0) + 36, (char)(47624 + MotionEvent.axisFromString("")), android.os.Process.getThreadPriority(0) + 20 >> 6).intern());
            if (otherAction) {
                return;
            }
            Logger.logDebug(ConnectivityReceiver.tag, decryptString(27 - ExpandableListView.getPackedPositionType(0L), (char)(25889 + KeyEvent.normalizeMetaState(0)), 36 + TextUtils.indexOf("", "")).intern());
            // The extra defaults to false, so a broadcast without it falls through to the
            // active-network check.
            boolean noConnectivity = intent
                    .getBooleanExtra(decryptString(14 + TextUtils.indexOf("", "", 0, 0), (char)TextUtils.getOffsetBefore("", 0), 63 - ((int) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                         .intern(), false)
                ;

            if (!noConnectivity) {
                // A false extra is not enough by itself; the active NetworkInfo must also report
                // isConnected.
                if (ConnectivityReceiver.isNetworkConnected(context)) {
                    // ActivateTask sets connected to true and then notifies listeners.
                    HandlerExecutor.runOnMainThread(new ActivateTask(this));
                    return;
                }
                // No connected network despite the extra: DeactivateFirstTask clears the flag
                // before draining listeners.
                HandlerExecutor.runOnMainThread(new DeactivateFirstTask(this));
                return;
            }
            Logger.logDebug(ConnectivityReceiver.tag,
                decryptString(30 + (SystemClock.elapsedRealtime() < 0 ? -1 : (SystemClock.elapsedRealtime() == 0 ? 0 : 1)), (char)(42144 - TextUtils.getOffsetBefore("", 0)), 78 - (SystemClock.uptimeMillis() < 0 ? -1 : (SystemClock.uptimeMillis() == 0 ? 0 : 1))).intern());
            // DeactivateTask drains listeners first and clears the flag afterwards.
            HandlerExecutor.runOnMainThread(new DeactivateTask(this));
        } catch (Exception e) {
            ErrorReporter.report(ConnectivityReceiver.tag, decryptString(19 - (SystemClock.uptimeMillis() < 0 ? -1 : (SystemClock.uptimeMillis() == 0 ? 0 : 1)), (char)(6732 + KeyEvent.keyCodeFromString("")), 108 + View.resolveSizeAndState(0, 0, 0)).intern(), e, false);
            return;
        }
        ConnectivityTask.sequence = ((ConnectivityTask.seed
                                          +33) % 128);
        if (((ConnectivityTask.seed + 33) % 2) == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    
    private static char[] keyChars;
    /**
     * Multiplied by the character position in decryptString; the product is cut to its low 16 bits
     * by the char cast.
     */
    private static long key;
    // Decodes characters from keyChars by XOR with a position-dependent key.
    private static String decryptString(int length, char init, int offset) {
        if (keyChars.length == 0) return "";
        // DecodeState.index is shared scratch state, so the lock serializes decoding across
        // threads.
        synchronized (DecodeState.lock) {
            char[] decoded = new char[length];
            DecodeState.index = 0;
            while(DecodeState.index < length) {
                // At position 0 the index*key term is zero, so the first char is keyChars[offset]
                // ^ init. offset + length must stay within keyChars.
                decoded[DecodeState.index] = (char) (keyChars[DecodeState.index + offset] ^ DecodeState.index*key ^ init);
                ++DecodeState.index;
            }
            return new String(decoded);
        }
    }
}
