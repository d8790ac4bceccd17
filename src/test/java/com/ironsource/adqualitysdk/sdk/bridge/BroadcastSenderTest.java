/*
 * Registers a receiver for the action sessionEvent on the Robolectric Application and sends one
 * broadcast through BroadcastSender. It then runs the main looper so the broadcast is delivered.
 * The Intent received must be limited to the app's own package and carry the JSON as text under
 * BROADCAST_DATA_EXTRA.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastSenderTest {

    @Test
    public void theSdksBroadcastReachesTheAppsReceiverWithItsJson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("sessionEvent"));

        BroadcastSender.sendBroadcast(app, "sessionEvent", new JSONObject().put("name", "page"));
        // Delivery is posted to the main looper, so nothing is received until the looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(app.getPackageName(), received.get(0).getPackage());
        // The JSON object arrives as its compact string form, with no spaces.
        assertEquals("{\"name\":\"page\"}", received.get(0).getStringExtra(AndroidConstants.BROADCAST_DATA_EXTRA));
    }
}
