package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import java.io.UnsupportedEncodingException;

/**
 * The SDK's start and the core that it builds. initialize runs AdQualityInitializer$4 on the background thread, which
 * builds the core through the accessors below; the app's init listener hears the result once, on the main thread.
 */
public final class AdQualityInitializer {
    private static final String TAG = "AdQualityInitializer";
    private static final AdQualityInitializer INSTANCE = new AdQualityInitializer();

    private final AppState appState = new AppState();
    private final SdkSettings settings = new SdkSettings();
    private final SdkCore.SessionController eventHandler = new SdkCore.SessionController();
    private volatile String appKey;
    private volatile ISAdQualityConfig options;
    private volatile ISAdQualityInitListener initListener;
    private volatile ISAdQualityAdListener adListener;
    private volatile boolean debug;
    private volatile boolean trackingEnabled;
    private volatile boolean ready;
    private boolean initialized;
    private boolean resultDelivered;
    private Context appContext;
    private StorageHelper storage;
    private Dispatcher dispatcher;
    private AdRequestHandler adRequestHandler;
    private ConfigLoader configLoader;
    private volatile EventSender eventSender;
    private volatile RevenueReporter revenueReporter;
    private volatile SegmentReporter segmentReporter;
    private volatile Boolean userConsent;

    private AdQualityInitializer() {
    }

    public static AdQualityInitializer getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK once, from an Activity or the Application; a later call is ignored. */
    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Application application = (Application) context.getApplicationContext();
        synchronized (this) {
            if (initialized) {
                Logger.logError(TAG, "the SDK is already initialized");
                return;
            }
            initialized = true;
        }
        ISAdQualityConfig given = config != null ? config : new ISAdQualityConfig.Builder().build();
        this.appKey = appKey;
        this.options = given;
        this.appState.setVersion(given.getUserId());
        this.initListener = given.getAdQualityInitListener();
        this.adListener = given.getAdQualityAdListener();
        HandlerExecutor.postToBackground(new AdQualityInitializer$4(this, appKey, given.getLogLevel(), given.getUserId(),
                application, given.isTestMode(), activity, false));
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    /** Whether the SDK runs: started, and its session switched on by the loaded config. */
    public boolean isEnabled() {
        return eventSender != null && eventHandler.isStarted();
    }

    public boolean isReady() {
        return ready;
    }

    public EventSender getEventSender() {
        return eventSender;
    }

    public AdRequestHandler getAdRequestHandler() {
        return adRequestHandler;
    }

    /** The app's user id: the start's, until the app changes it; each event of the session carries it. */
    public void changeUserId(String userId) {
        appState.setVersion(userId);
    }

    public String getUserId() {
        return appState.getVersion();
    }

    /** The user's consent, null until the app sets it; each event of the session carries it. */
    public void setUserConsent(boolean userConsent) {
        this.userConsent = userConsent;
    }

    public Boolean getUserConsent() {
        return userConsent;
    }

