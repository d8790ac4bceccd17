package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewViewAdapter implements BridgeCallback {

    public void onPageEvent(JSONObject jSONObject, WebView webView, View view) {
    }

    @Override
    public void onPageEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onPageEvent(jSONObject, (WebView) obj, (View) obj2);
    }

    public void onLoadEvent(JSONObject jSONObject, WebView webView, View view) {
    }

    @Override
    public void onLoadEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onLoadEvent(jSONObject, (WebView) obj, (View) obj2);
    }

    public void onLoadEventWithData(JSONObject jSONObject, WebView webView, Object data, View view) {
    }

    @Override
    public void onLoadEventWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        onLoadEventWithData(jSONObject, (WebView) obj, obj2, (View) obj3);
    }

    public void onErrorEvent(JSONObject jSONObject, WebView webView, View view) {
    }

    @Override
    public void onErrorEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onErrorEvent(jSONObject, (WebView) obj, (View) obj2);
    }

    public void onVisibilityEvent(JSONObject jSONObject, WebView webView, View view) {
    }

    @Override
    public void onVisibilityEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onVisibilityEvent(jSONObject, (WebView) obj, (View) obj2);
    }

    public void onVisibilityEventWithData(JSONObject jSONObject, WebView webView, Object data, View view) {
    }

    @Override
    public void onVisibilityEventWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        onVisibilityEventWithData(jSONObject, (WebView) obj, obj2, (View) obj3);
    }

    public void onStateEvent(JSONObject jSONObject, WebView webView, View view) {
    }

    @Override
    public void onStateEvent(JSONObject jSONObject, Object obj, Object obj2) {
        onStateEvent(jSONObject, (WebView) obj, (View) obj2);
    }

    public void onStateEventWithData(JSONObject jSONObject, WebView webView, Object data, View view) {

    }

    @Override
    public void onStateEventWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        onStateEventWithData(jSONObject, (WebView) obj, obj2, (View) obj3);
    }
}
