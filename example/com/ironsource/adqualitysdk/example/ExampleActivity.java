package com.ironsource.adqualitysdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.stubs.backend.BackendStandIn;

import org.json.JSONObject;

/**
 * An app that embeds the SDK: its onCreate starts the backend stand-in (unless run with --offline, which leaves the
 * SDK without a backend), initializes the SDK with an app key and a config with an init listener, and prints what the
 * listener heard and what the stand-in received.
 */
public class ExampleActivity extends Activity {
    static final String APP_KEY = "example-app-key";
    static final String USER_ID = "example-user";

    BackendStandIn backend;
    /**
     * Written by the init listeners and read by the launcher's wait loop through isFinished. It is
     * volatile so the write is seen there.
     */
    volatile boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Offline, backend stays null, and onSdkStarted, printBackend and onDestroy all check
            // for that.
            if (ExampleLauncher.hasArg("--offline")) {
                System.clearProperty("adquality.backend.url"); // the SDK's own backend address is hidden: no backend
            } else {
                backend = BackendStandIn.start(new JSONObject().put("example", true).put("scripts", ExampleScript.scripts()));
                // The address is in place before either start call below runs.
                System.setProperty("adquality.backend.url", backend.getUrl());
            }
        } catch (Exception e) {
            // A failed start ends the example: the launcher prints the failure and exits with 1.
            throw new IllegalStateException("backend stand-in not started", e);
        }
        ISAdQualityConfig config = new ISAdQualityConfig.Builder()
                .setUserId(USER_ID)
                .setTestMode(true)
                .setLogLevel(ISAdQualityLogLevel.INFO)
                .setAdQualityInitListener(new InitListener())
                .build();
        if (ExampleLauncher.hasArg("unity")) {
            AfterStartCalls.playUnity(this);
        } else {
            IronSourceAdQuality.getInstance().initialize(this, APP_KEY, config);
        }
    }

    /** The one place where the SDK has started: calls that an app makes after the start go here. */
    protected void onSdkStarted() {
        // Offline there is no backend to print the calls' requests from, so the calls are skipped.
        if (backend != null) {
            AfterStartCalls.callPublicApi(this);
        }
    }

    /** What the stand-in has received so far, printed one request a line. */
    void printBackend() {
        if (backend == null) {
            System.out.println("backend: none (offline)");
            return;
        }
        System.out.println("backend received:");
        for (JSONObject request : backend.getReceived()) {
            System.out.println("  " + request);
        }
    }

    boolean isFinished() {
        return finished;
    }

    @Override
    protected void onDestroy() {
        if (backend != null) {
            // Closed only on destroy, which the launcher does after printBackend.
            backend.close();
        }
        super.onDestroy();
    }

    private final class InitListener implements ISAdQualityInitListener {
        @Override
        public void adQualitySdkInitSuccess() {
            System.out.println("init listener heard: adQualitySdkInitSuccess()");
            // The after-start calls run before finished is set, so the launcher waits for them.
            onSdkStarted();
            finished = true;
        }

        @Override
        public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
            System.out.println("init listener heard: adQualitySdkInitFailed(" + error + ", \"" + message + "\")");
            finished = true;
        }
    }
}
