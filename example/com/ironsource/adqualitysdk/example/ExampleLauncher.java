package com.ironsource.adqualitysdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/**
 * Runs the example app under Robolectric (the Android host here): main() runs ExampleLauncher.Run, which creates
 * ExampleActivity and lets the app's time pass until the SDK's init listener has heard the result; then it prints
 * what the backend stand-in received. Arguments (-Dexample.args): --offline starts the SDK with no backend; unity
 * plays a Unity game's part instead, through AdQualityUnityBridge.
 */
public final class ExampleLauncher {
    /** How long, in the app's time, the example waits for the init result. */
    private static final Duration APP_TIME_LIMIT = Duration.ofSeconds(60);
    private static final String ARGS_PROPERTY = "example.launcher.args";

    private ExampleLauncher() {
    }

    public static void main(String[] args) {
        // JUnitCore passes no arguments to the test class, so they travel as a system property
        // that hasArg reads.
        System.setProperty(ARGS_PROPERTY, String.join(" ", args));
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("example failed: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        // Exits with 0 on success, and with 1 if the run failed or threw.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static boolean hasArg(String arg) {
        // Matches whole space-separated words exactly, so an argument that holds a space never
        // matches.
        return Arrays.asList(System.getProperty(ARGS_PROPERTY, "").split(" ")).contains(arg);
    }

    /** The example's run inside Robolectric. */
    @RunWith(RobolectricTestRunner.class)
    public static final class Run {
        @Test
        public void run() throws Exception {
            ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
            ExampleActivity activity = controller.get();
            Duration passed = Duration.ZERO;
            // Each round sleeps 20 ms of real time for the SDK's threads and advances the main
            // looper's clock by 100 ms. 60 s of app time is 600 rounds, which takes at least 12 s
            // of real time.
            while (!activity.isFinished() && passed.compareTo(APP_TIME_LIMIT) < 0) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                passed = passed.plusMillis(100);
            }
            if (!activity.isFinished()) {
                throw new AssertionError("the init listener heard nothing in " + APP_TIME_LIMIT.getSeconds() + " s of app time");
            }
            // Printed before destroy, because onDestroy closes the backend.
            activity.printBackend();
            controller.pause().stop().destroy();
        }
    }
}
