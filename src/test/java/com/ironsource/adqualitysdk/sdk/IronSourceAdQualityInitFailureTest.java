package com.ironsource.adqualitysdk.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ironsource.adqualitysdk.stubs.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's start when its backend can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAdQualityInitFailureTest {
    @Test
    public void initializeReportsConnectorLoadTimeoutWithoutBackend() throws Exception {
        BackendStandIn closed = BackendStandIn.start(new JSONObject());
        closed.close();
        System.setProperty("adquality.backend.url", closed.getUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InitResultRecorder listener = new InitResultRecorder();

        IronSourceAdQuality.getInstance().initialize(activity, "test-app-key",
                new ISAdQualityConfig.Builder().setAdQualityInitListener(listener).build());
        // Each step advances the app's clock by 100 ms, for up to 600 steps, so the load timeout
        // gets the chance to fire.
        listener.await(100);

        assertEquals("failure", listener.heard);
        assertEquals(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT, listener.error);
    }
}
