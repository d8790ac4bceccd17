/*
 * Tests ConfigProvider's touch overlay under Robolectric. setUp resets the activity tracker,
 * builds an activity whose content is one plain full-size view, and tracks it through
 * ActivityUtils, so each test starts with a single tracked activity. One test feeds touches to an
 * overlay and reads the SizeInfo kept by the shared ConfigProvider instance. The other starts the
 * provider and checks that the overlay is added and then removed once the main looper has run for
 * 100 ms.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigProviderTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The reset comes first so that an activity tracked by an earlier test cannot leak into
        // this one.
        TrackerTestSupport.resetActivityTracker();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ActivityUtils.trackActivity(activity);
    }

    /**
     * Scans only the direct children of the content view and gives the first TouchOverlay, or null
     * if there is none.
     */
    private View findOverlay() {
        ViewGroup content = (ViewGroup) ViewUtils.getContentView(activity);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ConfigProvider.TouchOverlay) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void anOverlayNotesEachTouch() {
        View overlay = new ConfigProvider.TouchOverlay(ConfigProvider.getInstance(), activity);
        // Each pass sends one ACTION_DOWN at (5, 5) stamped with the current uptime.
        // SystemClock.sleep(40) then moves Robolectric's clock on, so the two touches are 40 ms
        // apart.
        for (int i = 0; i < 2; i++) {
            long down = SystemClock.uptimeMillis();
            overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
            SystemClock.sleep(40);
        }

        SizeInfo touch = ConfigProvider.getInstance().getSizeInfo();
        assertEquals(ViewUtils.getContentView(activity).getWidth(), touch.getWidth());
        assertTrue(touch.getStartMillis() > 0);
        // The asserted end value equals the 40 ms step between the two touches.
        assertEquals(40, touch.getEndMillis());
    }

    @Test
    public void theOverlayIsPutOnTheScreenAndTakenOffWhileTheSdkIsNotEnabled() {
        ConfigProvider.getInstance().start();
        assertNotNull(findOverlay());
        // Runs the main-looper tasks that fall due within 100 ms; the overlay's removal has to be
        // among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertNull(findOverlay());
    }
}
