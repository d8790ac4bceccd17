package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/**
 * Told by {@link ViewTreeTracker} about windows' root views that appear and disappear.
 */
public interface ViewChangeListener {

    /**
     * Gets each window root view that is newly added.
     */
    void onViewAdded(View view);

    void onViewRemoved(View view);
}
