/*
 * Checks the events that ActivityTracker and AppBackgroundDetector give out as a Robolectric
 * Activity moves through its lifecycle. setUp resets the tracker's shared state before each test.
 * Each test passes its Activity to ActivityUtils.trackActivity before adding its callbacks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The tracker is a singleton, so state left by an earlier test is cleared first.
        TrackerTestSupport.resetActivityTracker();
    }

    @Test
    public void theAppGoingToTheBackgroundAndBackIsSeen() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        ActivityUtils.trackActivity(controller.get());
        ActivityTracker.getInstance().addCallback(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityVisible(Activity activity) {
                events.add("visible");
            }

            @Override
            public void onActivityHidden(Activity activity) {
                events.add("hidden");
            }
        });
        new AppBackgroundDetector(new AppStateListener() {
            @Override
            public void onAppResumed(Activity activity) {
                events.add("appResumed");
            }

            @Override
            public void onAppPaused(Activity activity) {
                events.add("appPaused");
            }
        });

        controller.start().resume();
        assertSame(controller.get(), ActivityTracker.getInstance().getCurrentActivity());
        controller.pause();
        // The test expects appPaused to be heard by the end of this 600 ms wait, before the stop
        // that follows gives hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        controller.stop();
        controller.restart().resume();
        controller.pause().stop().destroy(); // the app's last activity finishes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // Trace: resume gives visible; the first wait gives appPaused; stop gives hidden; restart
        // and resume give visible and then appResumed; the final stop gives hidden, and the last
        // wait gives appPaused.
        assertEquals(List.of("visible", "appPaused", "hidden", "visible", "appResumed", "hidden", "appPaused"), events);
    }

    @Test
    public void aSecondActivityKeepsTheAppInTheForeground() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityUtils.trackActivity(first.get());
        ActivityTracker.getInstance().addCallback(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityHidden(Activity activity) {
                events.add("hidden");
            }
        });
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Of the two stops, only one gives hidden: the second Activity was still started when the
        // first one stopped.
        first.pause().stop();
        second.pause().stop();

        assertEquals(List.of("hidden"), events);
    }
}
