package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Hands the app's activity events to the script's functions of the same names (onActivityResumed, ...). */
final class ExecutionContext$1 implements Application.ActivityLifecycleCallbacks {
    final ExecutionContext owner;

    ExecutionContext$1(ExecutionContext executionContext) {
        this.owner = executionContext;
    }

    private void post(String name, Activity activity) {
        HandlerExecutor.postToMainThread(new ExecutionContext$1$4(this, name, activity));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        post("onActivityCreated", activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        post("onActivityStarted", activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        post("onActivityResumed", activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        post("onActivityPaused", activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        post("onActivityStopped", activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        post("onActivityDestroyed", activity);
    }
}
