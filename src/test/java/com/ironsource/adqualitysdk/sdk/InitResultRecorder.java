package com.ironsource.adqualitysdk.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

/** An init listener that keeps what it heard, and lets the app's time pass until it heard something. */
final class InitResultRecorder implements ISAdQualityInitListener {
    /**
     * Volatile, as the SDK may call from a thread other than the awaiting one.
     */
    volatile String heard;
    volatile ISAdQualityInitError error;
    volatile boolean onMainThread;
    volatile int calls;

    @Override
    public void adQualitySdkInitSuccess() {
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        // Every result is counted, so a test can show that exactly one came.
        calls++;
        // Written last: once await sees heard, the other fields are already set.
        heard = "success";
    }

    @Override
    public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        calls++;
        this.error = error;
        heard = "failure";
    }

    /** Runs the main looper, stepMillis of app time at a step, until the listener heard a result or 600 steps passed. */
    void await(long stepMillis) throws InterruptedException {
        for (int step = 0; heard == null && step < 600; step++) {
            // A real sleep lets the SDK's background threads work between idles.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
        }
    }

    /** Lets 100 ms of app time pass. */
    static void pass() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