    /** RevenueReporter checks the revenue and the EventSender sends it after the config's report delay. */
    public void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue revenue) {
        RevenueReporter reporter = revenueReporter;
        if (reporter == null) {
            Logger.logError(TAG, "custom mediation revenue before the SDK started: not sent");
            return;
        }
        reporter.reportRevenue(revenue);
    }

    public void setSegment(ISAdQualitySegment segment) {
        SegmentReporter reporter = segmentReporter;
        if (reporter == null) {
            Logger.logError(TAG, "segment before the SDK started: not sent");
            return;
        }
        try {
            reporter.report(segment);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report(TAG, "segment not sent", e, false);
        }
    }

    static void setLogLevel(AdQualityInitializer initializer, ISAdQualityLogLevel level) {
        Logger.setLogLevel(level);
    }

    static void configureDebug(AdQualityInitializer initializer, boolean debug) {
        initializer.debug = debug;
    }

    static AppState getAppState(AdQualityInitializer initializer) {
        return initializer.appState;
    }

    static void setAppContext(AdQualityInitializer initializer, Context context) {
        initializer.appContext = context;
    }

    static Context getAppContext(AdQualityInitializer initializer) {
        return initializer.appContext;
    }

    static void setStorage(AdQualityInitializer initializer, StorageHelper storage) {
        initializer.storage = storage;
    }

    static void setDispatcher(AdQualityInitializer initializer, Dispatcher dispatcher) {
        initializer.dispatcher = dispatcher;
    }

    static SdkSettings getSettings(AdQualityInitializer initializer) {
        return initializer.settings;
    }

    static String getAppKey(AdQualityInitializer initializer) {
        return initializer.appKey;
    }

    static ISAdQualityConfig getOptions(AdQualityInitializer initializer) {
        return initializer.options;
    }

    static SdkCore.SessionController getEventHandler(AdQualityInitializer initializer) {
        return initializer.eventHandler;
    }

    static void setAdRequestHandler(AdQualityInitializer initializer, AdRequestHandler handler) {
        initializer.adRequestHandler = handler;
    }

    /** In test mode the session's events are also broadcast in the app, so that it can watch them. */
    static void setupTracking(AdQualityInitializer initializer, Context context) {
        initializer.trackingEnabled = initializer.debug;
    }

    static void setConfigLoader(AdQualityInitializer initializer, ConfigLoader configLoader) {
        initializer.configLoader = configLoader;
    }

    static Dispatcher getSessionManager(AdQualityInitializer initializer) {
        return initializer.dispatcher;
    }

    static void setEventSender(AdQualityInitializer initializer, EventSender eventSender) {
        initializer.eventSender = eventSender;
    }

    static EventSender getCallbacks(AdQualityInitializer initializer) {
        return initializer.eventSender;
    }

    static void setRevenueReporter(AdQualityInitializer initializer, RevenueReporter revenueReporter) {
        initializer.revenueReporter = revenueReporter;
    }

    static void setSegmentReporter(AdQualityInitializer initializer, SegmentReporter segmentReporter) {
        initializer.segmentReporter = segmentReporter;
    }

    /** The registry of the scripts' native functions. */
    static FunctionRegistry getExecutor(AdQualityInitializer initializer) {
        return ScriptEngine.getInstance().getHandlers();
    }

    static ISAdQualityAdListener getAdListener(AdQualityInitializer initializer) {
        return initializer.adListener;
    }

    /** Starts the session with the backend under sessionKey. */
    static void startTracking(AdQualityInitializer initializer, Context context, String sessionKey) {
        initializer.dispatcher.start(sessionKey);
    }

    /** Registers for the device broadcasts that the SDK follows. */
    static void startBroadcasts(AdQualityInitializer initializer, Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(new AdQualityInitializer$1(), filter);
        new ConnectivityReceiver(context);
    }

    /** Loads the connectors; the init listener hears the result. */
    static void startServices(AdQualityInitializer initializer) {
        initializer.eventSender.start();
        new AppBackgroundDetector(new AppStateReporter(initializer.eventSender));
    }

    /** Starts following the app's view tree frame by frame. */
    static void startCollection(AdQualityInitializer initializer) {
        FrameDispatcher.getInstance().start();
        ConfigProvider.getInstance().start();
    }

    static void handleInitSuccess(AdQualityInitializer initializer) {
        initializer.deliverResult(null, null);
    }

    static void handleInitFailure(AdQualityInitializer initializer, ISAdQualityInitError error, String message) {
        Logger.logError(TAG, "init failed: " + error + " " + message);
        initializer.deliverResult(error, message);
    }

    /** The session has started with the backend. */
    static void handleReady(AdQualityInitializer initializer) {
        initializer.ready = true;
    }

    /** Tells the app's init listener, once and on the main thread, how the start ended. */
    private void deliverResult(final ISAdQualityInitError error, final String message) {
        synchronized (this) {
            if (resultDelivered) {
                return;
            }
            resultDelivered = true;
        }
        final ISAdQualityInitListener listener = initListener;
        if (listener == null) {
            return;
        }
        HandlerExecutor.runOnMainThread(new ResultDelivery(listener, error, message));
    }

    /** Calls the init listener with the start's result. */
    private static final class ResultDelivery implements Runnable {
        private final ISAdQualityInitListener listener;
        private final ISAdQualityInitError error;
        private final String message;

        ResultDelivery(ISAdQualityInitListener listener, ISAdQualityInitError error, String message) {
            this.listener = listener;
            this.error = error;
            this.message = message;
        }

        @Override
        public void run() {
            if (error == null) {
                listener.adQualitySdkInitSuccess();
            } else {
                listener.adQualitySdkInitFailed(error, message);
            }
        }
    }
}
