/*
 * Holds the SDK's single instance and its start. initialize records the app key and config, marks
 * the instance started under its lock and posts StartTask to the background. StartTask then builds
 * the core through the static accessors (app state, storage, Dispatcher, SdkHub, AdRequestHandler,
 * ConfigLoader, EventSender and its reporters) and then starts the session, the receivers, the
 * services and collection. Nested callbacks carry results back: InitResultListener and any throw
 * end in deliverResult, which tells the app's init listener at most once and on the main thread,
 * while SessionReadyCallback and VersionCheckCallback set ready. Most getters read fields that the
 * background start sets, so they return null or false until it has.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

/**
 * The SDK's start and the core that it builds. initialize runs StartTask on the background thread, which
 * builds the core through the accessors below; the app's init listener hears the result once, on the main thread.
 */
public final class AdQualityInitializer {
    private static final String TAG = "AdQualityInitializer";
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final AdQualityInitializer INSTANCE = new AdQualityInitializer();

    /**
     * Created with the instance, so initialize can set the user id before the background start
     * runs.
     */
    private final AppState appState = new AppState();
    private final SdkSettings settings = new SdkSettings();
    /**
     * isEnabled checks its started state; StartTask registers it with SdkHub.
     */
    private final SdkCore.SessionController sessionController = new SdkCore.SessionController();
    private volatile String appKey;
    private volatile ISAdQualityConfig options;
    private volatile ISAdQualityInitListener initListener;
    private volatile ISAdQualityAdListener adListener;
    /**
     * Set by StartTask from the config's test mode; setupTracking copies it into trackingEnabled.
     */
    private volatile boolean debug;
    private volatile boolean trackingEnabled;
    /**
     * Set by handleReady, either from the session's ready callback or from VersionCheckCallback.
     */
    private volatile boolean ready;
    /**
     * Guarded by this instance's lock. It is set on the first call whether or not the start later
     * succeeds, so a second initialize never retries a failed start.
     */
    private boolean initialized;
    /**
     * Also guarded by the lock, so when success and failure both arrive, only the first is
     * delivered.
     */
    private boolean resultDelivered;
    private Context appContext;
    private StorageHelper storage;
    private Dispatcher dispatcher;
    private AdRequestHandler adRequestHandler;
    private ConfigLoader configLoader;
    /**
     * Volatile because app threads read it through isEnabled and the getters while the background
     * start sets it.
     */
    private volatile EventSender eventSender;
    private volatile RevenueReporter revenueReporter;
    private volatile SegmentReporter segmentReporter;
    /**
     * Boxed, so null can mean that the app has not set consent.
     */
    private volatile Boolean userConsent;

    private AdQualityInitializer() {
    }

    public static AdQualityInitializer getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK once, from an Activity or the Application; a later call is ignored. */
    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        // Only an Activity context is kept; any other context leaves activity null, and StartTask
        // then tracks from the Application.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Application application = (Application) context.getApplicationContext();
        // The check and the set share one lock, so two racing calls cannot both pass; the rest of
        // the start runs outside the lock.
        synchronized (this) {
            if (initialized) {
                Logger.logError(TAG, "the SDK is already initialized");
                return;
            }
            initialized = true;
        }
        // A null config is replaced by a default built one, so the reads below and the getters
        // never see a null config.
        ISAdQualityConfig given = config != null ? config : new ISAdQualityConfig.Builder().build();
        this.appKey = appKey;
        this.options = given;
        // Set here as well as in StartTask, so getUserId already returns the id before the
        // background start runs.
        this.appState.setUserId(given.getUserId());
        this.initListener = given.getAdQualityInitListener();
        this.adListener = given.getAdQualityAdListener();
        // restoreSession is false here, so this start uses the app key as its session key.
        HandlerExecutor.postToBackground(new StartTask(this, appKey, given.getLogLevel(), given.getUserId(),
                application, given.isTestMode(), activity, false));
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    /** Whether the SDK runs: started, and its session switched on by the loaded config. */
    public boolean isEnabled() {
        // Both parts are needed: eventSender is set during StartTask, and the controller is
        // started later, so an early call returns false.
        return eventSender != null && sessionController.isStarted();
    }

