package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.List;

/**
 * Finds the WebViews of a tracked target beside those that the tracker finds itself.
 */
public interface ViewFinder {

    /**
     * target is the object being tracked, such as an Activity.
     */
    List<WebView> find(Object target);
}
