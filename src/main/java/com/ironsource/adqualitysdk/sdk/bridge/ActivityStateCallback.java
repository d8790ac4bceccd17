/*
 * Pauses and resumes the FrameDispatcher's frame loop as activities pause and resume, reaching the
 * dispatcher through the StartDispatchTask that created this callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.HashSet;

final class ActivityStateCallback extends ActivityLifecycleAdapter {
    private StartDispatchTask task;
    ActivityStateCallback(StartDispatchTask task) {
        super();
        this.task = task;
    }
    @Override
    public final void onActivityPaused(Activity activity) {
        // Clearing running makes the next pending FrameTask stop instead of rescheduling itself.
        task.dispatcher.running = false;
    }
    @Override
    public final void onActivityResumed(Activity activity) {
        // The loop restarts only when it is stopped and has listeners; setting running before
        // posting keeps an active chain from being started again.
        if (!task.dispatcher.running) {
            if (!(new HashSet(task.dispatcher.listeners)).isEmpty()) {
                task.dispatcher.running = true;
                task.dispatcher.handler.post(new FrameTask(task.dispatcher));
                return;
            }
        }
    }
}
