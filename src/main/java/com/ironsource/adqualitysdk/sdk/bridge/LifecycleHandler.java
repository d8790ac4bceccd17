package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Checks, while it runs, whether the app's task is the one on top: an Activity of the app on top is told to the
 * listener as shown, any other as hidden. Started when an Activity pauses, stopped when one resumes or stops.
 */
public abstract class LifecycleHandler {
    static final long CHECK_INTERVAL_MILLIS = 1000L;

    protected final ActivityManager activityManager;
    private final String packageName;
    private final VisibilityListener listener;
    /**
     * Bound to the main looper, so every check runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new CheckRunnable();
    private boolean running;

    protected LifecycleHandler(Context context, VisibilityListener listener) {
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.packageName = context.getPackageName();
        this.listener = listener;
    }

    /** Looks at the tasks and calls {@link #handleActivity(ComponentName)} with the top Activity of the app's task. */
    public abstract void checkTasks();

    public final synchronized void start() {
        // start() while running does nothing, so only one chain of checks is ever pending.
        if (!running) {
            running = true;
            // The first check runs one second after start, then one each second while running.
            handler.postDelayed(check, CHECK_INTERVAL_MILLIS);
        }
    }

    public final synchronized void stop() {
        running = false;
        // This removes a pending check. A check that is already running sees running as false and
        // does not post again.
        handler.removeCallbacks(check);
    }

    protected final boolean isMonitoredPackage(String name) {
        return packageName.equals(name);
    }

    protected final void handleActivity(ComponentName topActivity) {
        // A null top Activity counts as hidden.
        if (topActivity != null && isMonitoredPackage(topActivity.getPackageName())) {
            listener.onShown();
        } else {
            listener.onHidden();
        }
    }

    private final class CheckRunnable implements Runnable {
        @Override
        public final void run() {
            try {
                checkTasks();
            } catch (Throwable e) {
                ErrorReporter.report("LifecycleHandler", "tasks not checked", e, false);
            }
            // running is read under the same lock as start() and stop(), so a stop that lands
            // during the check still ends the chain.
            synchronized (LifecycleHandler.this) {
                if (running) {
                    handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
                }
            }
        }
    }
}
