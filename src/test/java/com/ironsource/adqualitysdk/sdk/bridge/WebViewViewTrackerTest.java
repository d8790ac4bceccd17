/*
 * Registers a view tracker with SessionRegistry.registerViewTracker and checks that a WebView
 * shown later in a Dialog is found. The adapter records the root view's class only for page events
 * that carry a WebView. After the dialog shows and 100 ms of frames pass, exactly one page event
 * from the dialog's DecorView is expected. The WebView's client must by then be a
 * DelegatingWebViewClient.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class WebViewViewTrackerTest {

    @Test
    public void aWebViewInADialogThatAppearsIsTracked() throws Exception {
        // frames come every 16 ms, as on a device, so that the SDK's per-frame scan leaves the main thread idle between them
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        new SessionRegistry().registerViewTracker(new JSONObject(), new WebViewViewAdapter() {
            @Override
            public void onPageEvent(JSONObject json, WebView webView, View root) {
                if (webView != null) {
                    events.add("page:" + root.getClass().getSimpleName());
                }
            }
        });
        // About six 16 ms frames run here, so the tracker is in place before the dialog exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Dialog dialog = new Dialog(activity);
        WebView webView = new WebView(activity);
        dialog.setContentView(webView);
        dialog.show();
        // Six more frames give the scan time to reach the dialog's WebView. One event is expected,
        // not one per frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(List.of("page:DecorView"), events);
        assertTrue(webView.getWebViewClient() instanceof DelegatingWebViewClient);
    }
}
