/*
 * Shares one started SDK, the script's CallContext and a BackendStandIn across all tests through
 * static fields, which the first @Before fills. Every test follows the same path. tracked builds
 * the provider's bridge and waits until it is ready. The test then drives the network's classes.
 * report passes what was read to the script's adReported function, and sent polls the backend's
 * received requests for the resulting event. Because received requests pile up across tests, each
 * test reports under its own first argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.amazon.device.ads.DTBFetchFactory;
import com.amazon.device.ads.DTBFetchManager;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAdInterstitial;
import com.fyber.Fyber;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.hyprmx.android.sdk.core.DependencyHolder;
import com.hyprmx.android.sdk.model.PreloadedVastData;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.stubs.backend.BackendStandIn;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.my.target.ads.Reward;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;

import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListenerInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A run of each network's bridge in the started SDK. The registry can't find a network (its SDK's class name is
 * hidden), so each run starts at the next step: the bridge that the network's provider builds is loaded as the SDK's
 * tracking loads it (ConfigureTask, then TrackingTask); then what a script does with it follows: a listener is
 * installed in the network's SDK stand-in, the stand-in reports an ad, and what the bridge reads of it goes as a script
 * event through the script's CallContext to the script (loaded from the config), which forwards it through the SDK's
 * event sending to the backend stand-in. The bridges' handler names are hidden (all ""), so a bridge's map keeps its
 * last handler only: that one is called through dispatch, the others directly.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkBridgesTest {
    /**
     * The name under which the script sits in the backend's config and under which ScriptEngine is
     * later asked for it.
     */
    private static final String SCRIPT = "networks";
    /** The SDK starts once for the class (each test class runs in its own JVM). */
    private static BackendStandIn backend;
    private static CallContext session;

    @Before
    public void startTheSdkOnce() throws Exception {
        if (session != null) {
            return;
        }
        // Two script functions whose bodies call forwardEvent, one with the event name adReported
        // and its args, the other with trackedCall and values split from the string form of first.
        JSONObject functions = new JSONObject()
                .put("adReportedNow", function("forwardEvent('adReported', args);", "args"))
                .put("Now", function("forwardEvent('trackedCall', splitValues('' + first, '.+'));", "target", "first"));
        // The functions sit under scripts, then networks, then functions in the JSON given to the
        // backend.
        backend = BackendStandIn.start(new JSONObject().put("scripts", new JSONObject().put(SCRIPT, new JSONObject().put("functions", functions))));
        // Set before initialize so that the SDK talks to this backend.
        System.setProperty(SdkHub.BACKEND_URL_PROPERTY, backend.getUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IronSourceAdQuality.getInstance().initialize(activity, "bridges-app-key", new ISAdQualityConfig.Builder().build());
        // Waits until the script is loaded and the initializer reports ready, so the session and
        // the event sender are usable.
        await(() -> ScriptEngine.getInstance().getScript(SCRIPT) != null && AdQualityInitializer.getInstance().isReady());
        session = ScriptEngine.getInstance().getScript(SCRIPT).getSession();
    }

    /**
     * Builds {"params": [...], "body": ...}, with params kept in the order given.
     */
    private static JSONObject function(String body, String... params) throws Exception {
        return new JSONObject().put("params", new JSONArray(Arrays.asList(params))).put("body", body);
    }

    /** Runs the app's main looper until the condition holds, or fails after 20 s. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Each round sleeps first, then advances the looper by 100 ms, so timers posted by the SDK
        // fire as well.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Loads the bridge as the SDK's tracking does: ConfigureTask makes its ad entry and TrackingTask loads it. */
    private static BaseBridge tracked(NetworkProvider provider, BaseBridge bridge) throws Exception {
        // Runs ConfigureTask on the test thread with fixed placement, session and package strings
        // and a null last argument, then returns only once the bridge reports isReady.
        new ConfigureTask(AdQualityInitializer.getInstance().getEventSender(), RuntimeEnvironment.getApplication(), "placement",
                bridge, "session", "package", provider, null).run();
        await(bridge::isReady);
        return bridge;
    }

    /** What a script's listener does with what it heard: reports it as an event of the script. */
    private static void report(String network, JSONObject values) {
        // The function gets one argument: a list of the network name and the values. The event's
        // args therefore hold the name first and the values second, which sent and the tests'
        // getJSONObject(1) rely on.
        session.invoke("adReported", Collections.<Object>singletonList(Arrays.<Object>asList(network, values)));
    }

    /** The arguments of the event that reached the backend stand-in with the given first argument. */
    private static JSONArray sent(String event, String first) throws Exception {
        // A one-element array lets the lambda hand the match back out.
        JSONArray[] found = new JSONArray[1];
        await(() -> {
            for (JSONObject request : backend.getReceived()) {
                JSONObject body = request.optJSONObject("body");
                // Requests without a body or with another event name give null args and are
                // skipped.
                JSONArray args = body == null || !event.equals(body.optString("name")) ? null
                        : body.getJSONObject("data").getJSONArray("args");
                // Matching on the first argument keeps events reported by earlier tests in this
                // class from being picked up.
                if (args != null && first.equals(args.opt(0))) {
                    found[0] = args;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void dtbAdapterReportsTheFetchManagersAndFetchesThroughThePlantedWrappers() throws Exception {
        // The cast relies on AmazonProvider building a DtbAdapter.
        DtbAdapter bridge = (DtbAdapter) tracked(new AmazonProvider(), new AmazonProvider().createBridge());
        DTBFetchFactory factory = DtbAdapter.readFetchFactory();
        // The bridge's handler wraps the factory's executor, and newFetchMap wraps its manager
        // map. Both are planted back into the factory, so reportAd below runs through them.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) bridge.dispatch("", Arrays.<Object>asList(factory.executor), session);
        HashMap<String, DTBFetchManager> managers = DtbAdapter.newFetchMap(bridge, factory.fetchManagers, session);
        factory.executor = executor;
        factory.fetchManagers = managers;
        CountDownLatch fetched = new CountDownLatch(1);

        // The callback releases the latch once the fetch has run through the planted executor.
        DTBFetchManager manager = factory.reportAd("slot-1", fetched::countDown);

        assertTrue(fetched.await(5, TimeUnit.SECONDS));
        // The wrapped map stores the manager that reportAd returned under its slot key.
        assertSame(manager, managers.get("slot-1"));
        // A trackedCall event whose first argument is slot-1 must reach the backend; sent fails
        // with "timed out" otherwise.
        sent("trackedCall", "slot-1");
    }

    @Test
    public void fairBidBridgeInstallsTheRewardedListener() throws Exception {
        BaseBridge bridge = tracked(new FairBidProvider(), new FairBidProvider().createBridge());
        // The listener plays the script's part: it reports the placement and the net payout it
        // hears.
        RewardedListener listener = (placementId, impression) -> report("fairbid",
                json("placement", placementId, "netPayout", impression.getNetPayout()));
        // The dispatch call installs the listener into Rewarded.
        bridge.dispatch("", Arrays.<Object>asList(listener), session);
        ImpressionData impression = new ImpressionData();
        impression.netPayout = 0.25;

        // Rewarded.reportAd calls the installed listener, so 0.25 must arrive unchanged in the
        // event.
        Rewarded.reportAd("placement-7", impression);

        JSONObject values = sent("adReported", "fairbid").getJSONObject(1);
        assertEquals("placement-7", values.getString("placement"));
        assertEquals(0.25, values.getDouble("netPayout"), 0.0);
    }

    @Test
    public void fyberBridgeReadsTheSdkVersionAtRunTime() throws Exception {
        BaseBridge bridge = tracked(new FyberProvider(), new FyberProvider().createBridge());
        // The static version is saved and restored in finally so that later tests see the original
        // value.
        String old = Fyber.RELEASE_VERSION_STRING;
        Fyber.RELEASE_VERSION_STRING = "9.4.1";
        try {
            // getSdkVersion reads the field when dispatched, so it returns the 9.4.1 set just
            // above.
            report("fyber", json("sdkVersion", bridge.dispatch("getSdkVersion", Collections.emptyList(), session)));
        } finally {
            Fyber.RELEASE_VERSION_STRING = old;
        }

        assertEquals("9.4.1", sent("adReported", "fyber").getJSONObject(1).getString("sdkVersion"));
        try {
            // An unknown name must throw IllegalArgumentException; fail() catches the case where
            // nothing is thrown.
            bridge.dispatch("noSuchFunction", Collections.emptyList(), session);
            fail();
        } catch (IllegalArgumentException expected) {
            // a name that is neither a handler nor a bridge member is refused
        }
    }

    @Test
    public void fiveAdBridgeListensToTheAdAndReadsIt() throws Exception {
        tracked(new FiveProvider(), new FiveProvider().createBridge());
        FiveAdInterstitial ad = new FiveAdInterstitial("slot-5", "tag-5", CreativeType.MOVIE, "param");
        // readCreativeType gives an enum, and name() sends its constant name, MOVIE for this ad.
        FiveAdBridge.applyListener(ad, shown -> report("five",
                json("slot", FiveAdBridge.readSlotId(shown), "creativeType", FiveAdBridge.readCreativeType(shown).name())));
        // readListener must return the same object that the ad holds after applyListener.
        assertSame(ad.getListener(), FiveAdBridge.readListener(ad));

        ad.reportAd();

        JSONObject values = sent("adReported", "five").getJSONObject(1);
        assertEquals("slot-5", values.getString("slot"));
        assertEquals("MOVIE", values.getString("creativeType"));
    }

    @Test
    public void hyprMxBridgeReadsThePreloadedVastParameters() throws Exception {
        BaseBridge bridge = tracked(new HyprMxProvider(), new HyprMxProvider().createBridge());
        // The holder's preloaded data is built from {"creative": "c-1"}. The dispatch below
        // returns a JSONObject of it, which is reported as is.
        DependencyHolder.INSTANCE.preloadedData = new PreloadedVastData(json("creative", "c-1"));

        report("hyprmx", (JSONObject) bridge.dispatch("", Arrays.<Object>asList(DependencyHolder.INSTANCE.getPreloadedData()), session));

        assertEquals("c-1", sent("adReported", "hyprmx").getJSONObject(1).getString("creative"));
    }

    @Test
    public void levelPlayBridgeTurnsImpressionDataIntoJsonUntilItsListenerIsRemoved() throws Exception {
        BaseBridge bridge = tracked(new LevelPlayProvider(), new LevelPlayProvider().createBridge());
        AtomicInteger heard = new AtomicInteger();
        ImpressionDataListener listener = data -> {
            heard.incrementAndGet();
            report("levelplay", LevelPlayBridge.impressionDataJsonOf(data));
        };
        // Registered directly; the dispatch after the first reportAd removes it, so only the 0.01
        // impression reaches it.
        LevelPlayBridge.registerListener(listener);

        IronSource.reportAd(new com.ironsource.mediationsdk.impressionData.ImpressionData(json("revenue", 0.01)));
        bridge.dispatch("", Arrays.<Object>asList(listener), session);
        IronSource.reportAd(new com.ironsource.mediationsdk.impressionData.ImpressionData(json("revenue", 0.02)));

        assertEquals(0.01, sent("adReported", "levelplay").getJSONObject(1).getDouble("revenue"), 0.0);
        // A count of 1 shows that the second impression, sent after removal, was not delivered.
        assertEquals(1, heard.get());
    }

    @Test
    public void maioBridgeInstallsTheAdsListener() throws Exception {
        BaseBridge bridge = tracked(new MaioProvider(), new MaioProvider().createBridge());
        MaioAdsListenerInterface listener = zoneId -> report("maio", json("zone", zoneId));
        // The dispatch call installs the listener into MaioAds, whose reportAd then calls it with
        // the zone.
        bridge.dispatch("", Arrays.<Object>asList(listener), session);

        MaioAds.reportAd("zone-3");

        assertEquals("zone-3", sent("adReported", "maio").getJSONObject(1).getString("zone"));
    }

    @Test
    public void myTargetBridgeReadsTheRewardType() throws Exception {
        BaseBridge bridge = tracked(new MyTargetProvider(), new MyTargetProvider().createBridge());

        // Dispatching with a Reward gives back its type, coins here.
        report("mytarget", json("rewardType", bridge.dispatch("", Arrays.<Object>asList(new Reward("coins")), session)));

        assertEquals("coins", sent("adReported", "mytarget").getJSONObject(1).getString("rewardType"));
    }

    @Test
    public void tapjoyBridgeListensToThePlacementsVideoAndReadsTheLandingUrl() throws Exception {
        BaseBridge bridge = tracked(new TapjoyNetworkProvider(), new TapjoyNetworkProvider().createBridge());
        TJPlacement placement = new TJPlacement("placement-t", null);
        TJSplitWebView view = new TJSplitWebView();
        // The landing URL is asked of the bridge at the moment the video is shown, not when the
        // listener is built.
        TJPlacementVideoListener listener = shown -> report("tapjoy", json("placement", TapjoyPlacementBridge.nameOf(shown),
                "landingUrl", bridge.dispatch("", Arrays.<Object>asList(view), session)));
        TapjoyPlacementBridge.applyVideoListener(placement, listener);
        // videoListenerOf must return the same listener that applyVideoListener set.
        assertSame(listener, TapjoyPlacementBridge.videoListenerOf(placement));
        // This URL is what the later dispatch must read from the view.
        view.loadUrl("https://landing.example/offer");

        placement.reportAd();

        JSONObject values = sent("adReported", "tapjoy").getJSONObject(1);
        assertEquals("placement-t", values.getString("placement"));
        assertEquals("https://landing.example/offer", values.getString("landingUrl"));
    }

    @Test
    public void verizonBridgeInstallsTheVastControllerListener() throws Exception {
        BaseBridge bridge = tracked(new VerizonProvider(), new VerizonProvider().createBridge());
        com.verizon.ads.vastcontroller.VASTController controller = new com.verizon.ads.vastcontroller.VASTController();
        com.verizon.ads.vastcontroller.VASTController.VASTControllerListener listener =
                shown -> report("verizon", json("vast", shown == controller ? "shown" : "other"));
        // The dispatch call gets both the controller and the listener and installs one on the
        // other.
        bridge.dispatch("", Arrays.<Object>asList(controller, listener), session);

        controller.reportAd();

        assertEquals("shown", sent("adReported", "verizon").getJSONObject(1).getString("vast"));
    }

    @Test
    public void yasBridgeInstallsTheVastControllerListener() throws Exception {
        BaseBridge bridge = tracked(new YasNetworkProvider(), new YasNetworkProvider().createBridge());
        com.yahoo.ads.vastcontroller.VASTController controller = new com.yahoo.ads.vastcontroller.VASTController();
        com.yahoo.ads.vastcontroller.VASTController.VASTControllerListener listener = shown -> report("yahoo",
                json("vast", shown == controller ? "shown" : "other", "sdkVersion", bridge.dispatch("getSdkVersion", Collections.emptyList(), session)));
        bridge.dispatch("", Arrays.<Object>asList(controller, listener), session);

        controller.reportAd();

        JSONObject values = sent("adReported", "yahoo").getJSONObject(1);
        assertEquals("shown", values.getString("vast"));
        assertEquals("1.0.0", values.getString("sdkVersion"));
    }

    @Test
    public void ironSourceProvidersBridgeIsReadyWithoutAnyNetwork() throws Exception {
        BaseBridge bridge = tracked(new IronSourceProvider(), new IronSourceProvider().createBridge());

        // The bridge must report ready even though no network SDK is involved.
        report("ironsource", json("ready", bridge.dispatch("isReady", Collections.emptyList(), session)));

        assertTrue(sent("adReported", "ironsource").getJSONObject(1).getBoolean("ready"));
        // resolveClass gives null for "IronSource" on this provider's bridge.
        assertNull(bridge.dispatch("resolveClass", Arrays.<Object>asList("IronSource"), session));
    }

    @Test
    public void markerBridgesResolveTheirNetworksClass() throws Exception {
        // The five providers run one after another in the same test, each reporting under its own
        // class name so their events do not mix.
        NetworkProvider[] providers = {new FacebookProvider(), new GdtProvider(), new TTAdSdkProvider(), new SmaatoNetworkProvider(), new VungleNetworkProvider()};
        for (NetworkProvider provider : providers) {
            BaseBridge bridge = tracked(provider, provider.createBridge());
            Class sdkClass = provider.getSdkClass();

            // resolveClass maps the SDK class's simple name back to a class, and the reported full
            // name must equal the provider's own class name.
            report(sdkClass.getName(), json("class", ((Class) bridge.dispatch("resolveClass", Arrays.<Object>asList(sdkClass.getSimpleName()), session)).getName()));

            assertEquals(sdkClass.getName(), sent("adReported", sdkClass.getName()).getJSONObject(1).getString("class"));
            // Any other simple name resolves to null.
            assertNull(bridge.dispatch("resolveClass", Arrays.<Object>asList("Other"), session));
        }
    }

    /**
     * Takes name and value pairs in order; an odd count throws ArrayIndexOutOfBoundsException on
     * the last name. JSONException is rethrown as IllegalArgumentException so that lambdas can
     * call this without a throws clause.
     */
    private static JSONObject json(Object... namesAndValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                json.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
