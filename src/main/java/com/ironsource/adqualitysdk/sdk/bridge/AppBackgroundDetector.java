/*
 * Reports the app's moves between foreground and background, worked out from activity lifecycle
 * events, to an AppStateListener. Each pause schedules a background task on the main-thread
 * handler for 500 ms later, and any create, start or resume before then clears the handler's
 * queue, so moving between the app's own activities reports nothing. The task sets inBackground
 * and the background stamp, and the next resume clears the flag, restamps and reports the resume.
 * The constructor registers with ActivityTracker, release unregisters, and each new instance
 * replaces current.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class AppBackgroundDetector {

    private ActivityStateCallbacks lifecycleCallbacks;
    private Handler handler;
    /**
     * Only MoveToBackgroundTask sets this and only a resume clears it, so the first resume after
     * construction reports nothing.
     */
    boolean inBackground = false;
    AppStateListener listener;
    // the session's stamps (elapsed realtime) that ElapsedTimeTracker reads: when the app last came to the foreground and went to the background
    static volatile AppBackgroundDetector current;
    volatile long lastActiveStamp = SystemClock.elapsedRealtime();
    volatile long lastBackgroundStamp;

    public AppBackgroundDetector(AppStateListener listener) {
        this.listener = listener;
        current = this;
        this.handler = new Handler(Looper.getMainLooper());
        lifecycleCallbacks = new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                handler.removeCallbacksAndMessages(null);
            }
            @Override
            public void onActivityStarted(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }
            @Override
            public void onActivityResumed(Activity activity) {
                if (inBackground) {
                    inBackground = false;
                    lastActiveStamp = SystemClock.elapsedRealtime();
                    // The listener field is read once so that the null check and the call use the
                    // same value.
                    AppStateListener current = AppBackgroundDetector.this.listener;
                    if (current != null) {
                        current.onAppResumed(activity);
                    }
                }
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // For a pause at time t, a resume at t+200 ms cancels this task, while a resume at
                // t+600 ms comes after it has run and reports onAppResumed.
                handler.postDelayed(new MoveToBackgroundTask(AppBackgroundDetector.this, activity), 500L);
            }
        };
        ActivityTracker.getInstance().addCallback(lifecycleCallbacks);
    }

    /** Now while the app is in the foreground, else 0. */
    long getCurrentStamp() {
        return inBackground ? 0L : SystemClock.elapsedRealtime();
    }

    long getLastActiveStamp() {
        return lastActiveStamp;
    }

    long getLastBackgroundStamp() {
        return lastBackgroundStamp;
    }

    public void release() {
        // Drops any pending background task, so no onAppPaused arrives after release.
        handler.removeCallbacksAndMessages(null);
        if (lifecycleCallbacks != null) {
            ActivityTracker.getInstance().removeCallback(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    static final class MoveToBackgroundTask extends Task {
        private AppBackgroundDetector detector;
        private Activity activity;
        /**
         * Taken when the task is built at pause time, so lastBackgroundStamp holds the pause and
         * not the moment 500 ms later when the task runs.
         */
        private final long pausedAt = SystemClock.elapsedRealtime();

        MoveToBackgroundTask(AppBackgroundDetector detector, Activity activity) {
            super();
            this.detector = detector;
            this.activity = activity;
        }

        @Override
        public final void execute() {
            detector.inBackground = true;
            detector.lastBackgroundStamp = pausedAt;
            if (detector.listener != null) {
                detector.listener.onAppPaused(activity);
            }
        }
    }
}
