/*
 * Adapts the untyped BridgeCallback events to typed overloads for a WebView and its Activity. Each
 * @Override casts the view argument to WebView and the target argument to Activity, then forwards
 * to the typed method of the same event. Those typed methods are empty, so a subclass overrides
 * only the events it handles. The WithData variants pass data through uncast.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewActivityAdapter implements BridgeCallback {

    /**
     * Empty hook; a subclass overrides it to receive page events with a typed WebView and
     * Activity.
     */
    public void onPageEvent(JSONObject json, WebView webView, Activity activity) {

    }

    @Override
    public void onPageEvent(JSONObject json, Object view, Object target) {
        // A null argument casts to null and still reaches the hook. A plain View that is not a
        // WebView, or a target that is not an Activity, throws ClassCastException before any hook
        // runs.
        onPageEvent(json, (WebView) view, (Activity) target);
    }

    public void onLoadEvent(JSONObject json, WebView webView, Activity activity) {

    }

    @Override
    public void onLoadEvent(JSONObject json, Object view, Object target) {
        onLoadEvent(json, (WebView) view, (Activity) target);
    }

    public void onLoadEventWithData(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    @Override
    public void onLoadEventWithData(JSONObject json, Object view, Object data, Object target) {
        // data is passed as an Object, so its type is left for the overriding hook to check.
        onLoadEventWithData(json, (WebView) view, data, (Activity) target);
    }

    public void onErrorEvent(JSONObject json, WebView webView, Activity activity) {

    }

    @Override
    public void onErrorEvent(JSONObject json, Object view, Object target) {
        onErrorEvent(json, (WebView) view, (Activity) target);
    }

    public void onVisibilityEvent(JSONObject json, WebView webView, Activity activity) {

    }

    @Override
    public void onVisibilityEvent(JSONObject json, Object view, Object target) {
        onVisibilityEvent(json, (WebView) view, (Activity) target);
    }

    public void onVisibilityEventWithData(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    @Override
    public void onVisibilityEventWithData(JSONObject json, Object view, Object data, Object target) {
        onVisibilityEventWithData(json, (WebView) view, data, (Activity) target);
    }

    public void onStateEvent(JSONObject json, WebView webView, Activity activity) {

    }

    @Override
    public void onStateEvent(JSONObject json, Object view, Object target) {
        onStateEvent(json, (WebView) view, (Activity) target);
    }

    public void onStateEventWithData(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    @Override
    public void onStateEventWithData(JSONObject json, Object view, Object data, Object target) {
        onStateEventWithData(json, (WebView) view, data, (Activity) target);
    }
}
