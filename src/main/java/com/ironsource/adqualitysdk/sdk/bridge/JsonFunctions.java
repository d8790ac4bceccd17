/*
 * Bridges JSON operations for calls that pass a positional argument list. Merge and clone forward
 * to JsonUtils with an optional trailing Boolean flag, while getJson and setJson read and replace
 * the JSON held by the given ExecutionContext.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

public final class JsonFunctions extends ArgumentReader {

    public static Object mergeJson(List<Object> args) {
        // When no third argument is given, the flag defaults to true. This function returns null
        // whatever the merge does.
        JsonUtils.mergeObjectsFiltered(getArgument(args, 0, JSONObject.class),
                getArgument(args, 1, JSONObject.class),
                args.size() > 2 ? getArgument(args, 2, Boolean.class) : true
        );
        return null;
    }

    public static JSONObject cloneJson(List<Object> args) {
        return JsonUtils.copyObjectFiltered(getArgument(args, 0, JSONObject.class),
                args.size() > 1 ? getArgument(args, 1, Boolean.class) : true
        );
    }

    public static JSONObject getJson(ExecutionContext context) {
        return context.getJson();
    }

    public static Object setJson(ExecutionContext context, List<Object> args) {
        context.setJson(getArgument(args, 0, JSONObject.class));
        return null;
    }
}
