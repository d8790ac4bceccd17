package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.SystemClock;

final class AppBackgroundDetector$4 extends Task {
    private AppBackgroundDetector outer;
    private Activity activity;
    private final long pausedAt = SystemClock.elapsedRealtime();

    AppBackgroundDetector$4(AppBackgroundDetector detector, Activity activity) {
        super();
        outer = detector;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        outer.inBackground = true;
        outer.lastBackgroundStamp = pausedAt;
        if (outer.listener != null) {
            outer.listener.onAppPaused(activity);
        }
    }
}
