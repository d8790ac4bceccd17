package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** A function that scripts call: a script's own function or a native one of the registry. */
public interface ScriptFunction {
    /**
     * args are positional. request is the scope the call is made from.
     */
    Result call(Request request, ExecutionContext executionContext, List<Object> args);

    String getDescription();
}
