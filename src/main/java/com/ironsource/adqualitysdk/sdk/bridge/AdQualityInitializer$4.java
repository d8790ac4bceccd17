package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import java.io.UnsupportedEncodingException;

final class AdQualityInitializer$4
extends Task {
    private static boolean useChars = true;
    private static boolean useBytes = true;
    private static int cipherKey = 228;
    private static char[] cipherTable = {};
    final AdQualityInitializer this$0;
    private String appKey;
    private ISAdQualityLogLevel logLevel;
    private String appVersion;
    private Application application;
    private boolean debug;
    private Activity activity;
    private boolean restoreSession;

    AdQualityInitializer$4(AdQualityInitializer initializer, String appKey, ISAdQualityLogLevel logLevel, String appVersion,
            Application application, boolean debug, Activity activity, boolean restoreSession) {
        super();
        this.this$0 = initializer;
        this.appKey = appKey;
        this.logLevel = logLevel;
        this.appVersion = appVersion;
        this.application = application;
        this.debug = debug;
        this.activity = activity;
        this.restoreSession = restoreSession;
    }

    @Override
    public final void execute() throws UnsupportedEncodingException {
        try {
            String sessionKey = appKey;
            AdQualityInitializer.setLogLevel(this$0, logLevel);
            Logger.log(decryptSegments(null, 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), null,
                    "").intern(),
                    new StringBuilder()
                    .append(decryptSegments(null, (ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null,
                    "")
                    .intern()).append(appVersion).toString());
            ApplicationHolder.getInstance(application.getApplicationContext()).start();
            AdQualityInitializer.configureDebug(this$0, debug);
            if (debug) {
                String debugTag = decryptSegments(null, (ViewConfiguration.getTapTimeout() >> 16) + 127, null,
                        "").intern();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Logger.logDebug(debugTag,
                        decryptSegments(null, 128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), null,
                        "")
                        .intern());
            }
            try {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class.forName(decryptSegments(null, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126, null,
                        "")
                        .intern());
            } catch (Throwable e) {}
            if (activity != null) {
                ActivityUtils.trackActivity(activity);
            } else {
                ActivityUtils.trackApplication(application);
            }
            AdQualityInitializer.getAppState(this$0).setVersion(appVersion);
            Context applicationContext = application.getApplicationContext();
            AdQualityInitializer.setAppContext(this$0, applicationContext);
            AdQualityInitializer.setStorage(this$0, new StorageHelper(applicationContext));
            AdQualityInitializer.setDispatcher(this$0,
                    new Dispatcher(applicationContext, AdQualityInitializer.getSettings(this$0).getKey(),
                    new String(new char[]{})));
            SdkHub.getInstance().start(applicationContext, AdQualityInitializer.getAppKey(this$0),
                    AdQualityInitializer.getSettings(this$0), new AdQualityInitializer$4$3(this),
                    AdQualityInitializer.getOptions(this$0));
            AdQualityInitializer.setAdRequestHandler(this$0, new AdRequestHandler(applicationContext,
                    AdQualityInitializer.getAppKey(this$0), AdQualityInitializer.getSettings(this$0).getRequestConfig()));
            String versionName = AppInfo.getVersionName(applicationContext);
            SdkHub.getInstance().register(new AdQualityInitializer$4$1(this, versionName));
            SdkHub.getInstance().register(AdQualityInitializer.getEventHandler(this$0));
            AdQualityInitializer.setupTracking(this$0, applicationContext);
            AdQualityInitializer.setConfigLoader(this$0,
                    new ConfigLoader(applicationContext, AdQualityInitializer.getAppState(this$0),
                    AdQualityInitializer.getSettings(this$0), activity != null, versionName));
            if (restoreSession) {
                AdQualityInitializer.getAppState(this$0).setRestoreSession(restoreSession);
                sessionKey = AdQualityInitializer.getSessionManager(this$0).getSessionKey();
            }
            if (this$0.isTrackingEnabled()) {
                AdQualityInitializer.getSessionManager(this$0).setEventListener(new AdQualityInitializer$4$5(this));
            }
            AdQualityInitializer.getSessionManager(this$0).setReadyCallback(new AdQualityInitializer$4$4(this));
            ClockSource clockSource = new ClockSource();
            AdQualityInitializer.setEventSender(this$0, new EventSender(AdQualityInitializer.getEventHandler(this$0),
                    AdQualityInitializer.getSessionManager(this$0), versionName, clockSource, new AdQualityInitializer$4$2(this)));
            AdQualityInitializer.getCallbacks(this$0).addListener(new AdQualityInitializer$4$6(this));
            AdQualityInitializer.setRevenueReporter(this$0, new RevenueReporter(AdQualityInitializer.getCallbacks(this$0)));
            AdQualityInitializer.setSegmentReporter(this$0, new SegmentReporter(AdQualityInitializer.getCallbacks(this$0)));
            Logger.logInfo(decryptSegments(null, 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), null,
                    "").intern(),
                    new StringBuilder()
                    .append(decryptSegments(null, (android.os.Process.myPid() >> 22) + 127, null,
                    "")
                    .intern()).append(AdQualityInitializer.getSettings(this$0).getVersion()).toString());
            AdQualityInitializer.startTracking(this$0, activity != null ? activity : applicationContext, sessionKey);
            AdQualityInitializer.startBroadcasts(this$0, applicationContext);
            AdQualityInitializer.startServices(this$0);
            AdQualityInitializer.startCollection(this$0);
            return;
        } catch (Throwable e) {
            String message = decryptSegments(null, TextUtils.indexOf("", "", 0, 0) + 127, null,
                    "")
                    .intern();
            ErrorReporter.reportException(decryptSegments(null, 126 - TextUtils.indexOf("", '0'), null,
                    "").intern(), message, e, true,
                    false, true);
            AdQualityInitializer.handleInitFailure(this$0, ISAdQualityInitError.EXCEPTION_ON_INIT, message);
            return;
        }
    }

    // Decodes an obfuscated literal by looking its characters up in the cipher table in reverse order.
    private static String decryptSegments(int[] intData, int offset, String charData, String byteData) throws UnsupportedEncodingException {
        if (byteData != null && byteData.isEmpty()) return "";
        byte[] bytes = byteData != null ? byteData.getBytes("") : null;
        char[] chars = charData != null ? charData.toCharArray() : null;
        String result;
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
