package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends events to a script on the main thread; as the callback that a script gives a tracker, each event goes, on the main thread, to the script's function
 * of the event's name (onPageEvent, onLoadEvent, ...) with the arguments (json, first, [data,] second).
 */
final class ExecutionContext$10 implements BridgeCallback<Object, Object> {
    final ExecutionContext owner;

    ExecutionContext$10(ExecutionContext executionContext) {
        this.owner = executionContext;
    }

    static void sendEvent(ExecutionContext$10 callback, String name, List items) {
        ExecutionContext.dispatchEvent(callback.owner, name, false, false, items);
    }

    /** Posts the event to the script's function of its name on the main thread. */
    final void post(String name, List items) {
        HandlerExecutor.postToMainThread(new ExecutionContext$10$4(this, name, items));
    }

    private void post(String name, Object... items) {
        post(name, Arrays.asList(items));
    }

    @Override
    public final void onPageEvent(JSONObject json, Object first, Object second) {
        post("onPageEvent", json, first, second);
    }

    @Override
    public final void onLoadEvent(JSONObject json, Object first, Object second) {
        post("onLoadEvent", json, first, second);
    }

    @Override
    public final void onLoadEventWithData(JSONObject json, Object first, Object data, Object second) {
        post("onLoadEventWithData", json, first, data, second);
    }

    @Override
    public final void onErrorEvent(JSONObject json, Object first, Object second) {
        post("onErrorEvent", json, first, second);
    }

    @Override
    public final void onVisibilityEvent(JSONObject json, Object first, Object second) {
        post("onVisibilityEvent", json, first, second);
    }

    @Override
    public final void onVisibilityEventWithData(JSONObject json, Object first, Object data, Object second) {
        post("onVisibilityEventWithData", json, first, data, second);
    }

    @Override
    public final void onStateEvent(JSONObject json, Object first, Object second) {
        post("onStateEvent", json, first, second);
    }

    @Override
    public final void onStateEventWithData(JSONObject json, Object first, Object data, Object second) {
        post("onStateEventWithData", json, first, data, second);
    }
}
