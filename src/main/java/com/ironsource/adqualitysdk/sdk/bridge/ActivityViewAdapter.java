package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ActivityViewAdapter implements BridgeCallback {

    public void onPageEvent(JSONObject jSONObject, View view, Activity activity) {
    }

    @Override
    public void onPageEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onPageEvent(jSONObject, (View) obj, (Activity) obj2);
    }

    public void onLoadEvent(JSONObject jSONObject, View view, Activity activity) {
    }

    @Override
    public void onLoadEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onLoadEvent(jSONObject, (View) obj, (Activity) obj2);
    }

    public void onLoadEventWithData(JSONObject jSONObject, View view, Object data, Activity activity) {

    }

    @Override
    public void onLoadEventWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        onLoadEventWithData(jSONObject, (View) obj, obj2, (Activity) obj3);
    }

    public void onErrorEvent(JSONObject jSONObject, View view, Activity activity) {
    }

    @Override
    public void onErrorEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onErrorEvent(jSONObject, (View) obj, (Activity) obj2);
    }

    public void onVisibilityEvent(JSONObject jSONObject, View view, Activity activity) {
    }

    @Override
    public void onVisibilityEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onVisibilityEvent(jSONObject, (View) obj, (Activity) obj2);
    }

    public void onVisibilityEventWithData(JSONObject jSONObject, View view, Object data, Activity activity) {

    }

    @Override
    public void onVisibilityEventWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        onVisibilityEventWithData(jSONObject, (View) obj, obj2, (Activity) obj3);
    }

    public void onStateEvent(JSONObject jSONObject, View view, Activity activity) {
    }

    @Override
    public void onStateEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onStateEvent(jSONObject, (View) obj, (Activity) obj2);
    }

    public void onStateEventWithData(JSONObject jSONObject, View view, Object data, Activity activity) {

    }

    @Override
    public void onStateEventWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        onStateEventWithData(jSONObject, (View) obj, obj2, (Activity) obj3);
    }
}
