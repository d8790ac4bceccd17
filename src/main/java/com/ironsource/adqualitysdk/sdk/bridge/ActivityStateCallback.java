package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.HashSet;

final class ActivityStateCallback extends ActivityLifecycleAdapter {
    private StartDispatchTask task;
    ActivityStateCallback(StartDispatchTask tr) {
        super();
        task = tr;
    }
    @Override
    public final void onActivityPaused(Activity activity) {
        task.dispatcher.generic = false;
    }
    @Override
    public final void onActivityResumed(Activity activity) {
        boolean b = task.dispatcher.generic;
        if (!b) {
            boolean b1 = (new HashSet(task.dispatcher.listeners)).isEmpty();
            if (!b1) {
                task.dispatcher.generic = true;
                task.dispatcher.handler.post(new FrameTask(task.dispatcher));
                return;
            }
        }
    }
}
