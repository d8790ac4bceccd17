package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Post-increment: stores value + 1 under the identifier's name and returns the old value.
 */
public final class IncrementOperator extends RuleSource {

    private Identifier identifier;

    public IncrementOperator(Identifier identifier, Endpoint endpoint) {
        super(endpoint);
        this.identifier = identifier;
    }

    @Override
    public final Result evaluate(Request request, ExecutionContext executionContext) {
        Result result = identifier.resolve(request, executionContext);
        Number number = result.getNumber();
        // intValue() truncates, so a Long is narrowed to int and 2.7 becomes 3, not 3.7.
        request.put(identifier.getName(), number.intValue() + 1);
        // The pre-increment result is returned, as in i++.
        return result;
    }
}
