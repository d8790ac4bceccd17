/*
 * Starts the whole SDK against a local BackendStandIn, sends the activity to the background for
 * 3.5 s of Robolectric time, and reads the durations in the pause and resume events that the
 * backend receives. The backend URL reaches the SDK through the system property that SdkHub names.
 * The init listener sets started, and the loop waits for both that flag and
 * AppBackgroundDetector.current before any lifecycle step. tearDown closes the backend after each
 * test.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.stubs.backend.BackendStandIn;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The session's durations that ElapsedTimeTracker merges into the app's background and foreground events. */
@RunWith(RobolectricTestRunner.class)
public class ElapsedTimeTrackerTest {
    private BackendStandIn backend;
    /**
     * Volatile because the init listener may set it on another thread while the test thread polls
     * it.
     */
    private volatile boolean started;

    @After
    public void tearDown() {
        // Null when the test failed before the backend was started.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void eventAfterBackgroundAndBackCarriesTheTimeInTheBackground() throws Exception {
        backend = BackendStandIn.start(new JSONObject());
        System.setProperty(SdkHub.BACKEND_URL_PROPERTY, backend.getUrl());
        ShadowChoreographer.setPaused(true); // frames follow the test clock: a layout doesn't move it on by a frame
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        IronSourceAdQuality.getInstance().initialize(controller.get(), "app-key", new ISAdQualityConfig.Builder()
                .setAdQualityInitListener(new ISAdQualityInitListener() {
                    @Override
                    public void adQualitySdkInitSuccess() {
                        started = true;
                    }

                    @Override
                    public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                    }
                }).build());
        // Polls at most 600 times, each with 20 ms of real sleep and 100 ms of looper time, which
        // is roughly 12 s of wall time before failing with "not started".
        for (int step = 0; !(started && AppBackgroundDetector.current != null); step++) {
            assertTrue("not started", step < 600);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        controller.pause().stop(); // the app goes to the background
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500)); // in the background after the detector's 500 ms
        controller.start().resume();

        // The pause event is expected to carry 0, and the resume event the 3500 ms the looper ran
        // while the activity was stopped.
        assertEquals(0L, waitForEvent(AppStateReporter.APP_PAUSED).getLong(AndroidConstants.DURATION_KEY));
        // the time in the background: from the pause to the resume
        assertEquals(3500L, waitForEvent(AppStateReporter.APP_RESUMED).getLong(AndroidConstants.DURATION_KEY));
    }

    /** Runs the main looper until the backend got the event of the name; gives the event's data. */
    private JSONObject waitForEvent(String name) throws Exception {
        // The deadline is 20 s of wall time. Each round rescans every request received so far, so
        // an event that arrived earlier still matches.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (true) {
            for (JSONObject request : backend.getReceived()) {
                JSONObject body = request.optJSONObject("body");
                // Requests without a body or with another name are skipped; the first match in
                // arrival order wins.
                if (body != null && name.equals(body.optString("name"))) {
                    return body.getJSONObject("data");
                }
            }
            assertTrue("timed out", System.nanoTime() < end);
            // idle() runs only tasks that are already due and does not move the clock, so the
            // durations stay as the earlier idleFor left them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
