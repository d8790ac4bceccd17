/*
 * Tests EventListenerBridge.bindClick, which replaces a view's click listener with a
 * ClickListenerWrapper that calls both the app's listener and a ClickCallback. The list passed
 * holds the view, the callback and an optional boolean. Without the boolean, the callback runs off
 * the main thread. With true, the callback runs first on the clicking thread, then the app's
 * listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListenerWrapperTest {
    /**
     * Copy-on-write because in the first test the callback adds to it from an SDK thread while the
     * main thread adds "app".
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<Looper> loopers = new ArrayList<>();

    private View viewWithAppListener() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(v -> calls.add("app"));
        return view;
    }

    @Test
    public void theScriptHearsAClickOffTheMainThreadAndTheAppsListenerStillGetsIt() {
        View view = viewWithAppListener();
        new EventListenerBridge().bindClick(Arrays.asList(view, (ClickListenerWrapper.ClickCallback) (wrapper, v) -> {
            loopers.add(Looper.myLooper());
            calls.add("sdk");
        }));

        view.performClick();
        // The callback runs on SDK threads, so they are idled before calls is checked.
        TrackerTestSupport.idleSdkThreads();

        // the two run on two threads, in either order
        assertEquals(Set.of("app", "sdk"), new HashSet<>(calls));
        // Exactly two entries are required, because the set comparison alone would also pass with
        // duplicates.
        assertEquals(2, calls.size());
        assertNotSame(Looper.getMainLooper(), loopers.get(0));
        // After binding, the view's click listener is the wrapper itself.
        assertSame(ClickListenerWrapper.class, VideoViewUtils.getClickListener(view).getClass());
    }

    @Test
    public void aThrowingCallbackLeavesTheAppsListenerCalled() {
        View view = viewWithAppListener();
        new EventListenerBridge().bindClick(Arrays.asList(view, (ClickListenerWrapper.ClickCallback) (wrapper, v) -> {
            calls.add("sdk");
            throw new IllegalStateException("script failed");
        }, true));

        // No idling is needed here: with true, both calls are done when performClick returns, and
        // the callback's exception does not escape or skip the app's listener.
        view.performClick();

        assertEquals(List.of("sdk", "app"), calls);
    }

    @Test
    public void bindingTwiceWrapsTheAppsListenerOnce() {
        View view = viewWithAppListener();
        ClickListenerWrapper.ClickCallback callback = (wrapper, v) -> calls.add("sdk");
        new EventListenerBridge().bindClick(Arrays.asList(view, callback, true));
        new EventListenerBridge().bindClick(Arrays.asList(view, callback, true));

        // One "sdk" and one "app" after two binds shows that the second bind did not wrap the
        // wrapper again.
        view.performClick();

        assertEquals(List.of("sdk", "app"), calls);
    }
}
