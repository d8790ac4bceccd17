package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.Context;

final public class RunningTasksMonitor extends LifecycleHandler {

    /**
     * Constructs a new RunningTasksMonitor instance.
     *
     * @param context The application context used for system service access
     * @param listener The callback interface to receive visibility state changes
     */
    public RunningTasksMonitor(Context context, VisibilityListener listener) {
        super(context, listener);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void checkTasks() {
        for (ActivityManager.RunningTaskInfo runningTaskInfo : activityManager.getRunningTasks(10)) {
            if (runningTaskInfo != null) {
                String packageName = runningTaskInfo.baseActivity.getPackageName();
                if (isMonitoredPackage(packageName)) {
                    handleActivity(runningTaskInfo.topActivity);
                }
            }
        }
    }
}
