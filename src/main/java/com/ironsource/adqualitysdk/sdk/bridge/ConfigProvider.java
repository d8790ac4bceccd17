package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Watches the touches on the app's screens: each resumed Activity's content gets a see-through overlay that
 * notes the last touch: the size of the content touched, when, and how long after the touch before it.
 */
public final class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    private volatile SizeInfo sizeInfo = new SizeInfo(0, 0, -1L, -1L);
    private long downUptime;
    private final ActivityEvents activityEvents = new ActivityEvents();

    private ConfigProvider() {
    }

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    /** The size of the content last touched, the time of the touch and the time since the touch before ({@code -1} before any). */
    public final SizeInfo getSizeInfo() {
        return sizeInfo;
    }

    /** Puts the overlay on each Activity that resumes from now on, and on the current one. */
    final void start() {
        ActivityTracker.getInstance().addCallback(activityEvents);
        HandlerExecutor.runOnMainThread(new AttachCurrent());
    }

    private void attach(Activity activity) {
        View content = ViewUtils.getContentView(activity);
        if (!(content instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) content;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ConfigProvider$3) {
                return;
            }
        }
        RelativeLayout overlay = new ConfigProvider$3(this, activity);
        new ConfigProvider$4(group, overlay, new ConfigProvider$5(this, group)).run();
    }

    // notes a touch seen by an overlay (an overlay sees where a touch starts, not how it goes on)
    static void access$30400(ConfigProvider provider, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View content = provider.findContent();
            long previous = provider.downUptime;
            provider.downUptime = event.getEventTime();
            provider.sizeInfo = new SizeInfo(content != null ? content.getWidth() : 0, content != null ? content.getHeight() : 0,
                    System.currentTimeMillis(), previous > 0 ? provider.downUptime - previous : -1L);
        }
    }

    // takes the overlay off a content view that is no longer followed
    static void access$30200(ConfigProvider provider, ViewGroup group, View.OnLayoutChangeListener listener) {
        group.removeOnLayoutChangeListener(listener);
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (group.getChildAt(i) instanceof ConfigProvider$3) {
                group.removeViewAt(i);
            }
        }
    }

    private View findContent() {
        Activity current = ActivityTracker.getInstance().getCurrentActivity();
        return current != null ? ViewUtils.getContentView(current) : null;
    }

    private final class AttachCurrent extends Task {
        @Override
        public final void execute() {
            Activity current = ActivityTracker.getInstance().getCurrentActivity();
            if (current != null) {
                attach(current);
            }
        }
    }

    private final class ActivityEvents extends ActivityLifecycleAdapter {
        @Override
        public final void onActivityResumed(Activity activity) {
            attach(activity);
        }
    }
}
