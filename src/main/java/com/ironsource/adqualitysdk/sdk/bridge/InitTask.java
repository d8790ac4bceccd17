/*
 * Reports the result of SDK initialisation to the listener held by an EventSender. execute hands
 * an InitResultTask to HandlerExecutor.runOnMainThread, and that task reads the sender's
 * ClockSource. Success is reported only when the clock source exists and isStarted returns true.
 * In every other case adQualitySdkInitFailed is called with CONNECTOR_LOAD_TIMEOUT and a message
 * string produced by decodeString, which shares the CipherState lock with TrackingTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class InitTask extends Task {

    final EventSender sender;

    InitTask(EventSender sender) {
        this.sender = sender;
    }

    @Override
    public final void execute() {
        HandlerExecutor.runOnMainThread(new InitResultTask(this));
    }

    private static final class InitResultTask extends Task {
        private static long longKey = -2389758896052173148L;
        /**
         * stateA and stateB are static counters shared by every instance, and each is only ever
         * assigned a value taken modulo 128.
         */
        private static int stateA = 1;
        private static int stateB;

        private InitTask owner;

        InitResultTask(InitTask owner) {
            this.owner = owner;
        }

        @Override
        public final void execute() {
            // The parity of the second counter step, not the clock source, decides which of the
            // two isStarted branches below is taken.
            int i = stateA + 85;
            stateB = i % 128;
            // A null clock source skips both branches and falls through to the failure report at
            // the end of the method.
            ClockSource clockSource = EventSender.getClockSource(owner.sender);
            if (clockSource != null) {
                int next = stateB + 49;
                stateA = next % 128;
                if (next % 2 == 0) {
                    boolean started = EventSender.getClockSource(owner.sender).isStarted();
                    // Always throws a NullPointerException
                    int length = ((Object[]) null).length;
                    if (!started) {
                        owner.sender.getListener().adQualitySdkInitFailed(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT, decodeString("", (Process.myTid() >> 22) + 251).intern());
                        return;
                    }
                } else if (!EventSender.getClockSource(owner.sender).isStarted()) {
                    owner.sender.getListener().adQualitySdkInitFailed(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT, decodeString("", (Process.myTid() >> 22) + 251).intern());
                    return;
                }
                // Reached only when the clock source is non-null and isStarted returned true.
                owner.sender.getListener().adQualitySdkInitSuccess();
                int last = stateA + 15;
                stateB = last % 128;
                return;
            }
            // The same failure call as the not-started branches, used here for a missing clock
            // source.
            owner.sender.getListener().adQualitySdkInitFailed(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT, decodeString("", (Process.myTid() >> 22) + 251).intern());
        }

        /**
         * Each output char is the input char XOR (index times key XOR longKey), cut down to 16
         * bits, so the result has the same length as str.
         */
        private static String decodeString(String str, int i) {
            char[] charArray;
            if (str != null) {
                charArray = str.toCharArray();
            } else {
                charArray = null;
            }
            // The loop index and key are kept in the static CipherState fields rather than locals,
            // so the lock keeps two concurrent decodes from overwriting each other's position.
            synchronized (CipherState.lock) {
                CipherState.key = i;
                char[] cArr = new char[charArray.length];
                CipherState.index = 0;
                while (CipherState.index < charArray.length) {
                    cArr[CipherState.index] = (char) (charArray[CipherState.index] ^ ((CipherState.index * CipherState.key) ^ longKey));
                    CipherState.index = CipherState.index + 1;
                }
                return new String(cArr);
            }
        }
    }
}
