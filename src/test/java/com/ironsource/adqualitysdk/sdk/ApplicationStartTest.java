package com.ironsource.adqualitysdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.bridge.ActivityTracker;
import com.ironsource.adqualitysdk.sdk.bridge.SdkHub;
import com.ironsource.adqualitysdk.stubs.backend.BackendStandIn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK started from the app's Application, as from Application.onCreate, with the app's ad listener. It starts once,
 * in the first test's Application (Robolectric gives each test a new one), so the tests run in the order of their names.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ApplicationStartTest {
    private static final List<String> adsHeard = new CopyOnWriteArrayList<>();
    /**
     * Non-null once started. It is static so later tests, each in a fresh Application, reuse the
     * started SDK.
     */
    private static InitResultRecorder listener;

    /** Starts the SDK once; its config script tells the SDK of an ad displayed and closed, as it does on a network bridge's event. */
    private static void startFromTheApplication() throws Exception {
        if (listener != null) {
            return;
        }
        // The script tells the ad listener of one display and one close of unit-1; the second
        // argument is the ad type.
        JSONObject main = new JSONObject().put("body", "adDisplayed('unit-1', 2); adClosed('unit-1', 5);");
        BackendStandIn backend = BackendStandIn.start(new JSONObject().put("scripts",
                new JSONObject().put("ads", new JSONObject().put("functions", new JSONObject().put("main", main)))));
        System.setProperty(SdkHub.BACKEND_URL_PROPERTY, backend.getUrl());
        listener = new InitResultRecorder();
        IronSourceAdQuality.getInstance().initialize(RuntimeEnvironment.getApplication(), "app-key",
                new ISAdQualityConfig.Builder().setAdQualityInitListener(listener).setAdQualityAdListener(new ISAdQualityAdListener() {
                    @Override
                    public void adDisplayed(String adUnitId, ISAdQualityAdType adType) {
                        adsHeard.add("displayed " + adUnitId + " " + adType);
                    }

                    @Override
                    public void adClosed(String adUnitId, ISAdQualityAdType adType) {
                        adsHeard.add("closed " + adUnitId + " " + adType);
                    }
                }).build());
        // 100 ms of app time per step, so the SDK's timers fire while it starts.
        listener.await(100);
    }

    @Test
    public void startedFromTheApplicationItTracksTheActivitiesThatStartLater() throws Exception {
        startFromTheApplication();
        assertEquals("success", listener.heard);
        // Built after the start, so being current shows that the SDK follows Activities that begin
        // later.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, ActivityTracker.getInstance().getCurrentActivity());
    }

    @Test
    public void theConfigScriptTellsTheAppsAdListener() throws Exception {
        startFromTheApplication();
        // Up to 200 steps of 100 ms of app time for the script's two calls to reach the listener.
        for (int step = 0; adsHeard.size() < 2; step++) {
            assertTrue("heard " + adsHeard, step < 200);
            InitResultRecorder.pass();
        }
        // The script's ad type codes come out as these enum values.
        assertEquals(List.of("displayed unit-1 REWARDED_VIDEO", "closed unit-1 UNKNOWN"), adsHeard);
    }
}
