package com.ironsource.adqualitysdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.bridge.SdkHub;
import com.ironsource.adqualitysdk.sdk.unity.UnityISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.unity.internal.AdQualityUnityBridge;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/**
 * What the example app does after the SDK's start: user id, consent, segment and custom revenue through the public
 * API, or, run with the argument "unity", the same calls as a Unity game makes them through AdQualityUnityBridge.
 * After each call it prints what the backend stand-in received for it.
 */
final class AfterStartCalls {
    /** How long, in real time, a call's requests may take to reach the stand-in. */
    private static final long WAIT_MS = 3000L;

    /**
     * Calls that send something go through sendAndPrint. changeUserId and setUserConsent are only
     * printed, since the events that follow carry their values.
     */
    private AfterStartCalls() {
    }

    /**
     * Runs only on the init-success path and only with a backend (see
     * ExampleActivity.onSdkStarted). The user id and consent are set first so the segment and
     * revenue events carry the new values.
     */
    static void callPublicApi(ExampleActivity activity) {
        final IronSourceAdQuality sdk = IronSourceAdQuality.getInstance();
        sdk.changeUserId("example-user-2");
        sdk.setUserConsent(true);
        System.out.println("changeUserId(\"example-user-2\"), setUserConsent(true): kept; the events that follow carry them");
        sendAndPrint(activity, "setSegment(name explorers, age 31, level 7, not paying, favouriteMode=puzzle)",
                () -> sdk.setSegment(new ISAdQualitySegment.Builder().setSegmentName("explorers").setAge(31).setLevel(7)
                        .setIsPaying(false).setCustomData("favouriteMode", "puzzle").build()));
        sendAndPrint(activity, "sendCustomMediationRevenue(LEVEL_PLAY, REWARDED_VIDEO, level-end, 0.015)",
                () -> sdk.sendCustomMediationRevenue(new ISAdQualityCustomMediationRevenue.Builder()
                        .setMediationNetwork(ISAdQualityMediationNetwork.LEVEL_PLAY)
                        .setAdType(ISAdQualityAdType.REWARDED_VIDEO).setPlacement("level-end").setRevenue(0.015).build()));
    }

    /** Unity's part: the engine's current Activity, a Unity init listener, then the bridge's calls. */
    static void playUnity(ExampleActivity activity) {
        // Set before the bridge runs, because initialize2 takes no context argument and the bridge
        // has no other Activity to use.
        UnityPlayer.currentActivity = activity;
        // The listener goes in before initialize2 so the start's result is not missed. Its success
        // handler makes the bridge calls.
        AdQualityUnityBridge.setListener(new UnityListener(activity));
        AdQualityUnityBridge.initialize2(ExampleActivity.APP_KEY, ExampleActivity.USER_ID, true, true,
                ISAdQualityLogLevel.INFO, true);
    }

    private static void callBridge(ExampleActivity activity) {
        // Consent is false here and true on the public-API path, so the two runs' events differ in
        // consent.
        AdQualityUnityBridge.changeUserId2("unity-user-2");
        AdQualityUnityBridge.setUserConsent2(false);
        System.out.println("changeUserId2(\"unity-user-2\"), setUserConsent2(false): kept; the events that follow carry them");
        sendAndPrint(activity, "setSegment2({\"favouriteMode\":\"racing\",\"sessionsPlayed\":12})",
                () -> AdQualityUnityBridge.setSegment2("{\"favouriteMode\":\"racing\",\"sessionsPlayed\":12}"));
        // The ints are enum positions. ISAdQualityMediationNetwork counts ADMOB 0, DT_FAIR_BID 1,
        // HELIUM 2, LEVEL_PLAY 3. ISAdQualityAdType counts INTERSTITIAL 0, VIDEO 1, REWARDED_VIDEO
        // 2.
        sendAndPrint(activity, "sendCustomMediationRevenue2(3 = LEVEL_PLAY, 2 = REWARDED_VIDEO, level-end, 0.015)",
                () -> AdQualityUnityBridge.sendCustomMediationRevenue2(3, 2, "level-end", 0.015));
    }

    /** Makes a call, lets the report delay pass, and prints the requests that reached the stand-in after it. */
    private static void sendAndPrint(ExampleActivity activity, String call, Runnable send) {
        // The baseline count is read until it stays still for one 300 ms pass, so requests from
        // earlier events are not printed as this call's.
        int before;
        do { // the events sent before the call reach the stand-in first
            before = activity.backend.getReceived().size();
            pass(300L);
        } while (activity.backend.getReceived().size() != before);
        send.run();
        // Moves the app clock past the report delay at once, so a delayed report falls due without
        // real waiting. The looper runs it in pass below.
        ShadowSystemClock.advanceBy(Duration.ofMillis(SdkHub.getInstance().getReportDelay()));
        // Then waits up to WAIT_MS (3000 ms) of real time, polled every 20 ms, for the first new
        // request. A call that sends nothing costs the full 3 s.
        long end = System.currentTimeMillis() + WAIT_MS;
        while (activity.backend.getReceived().size() == before && System.currentTimeMillis() < end) {
            pass(20L);
        }
        List<JSONObject> received = activity.backend.getReceived();
        if (received.size() == before) {
            System.out.println(call + ": backend received nothing");
        }
        // Everything past the baseline counts as this call's. This relies on the received list
        // only growing at its end.
        for (JSONObject request : received.subList(before, received.size())) {
            System.out.println(call + ": backend received " + request);
        }
    }

    /** Lets real time pass while the main looper runs: the SDK's event generator hands each event on on the main thread. */
    private static void pass(long millis) {
        // The real sleep lets the SDK's background threads work, and idle() then runs what they
        // posted to the main looper. pass(300) makes about 15 rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops early, so a caller's wait may end short.
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Unity's side of the init listener (Unity implements it through a proxy; any implementation will do). */
    private static final class UnityListener implements UnityISAdQualityInitListener {
        private final ExampleActivity activity;

        UnityListener(ExampleActivity activity) {
            this.activity = activity;
        }

        @Override
        public void adQualitySdkInitSuccess() {
            System.out.println("unity listener heard: adQualitySdkInitSuccess()");
            // callBridge runs before finished is set, so the launcher's loop keeps the app alive
            // until the bridge calls are printed.
            callBridge(activity);
            activity.finished = true;
        }

        @Override
        public void adQualitySdkInitFailed(int error, String message) {
            // error is the int value of ISAdQualityInitError, 0 or 1.
            System.out.println("unity listener heard: adQualitySdkInitFailed(" + error + ", \"" + message + "\")");
            // Failure also ends the run, and no bridge calls are made.
            activity.finished = true;
        }
    }
}