    public boolean isReady() {
        return ready;
    }

    public EventSender getEventSender() {
        return eventSender;
    }

    /**
     * Null until StartTask sets it.
     */
    public AdRequestHandler getAdRequestHandler() {
        return adRequestHandler;
    }

    /** The app's user id: the start's, until the app changes it; each event of the session carries it. */
    public void changeUserId(String userId) {
        appState.setUserId(userId);
    }

    public String getUserId() {
        return appState.getUserId();
    }

    /** The user's consent, null until the app sets it; each event of the session carries it. */
    public void setUserConsent(boolean userConsent) {
        // Autoboxed into the volatile Boolean, so getUserConsent returns non-null from the first
        // call on.
        this.userConsent = userConsent;
    }

    public Boolean getUserConsent() {
        return userConsent;
    }

    /** RevenueReporter checks the revenue and the EventSender sends it after the config's report delay. */
    public void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue revenue) {
        // Read once into a local, so the check and the call use the same reporter even if the
        // field changes in between.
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
        // An encoding failure while reporting goes to ErrorReporter and is not thrown to the app.
        try {
            reporter.report(segment);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report(TAG, "segment not sent", e, false);
        }
    }

    static void setLogLevel(AdQualityInitializer initializer, ISAdQualityLogLevel level) {
        // The level is set on Logger, which holds it for the whole process.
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

    static SdkCore.SessionController getSessionController(AdQualityInitializer initializer) {
        return initializer.sessionController;
    }

    static void setAdRequestHandler(AdQualityInitializer initializer, AdRequestHandler handler) {
        initializer.adRequestHandler = handler;
    }

    /** In test mode the session's events are also broadcast in the app, so that it can watch them. */
    static void setupTracking(AdQualityInitializer initializer, Context context) {
        // Tracking follows the debug flag, so configureDebug must run first; StartTask calls it
        // before this.
        initializer.trackingEnabled = initializer.debug;
    }

    static void setConfigLoader(AdQualityInitializer initializer, ConfigLoader configLoader) {
        initializer.configLoader = configLoader;
    }

    static Dispatcher getSessionManager(AdQualityInitializer initializer) {
        // Returns the Dispatcher that setDispatcher stored, so StartTask must set it before it
        // calls this.
        return initializer.dispatcher;
    }

    static void setEventSender(AdQualityInitializer initializer, EventSender eventSender) {
        initializer.eventSender = eventSender;
    }

    static EventSender getEventSender(AdQualityInitializer initializer) {
        return initializer.eventSender;
    }

    static void setRevenueReporter(AdQualityInitializer initializer, RevenueReporter revenueReporter) {
        initializer.revenueReporter = revenueReporter;
    }

    static void setSegmentReporter(AdQualityInitializer initializer, SegmentReporter segmentReporter) {
        initializer.segmentReporter = segmentReporter;
    }

    /** The registry of the scripts' native functions. */
    static FunctionRegistry getFunctionRegistry(AdQualityInitializer initializer) {
        // Reads ScriptEngine's singleton, not this initializer's state.
        return ScriptEngine.getInstance().getHandlers();
    }

    static ISAdQualityAdListener getAdListener(AdQualityInitializer initializer) {
        return initializer.adListener;
    }

    /** Starts the session with the backend under sessionKey. */
    static void startTracking(AdQualityInitializer initializer, Context context, String sessionKey) {
        // The Dispatcher must already be set, or this throws NullPointerException, which
        // StartTask's catch turns into EXCEPTION_ON_INIT.
        initializer.dispatcher.start(sessionKey);
    }

    /** Registers for the device broadcasts that the SDK follows. */
    static void startBroadcasts(AdQualityInitializer initializer, Context context) {
        // One receiver handles both actions; ScreenReceiver passes each to
        // ActivityUtils.handleIntent, which updates screenOn.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(new ScreenReceiver(), filter);
        new ConnectivityReceiver(context);
    }

    /** Loads the connectors; the init listener hears the result. */
    static void startServices(AdQualityInitializer initializer) {
        // Needs the EventSender that StartTask sets before it calls this; the detector reports the
        // app's state through that same sender.
        initializer.eventSender.start();
        new AppBackgroundDetector(new AppStateReporter(initializer.eventSender));
    }

    /** Starts following the app's view tree frame by frame. */
    static void startCollection(AdQualityInitializer initializer) {
        FrameDispatcher.getInstance().start();
        ConfigProvider.getInstance().start();
    }

    static void handleInitSuccess(AdQualityInitializer initializer) {
        // A null error and message stand for success in ResultDelivery.
        initializer.deliverResult(null, null);
    }

    static void handleInitFailure(AdQualityInitializer initializer, ISAdQualityInitError error, String message) {
        Logger.logError(TAG, "init failed: " + error + " " + message);
        initializer.deliverResult(error, message);
    }

    /** The session has started with the backend. */
    static void handleReady(AdQualityInitializer initializer) {
        // Volatile, so isReady on other threads sees it without a lock.
        initializer.ready = true;
    }

    /** Tells the app's init listener, once and on the main thread, how the start ended. */
    private void deliverResult(final ISAdQualityInitError error, final String message) {
        // Only the flag is flipped under the lock; the listener call is posted, so the lock is
        // never held while app code runs.
        synchronized (this) {
            if (resultDelivered) {
                return;
            }
            resultDelivered = true;
        }
        // The flag is already set, so with no listener the single result is used up and later
        // results are dropped.
        final ISAdQualityInitListener listener = initListener;
        if (listener == null) {
            return;
        }
        // Posted so the app hears the result on the main thread, whichever thread produced it.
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
            // handleInitSuccess passes a null error for success.
            if (error == null) {
                listener.adQualitySdkInitSuccess();
            } else {
                listener.adQualitySdkInitFailed(error, message);
            }
        }
    }

    /** Hands the screen on and off broadcasts to ActivityUtils. */
    static final class ScreenReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ActivityUtils.handleIntent(intent);
        }
    }

    /** Adds FlagFunction to the scripts' function registry. */
    static final class RegisterFunctionTask extends Task {
        private static int counter;
        private static int index = 1;
        private static boolean useBytes = true;
        private static boolean useChars = true;
        private static int cipherKey = 168;
        private static char[] cipherTable = {};
        final AdQualityInitializer initializer;
        final boolean flag;
        final String label;
        final boolean secure;

        RegisterFunctionTask(AdQualityInitializer initializer, boolean flag, String label, boolean secure) {
            super();
            this.initializer = initializer;
            this.flag = flag;
            this.label = label;
            this.secure = secure;
        }

        @Override
        public final void execute() throws UnsupportedEncodingException {
            // Registers a FlagFunction for this task in ScriptEngine's registry, under the name
            // that decryptString computes when the task runs.
            AdQualityInitializer.getFunctionRegistry(initializer)
                    .register(decryptString(null, null, 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    "").intern(),
                    new FlagFunction(this));
            // Counter bookkeeping.
            int next = counter + 1;
            index = next % 128;
        }

        // Decodes a hidden literal by looking its characters up in the cipher table in reverse order.
        private static String decryptString(String charData, int[] intData, int offset, String byteData) throws UnsupportedEncodingException {
            byte[] bytes = byteData != null ? byteData.getBytes("ISO-8859-1") : null;
            char[] chars = charData != null ? charData.toCharArray() : null;
            String result;
            // The shared CipherState counters serve as the loop variables, so the lock keeps two
            // threads from using them at once.
            synchronized (CipherState.lock) {
                char[] table = cipherTable;
                int key = cipherKey;
                // The static flags choose the input: with useBytes set, only the byte form is read
                // and the method returns inside the lock; the char and int branches run only when
                // the flags are cleared.
                if (useBytes) {
                    char[] out = new char[CipherState.secondaryCount = bytes.length];
                    CipherState.primaryCount = 0;
                    while (CipherState.primaryCount < CipherState.secondaryCount) {
                        // Input is read from last to first: for an input of length 3, output 0
                        // comes from input 2 and output 2 from input 0, each shifted by offset,
                        // looked up in the table and reduced by key.
                        out[CipherState.primaryCount] = (char) (table[bytes[CipherState.secondaryCount - 1 - CipherState.primaryCount] + offset] - key);
                        CipherState.primaryCount++;
                    }
                    return new String(out);
                }
                if (useChars) {
                    char[] out = new char[CipherState.secondaryCount = chars.length];
                    CipherState.primaryCount = 0;
                    while (CipherState.primaryCount < CipherState.secondaryCount) {
                        out[CipherState.primaryCount] = (char) (table[chars[CipherState.secondaryCount - 1 - CipherState.primaryCount] - offset] - key);
                        CipherState.primaryCount++;
                    }
                    return new String(out);
                }
                char[] out = new char[CipherState.secondaryCount = intData.length];
                CipherState.primaryCount = 0;
                while (CipherState.primaryCount < CipherState.secondaryCount) {
                    out[CipherState.primaryCount] = (char) (table[intData[CipherState.secondaryCount - 1 - CipherState.primaryCount] - offset] - key);
                    CipherState.primaryCount++;
                }
                result = new String(out);
            }
            return result;
        }
    }

    /** The native function that RegisterFunctionTask adds to the scripts' registry: it gives the flag that the task was made with. */
    static final class FlagFunction implements ScriptFunction {
        private final RegisterFunctionTask owner;

        FlagFunction(RegisterFunctionTask owner) {
            this.owner = owner;
        }

        @Override
        public final Result call(Request request, ExecutionContext executionContext, List<Object> args) {
            // Each call ignores the request and arguments and returns the flag that was fixed when
            // the task was built.
            return new Result(owner.flag);
        }

        @Override
        public final String getDescription() {
            // The task's label is used as the function's description.
            return owner.label;
        }
    }

    /** The start on the background thread: builds the core and starts its services; a throw ends in EXCEPTION_ON_INIT. */
    static final class StartTask extends Task {
        private static boolean useChars = true;
        private static boolean useBytes = true;
        private static int cipherKey = 228;
        private static char[] cipherTable = {};
        final AdQualityInitializer initializer;
        private String appKey;
        private ISAdQualityLogLevel logLevel;
        private String userId;
        private Application application;
        private boolean debug;
        private Activity activity;
        /**
         * When true, the session key is taken from the Dispatcher instead of the app key.
         */
        private boolean restoreSession;

        StartTask(AdQualityInitializer initializer, String appKey, ISAdQualityLogLevel logLevel, String userId,
                Application application, boolean debug, Activity activity, boolean restoreSession) {
            super();
            this.initializer = initializer;
            this.appKey = appKey;
            this.logLevel = logLevel;
            this.userId = userId;
            this.application = application;
            this.debug = debug;
            this.activity = activity;
            this.restoreSession = restoreSession;
        }

        @Override
        public final void execute() throws UnsupportedEncodingException {
            // One try covers the whole start, so any Throwable, errors included, ends in a report
            // and EXCEPTION_ON_INIT instead of escaping the background thread.
            try {
                // Defaults to the app key; only restoreSession replaces it.
                String sessionKey = appKey;
                AdQualityInitializer.setLogLevel(initializer, logLevel);
                // Logs a line that ends with the user id.
                Logger.log(decryptSegments(null, 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), null,
                        "").intern(),
                        new StringBuilder()
                        .append(decryptSegments(null, (ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null,
                        "")
                        .intern()).append(userId).toString());
                // ApplicationHolder is started early; ActivityUtils.readBattery, for one, reads
                // its context.
                ApplicationHolder.getInstance(application.getApplicationContext()).start();
                // Must come before setupTracking, which copies this flag into trackingEnabled.
                AdQualityInitializer.configureDebug(initializer, debug);
                if (debug) {
                    String debugTag = decryptSegments(null, (ViewConfiguration.getTapTimeout() >> 16) + 127, null,
                            "").intern();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Logger.logDebug(debugTag,
                            decryptSegments(null, 128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), null,
                            "")
                            .intern());
                }
                // A failed class lookup is swallowed, so the start goes on whether or not that
                // class is present.
                try {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class.forName(decryptSegments(null, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126, null,
                            "")
                            .intern());
                } catch (Throwable e) {}
                // A start from an Activity tracks from that activity; otherwise tracking starts
                // from the Application alone.
                if (activity != null) {
                    ActivityUtils.trackActivity(activity);
                } else {
                    ActivityUtils.trackApplication(application);
                }
                // Sets the user id again on the background thread; initialize already set it from
                // the same config.
                AdQualityInitializer.getAppState(initializer).setUserId(userId);
                Context applicationContext = application.getApplicationContext();
                AdQualityInitializer.setAppContext(initializer, applicationContext);
                AdQualityInitializer.setStorage(initializer, new StorageHelper(applicationContext));
                // The Dispatcher must exist before getSessionManager is used below for the
                // restore, the event listener and the ready callback.
                AdQualityInitializer.setDispatcher(initializer,
                        new Dispatcher(applicationContext, AdQualityInitializer.getSettings(initializer).getKey(),
                        new String(new char[]{})));
                // SdkHub loads the config; ConfigLoadedCallback only logs when it arrives.
                SdkHub.getInstance().start(applicationContext, AdQualityInitializer.getAppKey(initializer),
                        AdQualityInitializer.getSettings(initializer), new ConfigLoadedCallback(this),
                        AdQualityInitializer.getOptions(initializer));
                AdQualityInitializer.setAdRequestHandler(initializer, new AdRequestHandler(applicationContext,
                        AdQualityInitializer.getAppKey(initializer), AdQualityInitializer.getSettings(initializer).getRequestTimeout()));
                String versionName = AppInfo.getVersionName(applicationContext);
                // The version check and the session controller both register with SdkHub, so they
                // hear when the config is ready.
                SdkHub.getInstance().register(new VersionCheckCallback(this, versionName));
                SdkHub.getInstance().register(AdQualityInitializer.getSessionController(initializer));
                AdQualityInitializer.setupTracking(initializer, applicationContext);
                // ConfigLoader is told whether the start came from an Activity.
                AdQualityInitializer.setConfigLoader(initializer,
                        new ConfigLoader(applicationContext, AdQualityInitializer.getAppState(initializer),
                        AdQualityInitializer.getSettings(initializer), activity != null, versionName));
                // Only with restoreSession is the Dispatcher's existing key used; initialize
                // always passes false.
                if (restoreSession) {
                    AdQualityInitializer.getAppState(initializer).setRestoreSession(restoreSession);
                    sessionKey = AdQualityInitializer.getSessionManager(initializer).getSessionKey();
                }
                // Reads the trackingEnabled that setupTracking set above; session events are
                // broadcast only in test mode.
                if (initializer.isTrackingEnabled()) {
                    AdQualityInitializer.getSessionManager(initializer).setEventListener(new SessionEventBroadcaster(this));
                }
                // SessionReadyCallback sets ready when the session has started with the backend.
                AdQualityInitializer.getSessionManager(initializer).setReadyCallback(new SessionReadyCallback(this));
                ClockSource clockSource = new ClockSource();
                // The EventSender gets InitResultListener, so its result of loading the connectors
                // is what reaches the app's init listener.
                AdQualityInitializer.setEventSender(initializer, new EventSender(AdQualityInitializer.getSessionController(initializer),
                        AdQualityInitializer.getSessionManager(initializer), versionName, clockSource, new InitResultListener(this)));
                AdQualityInitializer.getEventSender(initializer).addListener(new AdListenerForwarder(this));
                // Both reporters wrap the same EventSender; until these lines run,
                // sendCustomMediationRevenue and setSegment log and drop their input.
                AdQualityInitializer.setRevenueReporter(initializer, new RevenueReporter(AdQualityInitializer.getEventSender(initializer)));
                AdQualityInitializer.setSegmentReporter(initializer, new SegmentReporter(AdQualityInitializer.getEventSender(initializer)));
                Logger.logInfo(decryptSegments(null, 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), null,
                        "").intern(),
                        new StringBuilder()
                        .append(decryptSegments(null, (android.os.Process.myPid() >> 22) + 127, null,
                        "")
                        .intern()).append(AdQualityInitializer.getSettings(initializer).getVersion()).toString());
                // Starts the session under the app key, or the restored key, with the Activity as
                // context when one was given.
                AdQualityInitializer.startTracking(initializer, activity != null ? activity : applicationContext, sessionKey);
                // Order matters: receivers, then the EventSender's services, then collection. Each
                // helper reads fields set above, so moving one earlier fails with
                // NullPointerException and ends in EXCEPTION_ON_INIT.
                AdQualityInitializer.startBroadcasts(initializer, applicationContext);
                AdQualityInitializer.startServices(initializer);
                AdQualityInitializer.startCollection(initializer);
                return;
            } catch (Throwable e) {
                String message = decryptSegments(null, TextUtils.indexOf("", "", 0, 0) + 127, null,
                        "")
                        .intern();
                ErrorReporter.reportException(decryptSegments(null, 126 - TextUtils.indexOf("", '0'), null,
                        "").intern(), message, e, true,
                        false, true);
                // Failure goes through deliverResult, so it is dropped if a success was already
                // delivered.
                AdQualityInitializer.handleInitFailure(initializer, ISAdQualityInitError.EXCEPTION_ON_INIT, message);
                return;
            }
        }

        // Decodes a hidden literal by looking its characters up in the cipher table in reverse order.
        private static String decryptSegments(int[] intData, int offset, String charData, String byteData) throws UnsupportedEncodingException {
            // An empty byte form returns an empty string at once, before any encoding lookup.
            if (byteData != null && byteData.isEmpty()) return "";
            byte[] bytes = byteData != null ? byteData.getBytes("") : null;
            char[] chars = charData != null ? charData.toCharArray() : null;
            String result;
            // This uses the same CipherState lock as RegisterFunctionTask's decoder, so the two
            // never interleave their shared counters.
            synchronized (CipherState.lock) {
                char[] table = cipherTable;
                int key = cipherKey;
                if (useBytes) {
                    char[] out = new char[CipherState.secondaryCount = bytes.length];
                    CipherState.primaryCount = 0;
                    while (CipherState.primaryCount < CipherState.secondaryCount) {
                        out[CipherState.primaryCount] = (char) (table[bytes[CipherState.secondaryCount - 1 - CipherState.primaryCount] + offset] - key);
                        CipherState.primaryCount++;
                    }
                    return new String(out);
                }
                if (useChars) {
                    char[] out = new char[CipherState.secondaryCount = chars.length];
                    CipherState.primaryCount = 0;
                    while (CipherState.primaryCount < CipherState.secondaryCount) {
                        out[CipherState.primaryCount] = (char) (table[chars[CipherState.secondaryCount - 1 - CipherState.primaryCount] - offset] - key);
                        CipherState.primaryCount++;
                    }
                    return new String(out);
                }
                char[] out = new char[CipherState.secondaryCount = intData.length];
                CipherState.primaryCount = 0;
                while (CipherState.primaryCount < CipherState.secondaryCount) {
                    out[CipherState.primaryCount] = (char) (table[intData[CipherState.secondaryCount - 1 - CipherState.primaryCount] - offset] - key);
                    CipherState.primaryCount++;
                }
                result = new String(out);
            }
            return result;
        }
    }

    /** Once the config is loaded: handleReady, unless the config gives the app's version name under its key. */
    static final class VersionCheckCallback implements Callback {
        private static int index = 1;
        private static int counter;
        private static long key = -8197769711098621682L;
        private StartTask owner;
        private String versionName;

        VersionCheckCallback(StartTask owner, String versionName) {
            this.owner = owner;
            this.versionName = versionName;
        }

        @Override
        public final void onReady() {
            // compare's result is mapped to 19 for true and 16 for false and then checked against
            // 19, so handleReady runs only when compare returns false.
            if ((SdkHub.getInstance()
                    .compare(xorDecode("",
                    337 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), versionName) ? 19 : 16) != 19) {
                // Counter bookkeeping around the call.
                int next = counter + 15;
                index = next % 128;
                // ready can be set here or by SessionReadyCallback, whichever comes first; both
                // only set the flag.
                AdQualityInitializer.handleReady(owner.initializer);
                int after = counter + 63;
                index = after % 128;
            }
        }

        // Decodes a hidden literal with a position-dependent XOR.
        private static String xorDecode(String data, int seed) {
            char[] chars = data != null ? data.toCharArray() : null;
            String result;
            synchronized (XorState.lock) {
                // The seed is kept in the shared XorState under its lock; each character is XORed
                // with its index times the seed and with the class's key.
                XorState.key = seed;
                char[] out = new char[chars.length];
                XorState.index = 0;
                while (XorState.index < chars.length) {
                    out[XorState.index] = (char) (int) (chars[XorState.index] ^ XorState.index * XorState.key ^ key);
                    XorState.index++;
                }
                result = new String(out);
            }
            return result;
        }
    }

    /** Hears the EventSender's result of loading the connectors and hands it to the app's init listener. */
    static final class InitResultListener implements ISAdQualityInitListener {
        private StartTask owner;

        InitResultListener(StartTask owner) {
            this.owner = owner;
        }

        @Override
        public final void adQualitySdkInitSuccess() {
            // A success from the EventSender reaches the app only if no failure was delivered
            // first.
            AdQualityInitializer.handleInitSuccess(owner.initializer);
        }

        @Override
        public final void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
            AdQualityInitializer.handleInitFailure(owner.initializer, error, message);
        }
    }

    /** Hears that the SDK's config was loaded from the backend. */
    static final class ConfigLoadedCallback implements Callback {
        private StartTask owner;

        ConfigLoadedCallback(StartTask owner) {
            this.owner = owner;
        }

        @Override
        public final void onReady() {
            // Only logs; readiness comes from the other callbacks.
            Logger.logInfo("AdQualityInitializer", "config loaded for " + AdQualityInitializer.getAppKey(owner.initializer));
        }
    }

    /** Hears that the session has started with the backend. */
    static final class SessionReadyCallback implements Callback {
        private StartTask owner;

        SessionReadyCallback(StartTask owner) {
            this.owner = owner;
        }

        @Override
        public final void onReady() {
            AdQualityInitializer.handleReady(owner.initializer);
        }
    }

    /** In test mode: broadcasts each event of the session in the app. */
    static class SessionEventBroadcaster implements EventListener {
        private StartTask owner;

        SessionEventBroadcaster(StartTask owner) {
            this.owner = owner;
        }

        @Override
        public void onEventReceived(JSONObject event) {
            // Uses appContext, which StartTask sets before it installs this listener.
            BroadcastSender.sendBroadcast(AdQualityInitializer.getAppContext(owner.initializer), EventType.SESSION_EVENT, event);
        }
    }

    /** Hands a tracked ad's display and close to the app's ad listener, if it has one. */
    static final class AdListenerForwarder implements ISAdQualityAdListener {
        private StartTask owner;

        AdListenerForwarder(StartTask owner) {
            this.owner = owner;
        }

        @Override
        public final void adDisplayed(String adUnitId, ISAdQualityAdType adType) {
            // The ad listener is read from the initializer on each event; without one, the event
            // is dropped.
            if (AdQualityInitializer.getAdListener(owner.initializer) != null) {
                AdQualityInitializer.getAdListener(owner.initializer).adDisplayed(adUnitId, adType);
            }
        }

        @Override
        public final void adClosed(String adUnitId, ISAdQualityAdType adType) {
            if (AdQualityInitializer.getAdListener(owner.initializer) != null) {
                AdQualityInitializer.getAdListener(owner.initializer).adClosed(adUnitId, adType);
            }
        }
    }
}
