package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the SDK's connectors (the providers of the ad networks that the app embeds, and the SDK's own) once the config
 * is there, tells the init listener whether they loaded in time, and sends the SDK's events through the session manager.
 */
public final class EventSender {
    /** How long the start-up waits for the connectors before it reports CONNECTOR_LOAD_TIMEOUT. */
    static final long CONNECTOR_LOAD_TIMEOUT_MS = 15000L;

    private final SdkCore.SessionController sessionController;
    private final Dispatcher sessionManager;
    private final String versionName;
    private final ClockSource clockSource;
    private final ISAdQualityInitListener listener;
    /**
     * The providers set, entries and tracked ad units are guarded by the synchronized static
     * methods. getProviders hands out the live set without the lock.
     */
    private final Set<NetworkProvider> providers = new HashSet<NetworkProvider>();
    private final Map<String, AdEntry> entries = new HashMap<String, AdEntry>();
    private final Set<String> trackedAdUnits = new HashSet<String>();
    /**
     * Copy-on-write lets adDisplayed and adClosed iterate while another thread adds a listener,
     * without a ConcurrentModificationException.
     */
    private final List<ISAdQualityAdListener> adListeners = new CopyOnWriteArrayList<ISAdQualityAdListener>();
    private Context context;
    private List<String> providerNames = new ArrayList<String>();
    private Runnable initCallback;
    private boolean providersEnabled;
    private boolean ready;

    public EventSender(SdkCore.SessionController sessionController, Dispatcher sessionManager, String versionName,
            ClockSource clockSource, ISAdQualityInitListener listener) {
        this.sessionController = sessionController;
        this.sessionManager = sessionManager;
        this.versionName = versionName;
        this.clockSource = clockSource;
        this.listener = listener;
    }

    /** Starts loading the connectors; the init listener hears the result when they are loaded, or at the timeout. */
    void start() {
        HandlerExecutor.postToBackground(new ProviderInitTask(this, sessionManager.getContext(), new InitTask(this)));
        // The timeout task is scheduled independently, so it runs even if the connectors never
        // finish loading.
        HandlerExecutor.postDelayedOnBackground(new InitTask(this), CONNECTOR_LOAD_TIMEOUT_MS);
    }

    public ISAdQualityInitListener getListener() {
        return listener;
    }

    public void addListener(ISAdQualityAdListener adListener) {
        adListeners.add(adListener);
    }

    public void send(String name, JSONObject data) {
        sessionManager.send(name, data);
    }

    public void send(String name, List<Object> args) {
        try {
            send(name, new JSONObject().put("args", new JSONArray(args)));
        } catch (Exception e) {
            Logger.log("EventSender", "event " + name + " not sent", e);
        }
    }

    public void sendEvents(String name, List<JSONObject> events) {
        sessionManager.send(name, new JSONArray(events));
    }

    /** A tracked ad was displayed: the ad listeners hear it. */
    public void adDisplayed(String adUnitId, ISAdQualityAdType adType) {
        for (ISAdQualityAdListener adListener : adListeners) {
            adListener.adDisplayed(adUnitId, adType);
        }
    }

    /** A tracked ad was closed: the ad listeners hear it. */
    public void adClosed(String adUnitId, ISAdQualityAdType adType) {
        for (ISAdQualityAdListener adListener : adListeners) {
            adListener.adClosed(adUnitId, adType);
        }
    }

    /** What every event of this SDK carries: the app's version and the session. */
    public JSONObject getDefaultData() {
        try {
            // The key comes from preferences: before start it is an earlier session's key, or it
            // is left out when null.
            return new JSONObject().put("versionName", versionName).put("sessionKey", sessionManager.getSessionKey());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** Events are sent as they come, so nothing waits to be flushed. */
    public void flush(String name) {
    }

    static ClockSource getClockSource(EventSender sender) {
        return sender.clockSource;
    }

    static Set<NetworkProvider> getProviders(EventSender sender) {
        return sender.providers;
    }

    /** A new entry for a network's ad unit (placement) and bridge. */
    static AdEntry createEntry(EventSender sender, Context context, String placement, BaseBridge bridge) {
        return new AdEntry(placement, bridge);
    }

    /** Tracks a network's entry on the background thread. */
    static void trackEntry(EventSender sender, Context context, String placement, String packageName, NetworkProvider provider,
            AdEntry adEntry, boolean secure, BaseBridge bridge, Runnable onComplete) {
        HandlerExecutor.postToBackground(new TrackingTask(sender, adEntry, provider, packageName, secure, placement, bridge, onComplete, context));
    }

    /** Whether the entry can be tracked: it still has its bridge. */
    static boolean isTrackable(AdEntry adEntry) {
        return adEntry.getBridge() != null;
    }

    /** Keeps an entry that was tracked before the SDK was ready, under its placement. */
    static synchronized void keepEntry(EventSender sender, AdEntry adEntry, String placement) {
        sender.entries.put(placement, adEntry);
    }

    /** Whether the ad unit was tracked before. */
    static synchronized boolean wasTracked(EventSender sender, String adUnit) {
        // Set.add returns false for a duplicate. The first call for an ad unit records it and
        // returns false; every later call returns true.
        return !sender.trackedAdUnits.add(adUnit);
    }

    static synchronized void setProvidersEnabled(EventSender sender, RemoteConfig config) {
        // A null config disables the providers. setIsReady then does nothing until a non-null
        // config arrives.
        sender.providersEnabled = config != null;
    }

    static synchronized void init(EventSender sender, Context context, List<String> providerNames, Runnable callback) {
        sender.context = context;
        // Kept as given, not copied. init must run before setIsReady, which reads context,
        // providerNames and initCallback outside the lock.
        sender.providerNames = providerNames;
        sender.initCallback = callback;
    }

    /** The config is there: the SDK's own connector loads, and with it the init callback runs; then each ad network's that the app embeds. */
    static void setIsReady(EventSender sender) {
        synchronized (sender) {
            // ready is checked and set under the lock, so concurrent callers start the connectors
            // at most once.
            if (sender.ready || !sender.providersEnabled) {
                return;
            }
            sender.ready = true;
        }
        HandlerExecutor.postToBackground(new LowercaseProviderTask(sender, sender.context, sender.initCallback));
        for (String name : sender.providerNames) {
            // Unregistered names are skipped. Each registered provider gets its own new bridge and
            // its own task.
            if (ProviderRegistry.isRegistered(name)) {
                for (NetworkProvider provider : ProviderRegistry.getProviders(name)) {
                    HandlerExecutor.postToBackground(new ConfigureTask(sender, sender.context, name, provider.createBridge(), name,
                            provider.getPackageName(), provider, null));
                }
            }
        }
    }
}
