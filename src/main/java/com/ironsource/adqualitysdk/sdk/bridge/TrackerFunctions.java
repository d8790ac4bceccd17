/*
 * Three factory methods each wrap a script's ExecutionContext in a new ScriptEventCallback and
 * hand it to a private adapter. The adapters, one per tracker base type, forward every event
 * unchanged to that callback. The session registry is a single static instance made when the class
 * loads.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Script functions of the trackers: the SDK's tracker registry, and the adapters that hand a tracker's events to
 * the calling script's functions of the events' names (onPageEvent, onLoadEvent, ...), on the main thread.
 */
public final class TrackerFunctions {
    /**
     * Created once at class load; every getSessionRegistry call returns this same object, so
     * whatever state it keeps is shared across the whole SDK.
     */
    private static final SessionRegistry SESSION_REGISTRY = new SessionRegistry();

    public static SessionRegistry getSessionRegistry() {
        return SESSION_REGISTRY;
    }

    /**
     * Each call builds a fresh callback and adapter and caches nothing, so two calls with the same
     * context give two independent adapters that both reach that context's script.
     */
    public static WebViewActivityAdapter createWebViewActivityAdapter(ExecutionContext context) {
        return new ScriptWebViewActivityAdapter(new ExecutionContext.ScriptEventCallback(context));
    }

    public static WebViewViewAdapter createWebViewViewAdapter(ExecutionContext context) {
        return new ScriptWebViewViewAdapter(new ExecutionContext.ScriptEventCallback(context));
    }

    public static ActivityViewAdapter createActivityViewAdapter(ExecutionContext context) {
        return new ScriptActivityViewAdapter(new ExecutionContext.ScriptEventCallback(context));
    }

    /**
     * Forwards all eight event hooks of WebViewActivityAdapter to the script callback with the
     * arguments in the same order; it adds no filtering, threading or error handling of its own.
     */
    private static final class ScriptWebViewActivityAdapter extends WebViewActivityAdapter {
        private final BridgeCallback script;

        ScriptWebViewActivityAdapter(BridgeCallback script) {
            this.script = script;
        }

        @Override
        public final void onPageEvent(JSONObject json, Object view, Object target) {
            script.onPageEvent(json, view, target);
        }

        @Override
        public final void onLoadEvent(JSONObject json, Object view, Object target) {
            script.onLoadEvent(json, view, target);
        }

        /**
         * The WithData hooks carry one extra object between view and target; the order here
         * matches BridgeCallback's parameters, and swapping them would hand the script the wrong
         * objects.
         */
        @Override
        public final void onLoadEventWithData(JSONObject json, Object view, Object data, Object target) {
            script.onLoadEventWithData(json, view, data, target);
        }

        @Override
        public final void onErrorEvent(JSONObject json, Object view, Object target) {
            script.onErrorEvent(json, view, target);
        }

        /**
         * Load, visibility and state events each come in a plain and a WithData form, and each
         * form goes to its own callback method rather than a shared one.
         */
        @Override
        public final void onVisibilityEvent(JSONObject json, Object view, Object target) {
            script.onVisibilityEvent(json, view, target);
        }

        @Override
        public final void onVisibilityEventWithData(JSONObject json, Object view, Object data, Object target) {
            script.onVisibilityEventWithData(json, view, data, target);
        }

        @Override
        public final void onStateEvent(JSONObject json, Object view, Object target) {
            script.onStateEvent(json, view, target);
        }

        @Override
        public final void onStateEventWithData(JSONObject json, Object view, Object data, Object target) {
            script.onStateEventWithData(json, view, data, target);
        }
    }

    /**
     * Same forwarding as the activity adapter, over the WebViewViewAdapter base type; when a hook
     * is added or changed, the three adapters need the same edit to stay in step.
     */
    private static final class ScriptWebViewViewAdapter extends WebViewViewAdapter {
        private final BridgeCallback script;

        ScriptWebViewViewAdapter(BridgeCallback script) {
            this.script = script;
        }

        @Override
        public final void onPageEvent(JSONObject json, Object view, Object target) {
            script.onPageEvent(json, view, target);
        }

        @Override
        public final void onLoadEvent(JSONObject json, Object view, Object target) {
            script.onLoadEvent(json, view, target);
        }

        @Override
        public final void onLoadEventWithData(JSONObject json, Object view, Object data, Object target) {
            script.onLoadEventWithData(json, view, data, target);
        }

        @Override
        public final void onErrorEvent(JSONObject json, Object view, Object target) {
            script.onErrorEvent(json, view, target);
        }

        @Override
        public final void onVisibilityEvent(JSONObject json, Object view, Object target) {
            script.onVisibilityEvent(json, view, target);
        }

        @Override
        public final void onVisibilityEventWithData(JSONObject json, Object view, Object data, Object target) {
            script.onVisibilityEventWithData(json, view, data, target);
        }

        @Override
        public final void onStateEvent(JSONObject json, Object view, Object target) {
            script.onStateEvent(json, view, target);
        }

        @Override
        public final void onStateEventWithData(JSONObject json, Object view, Object data, Object target) {
            script.onStateEventWithData(json, view, data, target);
        }
    }

    /**
     * Third copy of the forwarding, over ActivityViewAdapter; its eight bodies are identical to
     * those of the two adapters above.
     */
    private static final class ScriptActivityViewAdapter extends ActivityViewAdapter {
        private final BridgeCallback script;

        ScriptActivityViewAdapter(BridgeCallback script) {
            this.script = script;
        }

        @Override
        public final void onPageEvent(JSONObject json, Object view, Object target) {
            script.onPageEvent(json, view, target);
        }

        @Override
        public final void onLoadEvent(JSONObject json, Object view, Object target) {
            script.onLoadEvent(json, view, target);
        }

        @Override
        public final void onLoadEventWithData(JSONObject json, Object view, Object data, Object target) {
            script.onLoadEventWithData(json, view, data, target);
        }

        @Override
        public final void onErrorEvent(JSONObject json, Object view, Object target) {
            script.onErrorEvent(json, view, target);
        }

        @Override
        public final void onVisibilityEvent(JSONObject json, Object view, Object target) {
            script.onVisibilityEvent(json, view, target);
        }

        @Override
        public final void onVisibilityEventWithData(JSONObject json, Object view, Object data, Object target) {
            script.onVisibilityEventWithData(json, view, data, target);
        }

        @Override
        public final void onStateEvent(JSONObject json, Object view, Object target) {
            script.onStateEvent(json, view, target);
        }

        @Override
        public final void onStateEventWithData(JSONObject json, Object view, Object data, Object target) {
            script.onStateEventWithData(json, view, data, target);
        }
    }
}
