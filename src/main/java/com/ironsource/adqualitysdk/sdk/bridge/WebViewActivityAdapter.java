package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewActivityAdapter implements BridgeCallback {

    public void onPageEvent(JSONObject jSONObject, WebView webView, Activity activity) {

    }

    @Override
    public void onPageEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onPageEvent(jSONObject, (WebView) obj, (Activity) obj2);
    }

    public void onLoadEvent(JSONObject jSONObject, WebView webView, Activity activity) {

    }

    @Override
    public void onLoadEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onLoadEvent(jSONObject, (WebView) obj, (Activity) obj2);
    }

    public void onLoadEventWithData(JSONObject jSONObject, WebView webView, Object data, Activity activity) {
    }

    @Override
    public void onLoadEventWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        onLoadEventWithData(jSONObject, (WebView) obj, obj2, (Activity) obj3);
    }

    public void onErrorEvent(JSONObject jSONObject, WebView webView, Activity activity) {

    }

    @Override
    public void onErrorEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onErrorEvent(jSONObject, (WebView) obj, (Activity) obj2);
    }

    public void onVisibilityEvent(JSONObject jSONObject, WebView webView, Activity activity) {

    }

    @Override
    public void onVisibilityEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onVisibilityEvent(jSONObject, (WebView) obj, (Activity) obj2);
    }

    public void onVisibilityEventWithData(JSONObject jSONObject, WebView webView, Object data, Activity activity) {
    }

    @Override
    public void onVisibilityEventWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        onVisibilityEventWithData(jSONObject, (WebView) obj, obj2, (Activity) obj3);
    }

    public void onStateEvent(JSONObject jSONObject, WebView webView, Activity activity) {

    }

    @Override
    public void onStateEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onStateEvent(jSONObject, (WebView) obj, (Activity) obj2);
    }

    public void onStateEventWithData(JSONObject jSONObject, WebView webView, Object data, Activity activity) {
    }

    @Override
    public void onStateEventWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        onStateEventWithData(jSONObject, (WebView) obj, obj2, (Activity) obj3);
    }
}
