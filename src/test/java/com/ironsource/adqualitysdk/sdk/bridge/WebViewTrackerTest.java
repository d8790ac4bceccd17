/*
 * Tests the WebView activity tracker that SessionRegistry.registerActivityTracker installs on one
 * Activity whose content is a WebView. Each test first resets the ActivityTracker singleton,
 * builds the Activity and calls ActivityUtils.trackActivity. It then registers a tracker with a
 * recording WebViewActivityAdapter and idles the main looper so the wrapping clients get
 * installed. Adapter events and the callbacks that reach the app's own clients are kept in two
 * lists and compared in order. The cases are forwarding to the app's clients, navigation without
 * an app client, permission requests, release, a configured page script and an Activity that the
 * config skips.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewTrackerTest {
    private static final String PAGE = "https://example.com/ad";
    private static final String NEXT = "https://example.com/next";

    private final List<String> appCalls = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private ActivityController<Activity> controller;
    private WebView webView;

    /**
     * Records each adapter callback as a short string: the pageId for a page event, whether the
     * data is a JSONObject for a data event, and the URL for a state event.
     */
    private final WebViewActivityAdapter adapter = new WebViewActivityAdapter() {
        @Override
        public void onPageEvent(JSONObject json, WebView view, Activity activity) {
            events.add("page:" + json.optString("pageId"));
        }

        @Override
        public void onLoadEvent(JSONObject json, WebView view, Activity activity) {
            events.add("load");
        }

        @Override
        public void onLoadEventWithData(JSONObject json, WebView view, Object data, Activity activity) {
            events.add("data:" + (data instanceof JSONObject));
        }

        @Override
        public void onStateEvent(JSONObject json, WebView view, Activity activity) {
            events.add("state:" + json.optString("url"));
        }

        @Override
        public void onVisibilityEvent(JSONObject json, WebView view, Activity activity) {
            events.add("visibility");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Clears the process-wide instance so it does not carry the previous test's Application.
        TrackerTestSupport.resetActivityTracker();
        controller = Robolectric.buildActivity(Activity.class).setup();
        webView = new WebView(controller.get());
        controller.get().setContentView(webView);
        ActivityUtils.trackActivity(controller.get());
    }

    @Test
    public void theAppsClientsStillGetTheirCallbacksAndThePageEventsReachTheAdapter() throws Exception {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                appCalls.add("started");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                appCalls.add("finished");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                appCalls.add("override:" + url);
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                appCalls.add("progress:" + newProgress);
            }
        });

        new SessionRegistry().registerActivityTracker(new JSONObject(), adapter, new ActivityLifecycleAdapter(), null);
        // The wrapping clients are installed by main-looper work, so they are read only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        WebViewClient client = webView.getWebViewClient();
        WebChromeClient chromeClient = webView.getWebChromeClient();
        assertTrue(client instanceof DelegatingWebViewClient);
        assertTrue(chromeClient instanceof ForwardingWebChromeClient);

        client.onPageStarted(webView, PAGE, null);
        chromeClient.onProgressChanged(webView, 100);
        client.onPageFinished(webView, PAGE);
        assertFalse(client.shouldOverrideUrlLoading(webView, NEXT));
        List<Boolean> promptAnswers = new ArrayList<>();
        // the page's message is answered, so no prompt dialog shows
        JsPromptResult prompt = new JsPromptResult(result -> promptAnswers.add(result.getResult()));
        // The '{}' message counts as the page's, so it is confirmed, recorded as true, and
        // onJsPrompt returns true.
        assertTrue(chromeClient.onJsPrompt(webView, PAGE, "{}", "", prompt));
        assertEquals(List.of(true), promptAnswers);
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();

        // Each app callback arrives once and in call order, although the tracker's clients sit in
        // front of both app clients.
        assertEquals(List.of("started", "progress:100", "finished", "override:" + NEXT), appCalls);
        String pageId = "page:" + Activity.class.getName();
        // The page event comes from registration, with the Activity's class name as pageId.
        // Started, progress 100 and finished each add a load. The URL override gives a state event
        // with the new URL, the prompt gives a data event and the pause gives visibility.
        assertEquals(List.of(pageId, "load", "load", "load", "state:" + NEXT, "data:true", "visibility"), events);
    }

    @Test
    public void aWebViewWithoutAClientOfTheAppsStillNavigates() throws Exception {
        new SessionRegistry().registerActivityTracker(new JSONObject(), adapter, new ActivityLifecycleAdapter(), null);
        shadowOf(Looper.getMainLooper()).idle();
        WebViewClient client = webView.getWebViewClient();

        // Without an app client, the tracker's client still returns false, so the WebView goes on
        // to load the new URL itself.
        client.onPageFinished(webView, PAGE);
        assertFalse(client.shouldOverrideUrlLoading(webView, NEXT));
        shadowOf(Looper.getMainLooper()).idle();

        // This leaves the page event from registration, a load from the finish and a state event
        // for the new URL.
        assertEquals(List.of("page:" + Activity.class.getName(), "load", "state:" + NEXT), events);
    }

    @Test
    public void aPermissionRequestIsLeftToTheAppsChromeClient() throws Exception {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The app grants what was asked. The test expects the tracker's chrome client to
                // pass the request on rather than deny it.
                request.grant(request.getResources());
            }
        });
        new SessionRegistry().registerActivityTracker(new JSONObject(), adapter, new ActivityLifecycleAdapter(), null);
        shadowOf(Looper.getMainLooper()).idle();

        webView.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse(PAGE);
            }

            @Override
            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                appCalls.add("granted");
            }

            @Override
            public void deny() {
                appCalls.add("denied");
            }
        });

        assertEquals(List.of("granted"), appCalls);
    }

    @Test
    public void aReleasedTrackerSendsNothingMore() throws Exception {
        SessionRegistry registry = new SessionRegistry();
        registry.registerActivityTracker(new JSONObject(), adapter, new ActivityLifecycleAdapter(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // After release, only the page event from registration remains. The later page finish and
        // the pause and resume add nothing.
        registry.releaseActivityTrackers();

        webView.getWebViewClient().onPageFinished(webView, PAGE);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("page:" + Activity.class.getName()), events);
    }

    @Test
    public void theConfigsPageScriptRunsInTheTrackedWebView() throws Exception {
        // With requireSession set, the sessionId text is expected to be evaluated as JavaScript in
        // the WebView once the tracker attaches.
        JSONObject config = new JSONObject().put("requireSession", true).put("sessionId", "window.tracked = true;");
        new SessionRegistry().registerActivityTracker(config, adapter, new ActivityLifecycleAdapter(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("window.tracked = true;", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void anActivityTheConfigSkipsIsNotTracked() throws Exception {
        WebViewClient appClient = new WebViewClient();
        webView.setWebViewClient(appClient);
        // Listing the Activity's class name under extraKeys makes the tracker skip it. The app's
        // client stays in place and no events arrive, even across pause and resume.
        JSONObject config = new JSONObject().put("extraKeys", new JSONArray().put(Activity.class.getName()));
        new SessionRegistry().registerActivityTracker(config, adapter, new ActivityLifecycleAdapter(), null);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(appClient, webView.getWebViewClient());
        assertEquals(List.of(), events);
    }
}
