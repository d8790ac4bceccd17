package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.Context;

final public class RecentTasksMonitor extends LifecycleHandler {

    /**
     * Constructs a new RecentTasksMonitor instance.
     *
     * @param context The application context used for system service access
     * @param listener The callback interface to receive visibility state changes
     */
    public RecentTasksMonitor(Context context, VisibilityListener listener) {
        super(context, listener);
    }

    @Override
    public final void checkTasks() {
        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
            ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
            if (taskInfo != null && taskInfo.baseActivity != null) {
                String packageName = taskInfo.baseActivity.getPackageName();
                if (isMonitoredPackage(packageName)) {
                    handleActivity(taskInfo.topActivity);
                }
            }
        }
    }
}
