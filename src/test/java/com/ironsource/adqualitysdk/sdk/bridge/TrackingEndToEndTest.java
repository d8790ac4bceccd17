/*
 * Serves a script named 'tracking' from a BackendStandIn, initializes the SDK through
 * IronSourceAdQuality and drives an Activity that holds a WebView and a Button. The script's main
 * registers an activity tracker and a view tracker for Button. Its callback functions turn tracker
 * events into forwardEvent calls, and the test reads these back from the requests the server
 * received. Between steps the test idles the SDK's background and main loopers so that posted work
 * runs. It checks the forwarded events and that the app's own WebViewClient and click listener
 * still ran, in order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.stubs.backend.BackendStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The started SDK tracks an Activity's WebView and a clickable view: the tracker events reach the config's script,
 * which forwards them to the backend stand-in, and the app's own client and listener still get their calls.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingEndToEndTest {
    private static final String PAGE = "https://example.com/ad";

    private final List<String> appCalls = new CopyOnWriteArrayList<>();
    private BackendStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.close();
        }
    }

    /**
     * Builds one entry of the script's functions: the parameter names as a JSON array, plus the
     * body text.
     */
    private static JSONObject function(String body, String... params) throws Exception {
        return new JSONObject().put("params", new JSONArray(Arrays.asList(params))).put("body", body);
    }

    /**
     * Turns each received request whose body has a name into 'name:args', such as
     * 'page:["WebView"]'. The args come from data.args as a JSON array and print as null when
     * absent.
     */
    private List<String> eventsAtBackend() throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject request : backend.getReceived()) {
            JSONObject body = request.optJSONObject("body");
            if (body != null && body.has("name")) {
                names.add(body.getString("name") + ":" + body.getJSONObject("data").optJSONArray("args"));
            }
        }
        return names;
    }

    /**
     * Polls every 20 ms for up to 20 seconds. It idles the main looper on each pass so that
     * main-thread work posted by the SDK's threads runs. On timeout the message lists what the
     * server has received.
     */
    private void await(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.call()) {
            assertTrue("timed out; the backend has " + (backend != null ? eventsAtBackend() : null), System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void anActivitysWebViewAndClickableViewAreTrackedInTheStartedSdk() throws Exception {
        String main = "var registry = getSessionRegistry();\n"
                + "registry.registerActivityTracker({}, createWebViewActivityAdapter(), null, null);\n"
                + "registry.registerActivityViewTracker({viewClass: 'android.widget.Button'}, createActivityViewAdapter());\n";
        JSONObject functions = new JSONObject()
                .put("main", function(main))
                .put("onPageEvent", function("forwardEvent('page', splitValues(first.getClass().getSimpleName(), '.+'));\n"
                        + "if (first.getClass().getSimpleName() == 'Button') { bindClick(first, createClickListener(onClick)); }", "json", "first", "second"))
                .put("onLoadEvent", function("forwardEvent('load', splitValues(json.optString('pageId'), '.+'));", "json", "first", "second"))
                .put("onVisibilityEventWithData", function("forwardEvent('visibility', splitValues('' + data, '.+'));", "json", "first", "data", "second"))
                .put("onClick", function("forwardEvent('click', splitValues(view.getClass().getSimpleName(), '.+'));", "listener", "wrapper", "view"));
        backend = BackendStandIn.start(new JSONObject().put("scripts",
                new JSONObject().put("tracking", new JSONObject().put("functions", functions))));
        // Set before initialize so the SDK's config request goes to the local server.
        System.setProperty("adquality.backend.url", backend.getUrl());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        LinearLayout layout = new LinearLayout(activity);
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                appCalls.add("pageFinished");
            }
        });
        Button button = new Button(activity);
        button.setOnClickListener(v -> appCalls.add("click"));
        layout.addView(webView);
        layout.addView(button);
        activity.setContentView(layout);

        IronSourceAdQuality.getInstance().initialize(activity, "tracking-app-key", new ISAdQualityConfig.Builder().build());
        // Waits for both the event sender and the tracking script, so that the events triggered
        // below have somewhere to reach.
        await(() -> AdQualityInitializer.getInstance().getEventSender() != null
                && ScriptEngine.getInstance().getScript("tracking") != null);

        // Runs the registrations that main posted before any page or click events are triggered.
        TrackerTestSupport.idleSdkThreads();

        // Calls the installed client directly. It must be the tracker's client that forwards to
        // the app's onPageFinished, which appCalls later checks.
        webView.getWebViewClient().onPageFinished(webView, PAGE);
        button.performClick();
        // Pausing, letting 600 ms of main-looper time pass and then resuming are expected to yield
        // the visibility false and true events and the appPaused and appResumed events.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        controller.stop();
        controller.start().resume();
        Application app = activity.getApplication();
        app.sendBroadcast(new Intent("").putExtra("", true));
        TrackerTestSupport.idleSdkThreads();

        await(() -> eventsAtBackend().containsAll(List.of("page:[\"WebView\"]", "page:[\"Button\"]",
                "load:[\"" + Activity.class.getName() + "\"]", "click:[\"Button\"]", "visibility:[\"false\"]", "visibility:[\"true\"]")));
        // Exactly these two app calls in this order: tracking must neither drop nor repeat the
        // app's callbacks.
        assertEquals(List.of("pageFinished", "click"), appCalls);
        assertTrue(eventsAtBackend().toString(), eventsAtBackend().stream().anyMatch(e -> e.startsWith("appPaused")));
        assertTrue(eventsAtBackend().toString(), eventsAtBackend().stream().anyMatch(e -> e.startsWith("appResumed")));
    }
}
