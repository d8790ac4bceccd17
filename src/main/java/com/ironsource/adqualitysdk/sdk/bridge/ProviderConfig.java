package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A script function defined in JSON: {@code {"params": ["a", "b"], "body": "script text"}}. A call runs the
 * body in a scope below the script's own, with the parameters bound to the arguments.
 */
public final class ProviderConfig implements ScriptFunction {
    private final String source;
    private final String name;
    private final String[] params;
    private final ChainedHandler body;

    public ProviderConfig(String source, String name, JSONObject json) {
        this.source = source;
        this.name = name;
        // A null JSON object or a missing "params" array gives a function that takes no
        // parameters.
        JSONArray names = json == null ? null : json.optJSONArray("params");
        this.params = new String[names == null ? 0 : names.length()];
        for (int i = 0; i < this.params.length; i++) {
            this.params[i] = names.optString(i);
        }
        // The body is parsed once, here, so a syntax error throws from the constructor. A missing
        // body parses as an empty script.
        this.body = ScriptParser.parse(source + "." + name, json == null ? "" : json.optString("body"));
    }

    @Override
    public final Result call(Request request, ExecutionContext executionContext, List<Object> args) {
        Map<String, Object> bound = new HashMap<String, Object>();
        for (int i = 0; i < this.params.length; i++) {
            // Missing arguments bind to null and extra arguments are dropped.
            bound.put(this.params[i], i < args.size() ? args.get(i) : null);
        }
        // The new scope's parent is the script's scope, not the caller's request, so the body
        // never sees the caller's locals.
        Result result = this.body.execute(new Request(bound, executionContext.getRequest()), executionContext);
        // A fresh Result clears the return flag, so a return inside the body does not also end the
        // caller's block.
        return new Result(result.getValue());
    }

    @Override
    public final String getDescription() {
        return this.source + "." + this.name;
    }
}
