package com.ironsource.adqualitysdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.adqualitysdk.stubs.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's start through its public API against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAdQualityInitTest {
    private BackendStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void initializeLoadsTheConfigAndReportsSuccessOnTheMainThread() throws Exception {
        backend = BackendStandIn.start(new JSONObject().put("test", true));
        System.setProperty("adquality.backend.url", backend.getUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InitResultRecorder listener = new InitResultRecorder();

        IronSourceAdQuality.getInstance().initialize(activity, "test-app-key",
                new ISAdQualityConfig.Builder().setUserId("user-1").setAdQualityInitListener(listener).build());
        listener.await(0); // the app's clock stands still, so no load timeout: success comes once TextDecoder is loaded

        assertEquals("success", listener.heard);
        assertTrue(listener.onMainThread);
        // After the success, 200 steps of 100 ms each, or 20 seconds of app time, are let pass.
        for (int step = 0; step < 200; step++) {
            InitResultRecorder.pass(); // past the connectors' load timeout: the result stays the one heard
        }
        // There was still a single call, so the later timeout added no failure.
        assertEquals(1, listener.calls);
        JSONObject configRequest = backend.getReceived().get(0);
        assertEquals("/config", configRequest.getString("path"));
        assertEquals("test-app-key", configRequest.getJSONObject("body").getString("appKey"));
        assertEquals("user-1", configRequest.getJSONObject("body").getString("userId"));
    }
}
