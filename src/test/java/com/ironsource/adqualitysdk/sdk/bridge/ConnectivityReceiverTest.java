/*
 * Tests ConnectivityReceiver. Constructing it registers it with the application, as the shadow's
 * receiver check shows. A broadcast with the matching action and the extra set to true makes it
 * report disconnected once the SDK threads are idled. A broadcast with another action, passed
 * straight to onReceive, leaves it connected.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    // The receiver's action and the "no connectivity" extra are hidden names, "" here.
    @Test
    public void aLostConnectionIsHandledAndTheReceiverMarkedDisconnected() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityReceiver receiver = new ConnectivityReceiver(app);
        // Starting connected means the change to false can only come from the broadcast.
        receiver.setConnected(true);
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("")));

        app.sendBroadcast(new Intent("").putExtra("", true));
        // The receiver's handling finishes on SDK threads, so they must be idle before isConnected
        // is read.
        TrackerTestSupport.idleSdkThreads();

        assertFalse(receiver.isConnected());
    }

    @Test
    public void anotherBroadcastLeavesTheStateAlone() {
        ConnectivityReceiver receiver = new ConnectivityReceiver(RuntimeEnvironment.getApplication());
        receiver.setConnected(true);

        // Called directly, bypassing registration, so only the receiver's own action check decides
        // the outcome.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("other").putExtra("", true));
        TrackerTestSupport.idleSdkThreads();

        assertEquals(true, receiver.isConnected());
    }
}
