package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;

/**
 * Extends {@link Application.ActivityLifecycleCallbacks} with callbacks for
 * activity visibility state.
 */
public interface ActivityStateCallbacks extends Application.ActivityLifecycleCallbacks {

    /**
     * Called when an activity becomes visible to the user.
     *
     * @param activity The activity that became visible
     */
    void onActivityVisible(Activity activity);

    /**
     * Called when an activity becomes hidden from the user's view.
     *
     * @param activity The activity that became hidden
     */
    void onActivityHidden(Activity activity);
}
