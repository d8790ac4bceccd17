package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Runs the scripts of the SDK's config: each entry of the config's {@code "scripts"} object is loaded
 * into an {@link ExecutionContext} and its {@code main} function run. It holds the registry of native
 * functions that the scripts share.
 */
public final class ScriptEngine {
    private static final ScriptEngine INSTANCE = new ScriptEngine();

    private FunctionRegistry handlers;
    /**
     * A concurrent map lets getEventData iterate while loadAll is still adding scripts.
     */
    private final Map<String, ExecutionContext> scripts = new ConcurrentHashMap<String, ExecutionContext>();

    public static ScriptEngine getInstance() {
        return INSTANCE;
    }

    /** The registry of native functions, made when a script first needs it. */
    public final synchronized FunctionRegistry getHandlers() {
        if (this.handlers == null) {
            this.handlers = new FunctionRegistry();
        }
        return this.handlers;
    }

    /** Loads and starts each script of {@code {"name": {"params": {...}, "functions": {...}}, ...}}; a script that fails is logged and skipped. */
    public final void loadAll(Context context, JSONObject scripts) {
        if (scripts == null) {
            return;
        }
        for (Iterator<String> names = scripts.keys(); names.hasNext(); ) {
            String name = names.next();
            try {
                // getJSONObject throws when the entry is not an object; that is caught below and
                // the script is skipped.
                ExecutionContext script = new ExecutionContext(this, context, name, scripts.getJSONObject(name));
                script.start();
                // The script is registered only after start() succeeds, so getScript never returns
                // a script that failed.
                this.scripts.put(name, script);
            } catch (Exception e) {
                Logger.logError(name, "script " + name + " not loaded", e);
            }
        }
    }

    /**
     * The data of an SDK event as the scripts' event data callbacks (registerCallback) give it: each callback gets
     * what the one before gave; a callback that gives null, or none at all, leaves the data as it is.
     */
    public final JSONObject getEventData(String eventType, JSONObject data) {
        JSONObject result = data;
        // Callbacks run in the map's iteration order, which is unspecified and need not match load
        // order.
        for (ExecutionContext script : this.scripts.values()) {
            JsonCallback callback = script.getCallback();
            if (callback == null) {
                continue;
            }
            try {
                JSONObject given = callback.handle(eventType, result);
                if (given != null) {
                    result = given;
                }
            } catch (Throwable throwable) {
                Logger.logError(script.getTag(), "event data callback failed for " + eventType, throwable);
            }
        }
        return result;
    }

    /** The script of the name once it is loaded and its main function has run, else null. */
    public final ExecutionContext getScript(String name) {
        return this.scripts.get(name);
    }
}
