/*
 * Registers with the ViewTreeTracker singleton when built and tracks each added root view as it
 * appears; removals are ignored. No ViewFinder is passed up. Each root view is its own search
 * root, and the WebViews are collected from inside it. release unregisters the tracker and clears
 * the adapter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONObject;

/**
 * Tracks the WebViews of every window's root view, dialogs and pop-ups included, as the windows appear.
 */
final class WebViewViewTracker extends WebViewTracker<View> implements ViewChangeListener {

    WebViewViewTracker(JSONObject json) {
        super(null);
        updateConfig(json);
        ViewTreeTracker.getInstance().addListener(this);
    }

    final void release() {
        ViewTreeTracker.getInstance().removeListener(this);
        // the adapter hears nothing more
        setAdapter(null);
    }

    @Override
    public final void onViewAdded(View view) {
        // The key is the identity hash in hex: for example, an identity hash of 460141958 gives
        // the key "1b6d3586".
        track(view, Integer.toHexString(System.identityHashCode(view)));
    }

    @Override
    public final void onViewRemoved(View view) {
    }

    @Override
    final BridgeCallback<WebView, View> createViewMapper() {
        return new Forwarder(this);
    }

    @Override
    final AbstractWebViewTracker createSessionState() {
        return new DefaultWebViewTracker();
    }

    @Override
    final View findView(View view) {
        return view;
    }

    @Override
    final void collectWebViews(View view, List<WebView> list) {
        // The root is checked on its own before its descendants are searched, so a root that is
        // itself a WebView is listed first.
        if (view instanceof WebView) {
            list.add((WebView) view);
        }
        ViewUtils.collectInView(view, WebView.class, false, false, null, null, list);
    }
}
