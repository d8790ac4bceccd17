package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/**
 * Interface for receiving callbacks about the application's background and foreground state.
 * <p>
 * Implementations of this interface can be registered with {@link AppBackgroundDetector} to
 * receive notifications when the application's visibility state changes.
 * </p>
 *
 */
public interface AppStateListener {

    /**
     * Called when an activity resumes after the application was reported as paused.
     *
     * @param activity The activity that resumed
     */
    void onAppResumed(Activity activity);

    /**
     * Called when the application is moved to the background.
     * <p>
     * This callback is delayed after an activity pauses and is cancelled if an
     * activity is created, started or resumed first.
     * </p>
     *
     * @param activity The activity that was paused
     */
    void onAppPaused(Activity activity);
}
