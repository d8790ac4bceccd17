package com.ironsource.adqualitysdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.bridge.SdkHub;
import com.ironsource.adqualitysdk.sdk.unity.UnityISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.unity.internal.AdQualityUnityBridge;
import com.ironsource.adqualitysdk.stubs.backend.BackendStandIn;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calls after the start, through the public API and through the Unity bridge, as the backend stand-in sees them. */
@RunWith(RobolectricTestRunner.class)
public class AfterStartCallsTest {
    /**
     * This stays null until the first start; once it is set, later calls to startThroughUnity
     * return at once.
     */
    private static BackendStandIn backend;
    /**
     * A copy-on-write list, so the callbacks can add to it while the test thread reads it.
     */
    private static final List<String> unityHeard = new CopyOnWriteArrayList<>();
    /**
     * Counts the marks handed out, so each sendMarkedSegment call gets a new one: mark1, then
     * mark2, and so on.
     */
    private static int segments;

    /** Starts the SDK once, as a Unity game does, against a backend stand-in; later tests reuse the started SDK. */
    private static void startThroughUnity() throws Exception {
        if (backend != null) {
            return;
        }
        backend = BackendStandIn.start(new JSONObject());
        System.setProperty(SdkHub.BACKEND_URL_PROPERTY, backend.getUrl());
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AdQualityUnityBridge.setListener(new UnityISAdQualityInitListener() {
            @Override
            public void adQualitySdkInitSuccess() {
                unityHeard.add("success");
            }

            @Override
            public void adQualitySdkInitFailed(int error, String message) {
                unityHeard.add("failed " + error);
            }
        });
        AdQualityUnityBridge.initialize2("unity-app-key", "unity-user", true, true, ISAdQualityLogLevel.INFO, true);
        // The first init result, success or failure, ends this wait; the first test then checks
        // that it was a success.
        waitFor(() -> !unityHeard.isEmpty());
        waitFor(() -> backend.getReceived().toString().contains("sessionStart")); // the tests count what comes after
    }

    /** Sends a segment whose custom data names it, and hands back the event that the stand-in got for it. */
    private static JSONObject sendMarkedSegment(ISAdQualitySegment.Builder builder) throws Exception {
        String mark = "mark" + (++segments);
        IronSourceAdQuality.getInstance().setSegment(builder.setCustomData("mark", mark).build());
        return waitForEvent(mark);
    }

    private static JSONObject waitForEvent(String mark) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        waitFor(() -> {
            // Every request received so far is scanned, so a request that arrived before the wait
            // began is found as well.
            for (JSONObject request : backend.getReceived()) {
                JSONObject body = request.optJSONObject("body");
                // Requests whose body has no data object are passed over.
                JSONObject data = body != null ? body.optJSONObject("data") : null;
                if (data != null && mark.equals(data.optString("mark"))) {
                    // Only the body is kept, not the whole request, and the scan stops at the
                    // first match.
                    found.add(body);
                    return true;
                }
            }
            return false;
        });
        // found holds exactly one item here, because waitFor returns only after the condition
        // returned true.
        return found.get(0);
    }

    private static void waitFor(Condition condition) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.holds()) {
            // Fails the test once 20 seconds of wall time pass without the condition holding.
            assertTrue("timed out", System.nanoTime() < end);
            // Due main-looper tasks run on each turn, since the SDK posts work there; the sleep
            // gives other threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private interface Condition {
        boolean holds() throws Exception;
    }

    @Test
    public void unityGameStartsAndCallsTheBridge() throws Exception {
        startThroughUnity();
        // Exactly one init result, a success, reached the Unity listener.
        assertEquals("[success]", unityHeard.toString());
        AdQualityUnityBridge.changeUserId2("unity-user-2");
        AdQualityUnityBridge.setUserConsent2(false);
        // The segment is JSON text whose keys become the event's data, and that includes the mark
        // used to find the event.
        AdQualityUnityBridge.setSegment2("{\"mark\":\"unity\",\"tier\":\"gold\"}");
        JSONObject event = waitForEvent("unity");
        assertEquals("gold", event.getJSONObject("data").getString("tier"));
        // The event carries the user id and the consent that were set through the bridge just
        // before.
        assertEquals("unity-user-2", event.getString("userId"));
        assertFalse(event.getBoolean("userConsent"));
    }

    @Test
    public void userIdAndConsentGoWithTheEventsThatFollow() throws Exception {
        startThroughUnity();
        IronSourceAdQuality.getInstance().changeUserId("user-7");
        IronSourceAdQuality.getInstance().setUserConsent(true);
        JSONObject event = sendMarkedSegment(new ISAdQualitySegment.Builder());
        assertEquals("user-7", event.getString("userId"));
        assertTrue(event.getBoolean("userConsent"));
    }

    @Test
    public void segmentReachesTheBackendWithItsFieldsAndOnlyTheSetOnes() throws Exception {
        startThroughUnity();
        JSONObject unset = sendMarkedSegment(new ISAdQualitySegment.Builder().setCustomData("tier", "gold"))
                .getJSONObject("data");
        // There are two keys: the "tier" custom datum and the "mark" that sendMarkedSegment adds.
        assertEquals(2, unset.length());
        assertEquals("gold", unset.getString("tier"));
        // The fields' own keys are hidden strings (empty at run time), so the set fields share one key.
        JSONObject set = sendMarkedSegment(new ISAdQualitySegment.Builder().setSegmentName("whales").setAge(30)
                .setGender("female").setLevel(12).setIsPaying(true).setUserCreationDate(1700000000000L))
                .getJSONObject("data");
        // Again there are two keys: "mark" and the one key that the set fields share.
        assertEquals(2, set.length());
        assertEquals(1700000000000L, set.getLong(""));
    }

    @Test
    public void segmentStringThatIsNotJsonSendsNothing() throws Exception {
        startThroughUnity();
        // Counts the requests so far; afterwards, only the marked segment's event should be new.
        int before = backend.getReceived().size();
        AdQualityUnityBridge.setSegment2("tier=gold");
        sendMarkedSegment(new ISAdQualitySegment.Builder());
        // before + 1 shows that the non-JSON segment string added no request.
        assertEquals(before + 1, backend.getReceived().size());
    }

    @Test
    public void customRevenueIsCheckedAndRefused() throws Exception {
        startThroughUnity();
        int before = backend.getReceived().size();
        // The first two inputs refused are a null revenue and a negative one.
        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(null);
        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(revenue(ISAdQualityMediationNetwork.MAX, -1.0));
        AdQualityUnityBridge.sendCustomMediationRevenue2(99, 0, "level-end", 0.02);
        // A well-formed revenue is refused too: RevenueReporter wants its network's name, a hidden string.
        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(revenue(ISAdQualityMediationNetwork.ADMOB, 0.02));
        // The SDK's report delay passes, plus 1 ms, so any queued revenue report would go out
        // before the count.
        shadowOf(Looper.getMainLooper()).idleFor(SdkHub.getInstance().getReportDelay() + 1, TimeUnit.MILLISECONDS);
        sendMarkedSegment(new ISAdQualitySegment.Builder());
        assertEquals(before + 1, backend.getReceived().size());
    }

    /**
     * Builds a rewarded-video revenue for the placement level-end; only the network and the value
     * differ between calls.
     */
    private static ISAdQualityCustomMediationRevenue revenue(ISAdQualityMediationNetwork network, double value) {
        return new ISAdQualityCustomMediationRevenue.Builder().setMediationNetwork(network)
                .setAdType(ISAdQualityAdType.REWARDED_VIDEO).setPlacement("level-end").setRevenue(value).build();
    }
}
