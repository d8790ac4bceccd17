/*
 * Starts the SDK once against a BackendStandIn and checks two things the backend receives. An
 * event triggered by setSegment must carry metrics built from the last touch the overlay saw. A
 * list handed to the event sender must arrive as one event whose data holds the list as an array.
 * Static fields keep the backend and activity across tests, start() does nothing after its first
 * call, and every wait polls the main looper through await.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.stubs.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The started SDK's events, made by EventGenerator with the device data. The SDK starts once, in the first test's
 * Application (Robolectric gives each test a new one), so the tests run in the order of their names.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventGeneratorTest {
    private static BackendStandIn backend;
    private static Activity activity;

    /**
     * Guarded by backend, so later callers return at once. The order matters: the URL property is
     * set before initialize so the SDK reaches this backend, and enabled is awaited before
     * pause/resume so the resume adds the overlay.
     */
    private static void start() throws Exception {
        if (backend != null) {
            return;
        }
        backend = BackendStandIn.start(new JSONObject());
        System.setProperty(SdkHub.BACKEND_URL_PROPERTY, backend.getUrl());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        IronSourceAdQuality.getInstance().initialize(activity, "app-key", new ISAdQualityConfig.Builder().build());
        await(() -> AdQualityInitializer.getInstance().isEnabled());
        controller.pause().resume(); // the touch overlay goes on the activities that resume while the SDK is enabled
        await(() -> findOverlay() != null);
    }

    /**
     * Gives null until the resume after enabling has added an overlay to the content view.
     */
    private static View findOverlay() {
        ViewGroup content = (ViewGroup) ViewUtils.getContentView(activity);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ConfigProvider.TouchOverlay) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs the main looper until the backend got an event that matches; gives the event. */
    private static JSONObject awaitEvent(Predicate<JSONObject> matches) throws Exception {
        // Collects every match in a pass; the first in arrival order is returned.
        List<JSONObject> found = new ArrayList<>();
        await(() -> {
            for (JSONObject request : backend.getReceived()) {
                JSONObject body = request.optJSONObject("body");
                if (body != null && matches.test(body)) {
                    found.add(body);
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Checks the condition before each wait, so a condition that already holds returns without
     * running the looper. Otherwise each round runs due main-looper tasks and sleeps 20 ms, and
     * the test fails with "timed out" after 20 s of wall time.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void eventsCarryTheDisplayMetricsOfTheLastTouch() throws Exception {
        start();
        long down = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (5, 5) on the overlay updates the provider's SizeInfo, which is
        // read right after.
        findOverlay().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        SizeInfo touch = ConfigProvider.getInstance().getSizeInfo();
        // The custom data "mark" tags the event that follows, so the lookup below finds the one
        // sent after this touch.
        IronSourceAdQuality.getInstance().setSegment(new ISAdQualitySegment.Builder().setCustomData("mark", "touched").build());

        JSONObject event = awaitEvent(body -> body.toString().contains("\"mark\":\"touched\""));
        assertTrue(touch.getStartMillis() > 0);
        // The expected JSON is rebuilt through JsonUtils.buildMetrics from the same four values,
        // so the check covers the values passed rather than the key layout.
        assertEquals(JsonUtils.buildMetrics(touch.getWidth(), touch.getHeight(), touch.getStartMillis(), touch.getEndMillis())
                .toString(), event.getJSONObject("").toString());
    }

    @Test
    public void listOfEventsGoesAsOneEvent() throws Exception {
        start();
        // Sends two objects, {"n":1} and {"n":2}, under the event name "batch".
        AdQualityInitializer.getInstance().getEventSender().sendEvents("batch",
                List.of(new JSONObject().put("n", 1), new JSONObject().put("n", 2)));

        JSONObject event = awaitEvent(body -> "batch".equals(body.optString("name")));
        // Both objects arrive in order, in a single array inside one event.
        assertEquals("[{\"n\":1},{\"n\":2}]", event.getJSONArray("").toString());
    }
}
