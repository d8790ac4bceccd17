/*
 * Evaluates a call node: the arguments are evaluated first, then the name is looked up as a script
 * callback and, failing that, as a registry handler, and the found function is run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * A plain call {@code f(args)}: a function of the script, else a function of the registry.
 */
public final class FunctionCall extends InvocationExpression {

    public FunctionCall(String name, List<RuleSource> args, Endpoint location) {
        super(name, args, location);
    }

    @Override
    public final Result evaluate(Request request, ExecutionContext executionContext) {
        List<Object> args = evaluateArguments(request, executionContext);
        // Script callbacks are looked up first, so a script function shadows a registry function
        // of the same name.
        ScriptFunction function = executionContext.findCallback(getName());
        if (function == null) {
            function = executionContext.getRegistry().getHandlers().find(getName());
        }
        if (function == null) {
            String location = describe();
            // The location text is appended only when describe() gives a non-empty string.
            throw new IllegalArgumentException("no function " + getName() + (location.isEmpty() ? "" : " " + location));
        }
        return function.call(request, executionContext, args).withReturn(false);
    }

    @Override
    final String describe(Object[] parts) {
        return getName() + "(" + joinParts(parts) + ")";
    }
}
