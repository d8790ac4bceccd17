package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * Finds the views of an Activity that a view tracker follows, beside those that its config names.
 */
public interface ViewHelper {

    /**
     * Called with the Activity whose views are being tracked.
     */
    List<View> findViews(Activity activity);
}
