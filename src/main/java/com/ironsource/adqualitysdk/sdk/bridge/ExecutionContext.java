package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One script of the config, loaded: its functions, its variables (the root scope), its params and JSON
 * data, and the events that reach it. A script's function named like an event runs when the event comes:
 * {@code name} on the main thread, {@code name + "Now"} at once on the caller's thread and
 * {@code name + "Background"} on the background thread. The function {@code main} runs when the script
 * is loaded. Scripts use an ExecutionContext as a value too: its functions are called and its variables
 * read as {@code script.f()} and {@code script.name}.
 */
public final class ExecutionContext {
    /** The function that runs when the script is loaded. */
    public static final String MAIN = "main";

    private final ScriptEngine registry;
    private final Context context;
    private final String tag;
    private final JSONObject params;
    private final Map<String, Callback2> functions = new ConcurrentHashMap<String, Callback2>();
    private final Request request;
    private final CallInfoHolder callInfo;
    private final CallContext session;
    private JSONObject json = new JSONObject();
    private JsonCallback callback;

    /**
     * @param config {@code {"params": {...}, "functions": {"name": {"params": [...], "body": "..."}}}}
     */
    public ExecutionContext(ScriptEngine registry, Context context, String name, JSONObject config) {
        this.registry = registry;
        this.context = context;
        this.tag = name;
        JSONObject params = config.optJSONObject("params");
        this.params = params != null ? params : new JSONObject();
        JSONObject functions = config.optJSONObject("functions");
        if (functions != null) {
            for (Iterator<String> names = functions.keys(); names.hasNext(); ) {
                String function = names.next();
                this.functions.put(function, new ProviderConfig(name, function, functions.optJSONObject(function)));
            }
        }
        this.request = new Request(name);
        this.callInfo = new CallInfoHolder(name, "script", name, MAIN);
        this.session = new ExecutionContext$4(this);
        Context application = context == null ? null : context.getApplicationContext();
        if (application instanceof Application) {
            ((Application) application).registerActivityLifecycleCallbacks(new ExecutionContext$1(this));
        }
    }

    /** Runs the script's {@code main} function, if it has one; what it throws is logged. */
    public final Object start() {
        Callback2 main = findCallback(MAIN);
        if (main == null) {
            return null;
        }
        try {
            Object value;
            synchronized (this) {
                value = main.call(this.request, this, new ArrayList<Object>()).getValue();
            }
            Logger.logInfo(this.tag, "script " + this.tag + " returned " + value);
            return value;
        } catch (Throwable throwable) {
            Logger.logError(this.tag, "script " + this.tag + " failed", throwable);
            return null;
        }
    }

    public final String getTag() {
        return this.tag;
    }

    public final Context getContext() {
        return this.context;
    }

    public final JSONObject getParams() {
        return this.params;
    }

    public final synchronized JSONObject getJson() {
        return this.json;
    }

    public final synchronized void setJson(JSONObject json) {
        this.json = json;
    }

    /** Keeps an event's data in the script's JSON under the event's name. */
    public final synchronized void addData(String name, JSONObject data) {
        try {
            this.json.put(name, data);
        } catch (JSONException e) {
            Logger.log(this.tag, "addData " + name, e);
        }
    }

    /** The script's function that gives the data of the SDK's events (see {@link ScriptEngine#getEventData}). */
    public final synchronized void setCallback(JsonCallback callback) {
        this.callback = callback;
    }

    final synchronized JsonCallback getCallback() {
        return this.callback;
    }

    public final CallInfoHolder getCallInfo() {
        return this.callInfo;
    }

    /** The script's root scope: its variables. */
    public final Request getRequest() {
        return this.request;
    }

    /** Where the bridges report the events of the ad networks' calls to this script. */
    public final CallContext getSession() {
        return this.session;
    }

    public final ScriptEngine getRegistry() {
        return this.registry;
    }

    /** Calls the registry's function when an object has no method of the called name: {@code x.f(a)} is {@code f(x, a)}. */
    public final CommandInvoker getFallbackInvoker() {
        return this.registry.getHandlers();
    }

    public final Callback2 findCallback(String name) {
        return this.functions.get(name);
    }

    /** A variable of the script, or null. */
    public final Object get(String name) {
        try {
            return this.request.lookup(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Calls the script's function for the event: {@code now} is the caller's thread, else {@code background}
     * picks the background thread over the main one.
     */
    static void dispatchEvent(ExecutionContext executionContext, String name, boolean now, boolean background, List<Object> items) {
        String function = now ? name + "Now" : background ? name + "Background" : name;
        Callback2 callback = executionContext.findCallback(function);
        if (callback == null) {
            return;
        }
        try {
            synchronized (executionContext) {
                callback.call(executionContext.request, executionContext, new ArrayList<Object>(items));
            }
        } catch (Throwable throwable) {
            Logger.logError(executionContext.tag, "event " + function + " failed", throwable);
        }
    }

    /** Posts the task to the main thread; a background one hops from there to the background thread, keeping the order. */
    static void postTask(ExecutionContext executionContext, Task task, boolean background) {
        HandlerExecutor.postToMainThread(background ? new ExecutionContext$7(task) : task);
    }

    /** Posts a tracker's error event to the callback on the main thread. */
    static final class ErrorEventHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object second) {
            HandlerExecutor.postToMainThread(new ExecutionContext$ErrorEventHandler$3(callback, json, first, second));
        }
    }

    /** Posts a tracker's load event with data to the callback on the main thread. */
    static final class LoadDataHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object data, Object second) {
            HandlerExecutor.postToMainThread(new ExecutionContext$LoadDataHandler$4(callback, json, first, data, second));
        }
    }

    /** Posts a tracker's load event to the callback on the main thread. */
    static final class LoadEventHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object second) {
            HandlerExecutor.postToMainThread(new ExecutionContext$LoadEventHandler$4(callback, json, first, second));
        }
    }

    /** Posts a tracker's page event to the callback on the main thread. */
    static final class PageEventHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object second) {
            HandlerExecutor.postToMainThread(new ExecutionContext$PageEventHandler$3(callback, json, first, second));
        }
    }

    /** Posts a tracker's state event with data to the callback on the main thread. */
    static final class StateDataHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object data, Object second) {
            HandlerExecutor.postToMainThread(new ExecutionContext$StateDataHandler$1(callback, json, first, data, second));
        }
    }

    /** Posts a tracker's state event to the callback on the main thread. */
    static final class StateEventHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object second) {
            HandlerExecutor.postToMainThread(new ExecutionContext$StateEventHandler$5(callback, json, first, second));
        }
    }

    /** Posts a tracker's visibility event with data to the callback on the main thread. */
    static final class VisibilityDataHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object data, Object second) {
            HandlerExecutor.postToMainThread(new ExecutionContext$VisibilityDataHandler$3(callback, json, first, data, second));
        }
    }

    /** Posts a tracker's visibility event to the callback on the main thread. */
    static final class VisibilityEventHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object second) {
            HandlerExecutor.postToMainThread(new ExecutionContext$VisibilityEventHandler$2(callback, json, first, second));
        }
    }
}
