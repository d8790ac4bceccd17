package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
    private final Map<String, ScriptFunction> functions = new ConcurrentHashMap<String, ScriptFunction>();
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
        this.session = new ScriptCallContext(this);
        Context application = context == null ? null : context.getApplicationContext();
        if (application instanceof Application) {
            ((Application) application).registerActivityLifecycleCallbacks(new ActivityEventForwarder(this));
        }
    }

    /** Runs the script's {@code main} function, if it has one; what it throws is logged. */
    public final Object start() {
        ScriptFunction main = findCallback(MAIN);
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

    public final ScriptFunction findCallback(String name) {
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
        ScriptFunction callback = executionContext.findCallback(function);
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
        HandlerExecutor.postToMainThread(background ? new BackgroundHopTask(task) : task);
    }

    /** Hands the app's activity events to the script's functions of the same names (onActivityResumed, ...). */
    static final class ActivityEventForwarder implements Application.ActivityLifecycleCallbacks {
        final ExecutionContext owner;

        ActivityEventForwarder(ExecutionContext executionContext) {
            this.owner = executionContext;
        }

        private void post(String name, Activity activity) {
            HandlerExecutor.postToMainThread(new ActivityEventTask(this, name, activity));
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            post("onActivityCreated", activity);
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            post("onActivityStarted", activity);
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            post("onActivityResumed", activity);
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            post("onActivityPaused", activity);
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            post("onActivityStopped", activity);
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            post("onActivityDestroyed", activity);
        }

        static final class ActivityEventTask extends Task {
            private Activity activity;
            private String name;
            private ActivityEventForwarder owner;

            ActivityEventTask(ActivityEventForwarder owner, String name, Activity activity) {
                this.owner = owner;
                this.name = name;
                this.activity = activity;
            }

            @Override
            public final void execute() throws Exception {
                ExecutionContext.dispatchEvent(this.owner.owner, this.name, false, false, Collections.singletonList(this.activity));
            }
        }
    }

    /** Finds an object's web views by calling a function of the script; what it throws is logged with the prefix. */
    static final class ScriptViewFinder implements ViewFinder {
        private static int counter = 1;
        private static int tempIndex;
        private static char shift = '\u0005';
        private static char[] keys = {};
        private ExecutionContext owner;
        private String prefix;
        private ScriptFunction function;

        ScriptViewFinder(ExecutionContext owner, ScriptFunction function, String prefix) {
            this.owner = owner;
            this.function = function;
            this.prefix = prefix;
        }

        @Override
        public final List<WebView> find(Object target) {
            // Control-flow counter checks; on odd values a null dereference is thrown.
            int i = counter + 39;
            tempIndex = i % 128;
            int branch = i % 2 != 0 ? 51 : 6;
            List list;
            try {
                list = (List) this.function.call(this.owner.getRequest(), this.owner, Collections.singletonList(target)).getValue();
                if (branch == 51) {
                    int length = ((Object[]) null).length;
                }
            } catch (Exception e) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Logger.log(decode((byte) (78 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 16,
                        "").intern(),
                        new StringBuilder()
                        .append(decode((byte) (4 - (byte) KeyEvent.getModifierMetaStateMask()), 28 - Color.green(0),
                        "")
                        .intern()).append(this.prefix).toString());
                return null;
            }
            int i2 = counter + 107;
            tempIndex = i2 % 128;
            if (i2 % 2 == 0) {
                return list;
            }
            ((ScriptViewFinder) null).superHashCode();
            return list;
        }

        // Decodes a string by substituting character pairs through the digraph table in keys.
        private static String decode(byte b, int i, String str) {
            if (str != null && str.isEmpty()) return "";
            char[] chars = str != null ? str.toCharArray() : null;
            String result;
            synchronized (DigraphState.lock) {
                char[] table = keys;
                char c = shift;
                char[] decoded = new char[i];
                if (i % 2 != 0) {
                    i--;
                    decoded[i] = (char) (chars[i] - b);
                }
                if (i > 1) {
                    DigraphState.index = 0;
                    while (DigraphState.index < i) {
                        DigraphState.charA = chars[DigraphState.index];
                        DigraphState.charB = chars[DigraphState.index + 1];
                        if (DigraphState.charA == DigraphState.charB) {
                            decoded[DigraphState.index] = (char) (DigraphState.charA - b);
                            decoded[DigraphState.index + 1] = (char) (DigraphState.charB - b);
                        } else {
                            DigraphState.row1 = DigraphState.charA / c;
                            DigraphState.col1 = DigraphState.charA % c;
                            DigraphState.row2 = DigraphState.charB / c;
                            DigraphState.col2 = DigraphState.charB % c;
                            if (DigraphState.col1 == DigraphState.col2) {
                                DigraphState.row1 = ((DigraphState.row1 + c) - 1) % c;
                                DigraphState.row2 = ((DigraphState.row2 + c) - 1) % c;
                                int first = (DigraphState.row1 * c) + DigraphState.col1;
                                int second = (DigraphState.row2 * c) + DigraphState.col2;
                                decoded[DigraphState.index] = table[first];
                                decoded[DigraphState.index + 1] = table[second];
                            } else if (DigraphState.row1 == DigraphState.row2) {
                                DigraphState.col1 = ((DigraphState.col1 + c) - 1) % c;
                                DigraphState.col2 = ((DigraphState.col2 + c) - 1) % c;
                                int first = (DigraphState.row1 * c) + DigraphState.col1;
                                int second = (DigraphState.row2 * c) + DigraphState.col2;
                                decoded[DigraphState.index] = table[first];
                                decoded[DigraphState.index + 1] = table[second];
                            } else {
                                int first = (DigraphState.row1 * c) + DigraphState.col2;
                                int second = (DigraphState.row2 * c) + DigraphState.col1;
                                decoded[DigraphState.index] = table[first];
                                decoded[DigraphState.index + 1] = table[second];
                            }
                        }
                        DigraphState.index += 2;
                    }
                }
                result = new String(decoded);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /** The script's CallContext: an event goes to the script's functions at once, on the main thread and on the background thread. */
    static final class ScriptCallContext implements CallContext {
        final ExecutionContext owner;

        ScriptCallContext(ExecutionContext executionContext) {
            this.owner = executionContext;
        }

        @Override
        public final void invoke(String name, List<Object> items) {
            ExecutionContext.dispatchEvent(this.owner, name, true, false, items);
            ExecutionContext.postTask(this.owner, new EventDispatchTask(this, name, false, items), false);
            ExecutionContext.postTask(this.owner, new EventDispatchTask(this, name, true, items), true);
        }

        static final class EventDispatchTask extends Task {
            private boolean background;
            private String name;
            private ScriptCallContext owner;
            private List items;

            EventDispatchTask(ScriptCallContext owner, String name, boolean background, List items) {
                this.owner = owner;
                this.name = name;
                this.background = background;
                this.items = items;
            }

            @Override
            public final void execute() {
                ExecutionContext.dispatchEvent(this.owner.owner, this.name, false, this.background, this.items);
            }
        }
    }

    /** Run on the main thread, posts the task on to the background thread. */
    static final class BackgroundHopTask extends Task {
        private Task task;

        BackgroundHopTask(Task task) {
            this.task = task;
        }

        @Override
        public final void execute() {
            HandlerExecutor.postToBackground(this.task);
        }
    }

    /**
     * Sends events to a script on the main thread; as the callback that a script gives a tracker, each event goes, on the main thread, to the script's function
     * of the event's name (onPageEvent, onLoadEvent, ...) with the arguments (json, first, [data,] second).
     */
    static final class ScriptEventCallback implements BridgeCallback<Object, Object> {
        final ExecutionContext owner;

        ScriptEventCallback(ExecutionContext executionContext) {
            this.owner = executionContext;
        }

        static void sendEvent(ScriptEventCallback callback, String name, List items) {
            ExecutionContext.dispatchEvent(callback.owner, name, false, false, items);
        }

        /** Posts the event to the script's function of its name on the main thread. */
        final void post(String name, List items) {
            HandlerExecutor.postToMainThread(new SendEventTask(this, name, items));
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

        static final class SendEventTask extends Task {
            private String name;
            private ScriptEventCallback owner;
            private List items;

            SendEventTask(ScriptEventCallback owner, String name, List items) {
                this.owner = owner;
                this.name = name;
                this.items = items;
            }

            @Override
            public final void execute() {
                ScriptEventCallback.sendEvent(this.owner, this.name, this.items);
            }
        }
    }

    /** Posts a tracker's error event to the callback on the main thread. */
    static final class ErrorEventHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object second) {
            HandlerExecutor.postToMainThread(new ErrorEventTask(callback, json, first, second));
        }

        static final class ErrorEventTask extends Task {
            private Object first;
            private Object second;
            private JSONObject json;
            private BridgeCallback target;

            ErrorEventTask(BridgeCallback callback, JSONObject json, Object first, Object second) {
                this.target = callback;
                this.json = json;
                this.first = first;
                this.second = second;
            }

            @Override
            public final void execute() {
                this.target.onErrorEvent(this.json, this.first, this.second);
            }
        }
    }

    /** Posts a tracker's load event with data to the callback on the main thread. */
    static final class LoadDataHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object data, Object second) {
            HandlerExecutor.postToMainThread(new LoadDataTask(callback, json, first, data, second));
        }

        static final class LoadDataTask extends Task {
            private Object first;
            private Object second;
            private Object data;
            private JSONObject json;
            private BridgeCallback target;

            LoadDataTask(BridgeCallback callback, JSONObject json, Object first, Object data, Object second) {
                this.target = callback;
                this.json = json;
                this.first = first;
                this.data = data;
                this.second = second;
            }

            @Override
            public final void execute() {
                this.target.onLoadEventWithData(this.json, this.first, this.data, this.second);
            }
        }
    }

    /** Posts a tracker's load event to the callback on the main thread. */
    static final class LoadEventHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object second) {
            HandlerExecutor.postToMainThread(new LoadEventTask(callback, json, first, second));
        }

        static final class LoadEventTask extends Task {
            private Object first;
            private Object second;
            private JSONObject json;
            private BridgeCallback target;

            LoadEventTask(BridgeCallback callback, JSONObject json, Object first, Object second) {
                this.target = callback;
                this.json = json;
                this.first = first;
                this.second = second;
            }

            @Override
            public final void execute() {
                this.target.onLoadEvent(this.json, this.first, this.second);
            }
        }
    }

    /** Posts a tracker's page event to the callback on the main thread. */
    static final class PageEventHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object second) {
            HandlerExecutor.postToMainThread(new PageEventTask(callback, json, first, second));
        }

        static final class PageEventTask extends Task {
            private Object first;
            private Object second;
            private JSONObject json;
            private BridgeCallback target;

            PageEventTask(BridgeCallback callback, JSONObject json, Object first, Object second) {
                this.target = callback;
                this.json = json;
                this.first = first;
                this.second = second;
            }

            @Override
            public final void execute() {
                this.target.onPageEvent(this.json, this.first, this.second);
            }
        }
    }

    /** Posts a tracker's state event with data to the callback on the main thread. */
    static final class StateDataHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object data, Object second) {
            HandlerExecutor.postToMainThread(new StateDataTask(callback, json, first, data, second));
        }

        static final class StateDataTask extends Task {
            private Object first;
            private Object data;
            private Object second;
            private JSONObject json;
            private BridgeCallback target;

            StateDataTask(BridgeCallback callback, JSONObject json, Object first, Object data, Object second) {
                this.target = callback;
                this.json = json;
                this.first = first;
                this.data = data;
                this.second = second;
            }

            @Override
            public final void execute() {
                this.target.onStateEventWithData(this.json, this.first, this.data, this.second);
            }
        }
    }

    /** Posts a tracker's state event to the callback on the main thread. */
    static final class StateEventHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object second) {
            HandlerExecutor.postToMainThread(new StateEventTask(callback, json, first, second));
        }

        static final class StateEventTask extends Task {
            private Object first;
            private Object second;
            private JSONObject json;
            private BridgeCallback target;

            StateEventTask(BridgeCallback callback, JSONObject json, Object first, Object second) {
                this.target = callback;
                this.json = json;
                this.first = first;
                this.second = second;
            }

            @Override
            public final void execute() {
                this.target.onStateEvent(this.json, this.first, this.second);
            }
        }
    }

    /** Posts a tracker's visibility event with data to the callback on the main thread. */
    static final class VisibilityDataHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object data, Object second) {
            HandlerExecutor.postToMainThread(new VisibilityDataTask(callback, json, first, data, second));
        }

        static final class VisibilityDataTask extends Task {
            private Object first;
            private Object data;
            private Object second;
            private JSONObject json;
            private BridgeCallback target;

            VisibilityDataTask(BridgeCallback callback, JSONObject json, Object first, Object data, Object second) {
                this.target = callback;
                this.json = json;
                this.first = first;
                this.data = data;
                this.second = second;
            }

            @Override
            public final void execute() {
                this.target.onVisibilityEventWithData(this.json, this.first, this.data, this.second);
            }
        }
    }

    /** Posts a tracker's visibility event to the callback on the main thread. */
    static final class VisibilityEventHandler {
        static void post(BridgeCallback callback, JSONObject json, Object first, Object second) {
            HandlerExecutor.postToMainThread(new VisibilityEventTask(callback, json, first, second));
        }

        static final class VisibilityEventTask extends Task {
            private Object first;
            private Object second;
            private JSONObject json;
            private BridgeCallback target;

            VisibilityEventTask(BridgeCallback callback, JSONObject json, Object first, Object second) {
                this.target = callback;
                this.json = json;
                this.first = first;
                this.second = second;
            }

            @Override
            public final void execute() {
                this.target.onVisibilityEvent(this.json, this.first, this.second);
            }
        }
    }
}
