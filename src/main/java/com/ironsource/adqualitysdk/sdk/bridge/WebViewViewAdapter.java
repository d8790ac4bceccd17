/*
 * Adapts the untyped BridgeCallback events to typed overloads for a WebView and a View it is
 * paired with. Each @Override casts the view argument to WebView and the target argument to View,
 * then calls the typed method of the same event. The typed methods do nothing here, so subclasses
 * override only the events they need. The WithData variants pass data through uncast.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewViewAdapter implements BridgeCallback {

    /**
     * Empty hook; a subclass overrides it to receive page events with a typed WebView and View
     * target.
     */
    public void onPageEvent(JSONObject json, WebView webView, View view) {
    }

    @Override
    public void onPageEvent(JSONObject json, Object view, Object target) {
        // Unlike the Activity adapters, the target must be a View. An Activity passed as the
        // target throws ClassCastException, while null passes through.
        onPageEvent(json, (WebView) view, (View) target);
    }

    public void onLoadEvent(JSONObject json, WebView webView, View view) {
    }

    @Override
    public void onLoadEvent(JSONObject json, Object view, Object target) {
        onLoadEvent(json, (WebView) view, (View) target);
    }

    public void onLoadEventWithData(JSONObject json, WebView webView, Object data, View view) {
    }

    @Override
    public void onLoadEventWithData(JSONObject json, Object view, Object data, Object target) {
        onLoadEventWithData(json, (WebView) view, data, (View) target);
    }

    public void onErrorEvent(JSONObject json, WebView webView, View view) {
    }

    @Override
    public void onErrorEvent(JSONObject json, Object view, Object target) {
        onErrorEvent(json, (WebView) view, (View) target);
    }

    public void onVisibilityEvent(JSONObject json, WebView webView, View view) {
    }

    @Override
    public void onVisibilityEvent(JSONObject json, Object view, Object target) {
        onVisibilityEvent(json, (WebView) view, (View) target);
    }

    public void onVisibilityEventWithData(JSONObject json, WebView webView, Object data, View view) {
    }

    @Override
    public void onVisibilityEventWithData(JSONObject json, Object view, Object data, Object target) {
        onVisibilityEventWithData(json, (WebView) view, data, (View) target);
    }

    public void onStateEvent(JSONObject json, WebView webView, View view) {
    }

    @Override
    public void onStateEvent(JSONObject json, Object view, Object target) {
        onStateEvent(json, (WebView) view, (View) target);
    }

    public void onStateEventWithData(JSONObject json, WebView webView, Object data, View view) {

    }

    @Override
    public void onStateEventWithData(JSONObject json, Object view, Object data, Object target) {
        onStateEventWithData(json, (WebView) view, data, (View) target);
    }
}
