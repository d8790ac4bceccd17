package com.ironsource.adqualitysdk.sdk.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

/** Test helpers for the trackers: a fresh activity hub per test, and waiting for the SDK's threads. */
final class TrackerTestSupport {

    private TrackerTestSupport() {
    }

    /** Each test has its own Application, so the process-wide activity hub starts anew. */
    static void resetActivityTracker() throws Exception {
        // Clears the private static field "instance" by reflection; renaming that field breaks
        // every test that resets it.
        Field instance = ActivityTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs what was posted to the background thread, then what that posted to the main thread. */
    static void idleSdkThreads() {
        // Work on one thread can post to the other, so each round drains both loopers; three
        // rounds cover that many hand-offs.
        for (int i = 0; i < 3; i++) {
            shadowOf(HandlerExecutor.getBackgroundHandler().getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
