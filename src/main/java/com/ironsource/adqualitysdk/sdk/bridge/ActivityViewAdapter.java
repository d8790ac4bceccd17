/*
 * Adapts the untyped BridgeCallback events to typed overloads for a View and its Activity. Each
 * @Override casts the view argument to View and the target argument to Activity, then calls the
 * matching typed method. The typed methods do nothing here, so a subclass overrides only the
 * events it handles. The WithData variants pass their data argument through without a cast.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ActivityViewAdapter implements BridgeCallback {

    /**
     * Empty hook; a subclass overrides it to handle page events with arguments that are already
     * typed.
     */
    public void onPageEvent(JSONObject json, View view, Activity activity) {
    }

    @Override
    public void onPageEvent(JSONObject json, Object view, Object target) {
        // A null view or target casts to null and still reaches the typed hook. A non-null
        // argument of another type throws ClassCastException before any hook runs.
        onPageEvent(json, (View) view, (Activity) target);
    }

    public void onLoadEvent(JSONObject json, View view, Activity activity) {
    }

    @Override
    public void onLoadEvent(JSONObject json, Object view, Object target) {
        onLoadEvent(json, (View) view, (Activity) target);
    }

    public void onLoadEventWithData(JSONObject json, View view, Object data, Activity activity) {

    }

    @Override
    public void onLoadEventWithData(JSONObject json, Object view, Object data, Object target) {
        onLoadEventWithData(json, (View) view, data, (Activity) target);
    }

    public void onErrorEvent(JSONObject json, View view, Activity activity) {
    }

    @Override
    public void onErrorEvent(JSONObject json, Object view, Object target) {
        onErrorEvent(json, (View) view, (Activity) target);
    }

    public void onVisibilityEvent(JSONObject json, View view, Activity activity) {
    }

    @Override
    public void onVisibilityEvent(JSONObject json, Object view, Object target) {
        onVisibilityEvent(json, (View) view, (Activity) target);
    }

    public void onVisibilityEventWithData(JSONObject json, View view, Object data, Activity activity) {

    }

    @Override
    public void onVisibilityEventWithData(JSONObject json, Object view, Object data, Object target) {
        onVisibilityEventWithData(json, (View) view, data, (Activity) target);
    }

    public void onStateEvent(JSONObject json, View view, Activity activity) {
    }

    @Override
    public void onStateEvent(JSONObject json, Object view, Object target) {
        onStateEvent(json, (View) view, (Activity) target);
    }

    public void onStateEventWithData(JSONObject json, View view, Object data, Activity activity) {

    }

    @Override
    public void onStateEventWithData(JSONObject json, Object view, Object data, Object target) {
        onStateEventWithData(json, (View) view, data, (Activity) target);
    }
}
