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
        request.put(identifier.getName(), step(number, 1));
        // The pre-increment result is returned, as in i++.
        return result;
    }

    // The number plus delta, of the number's own type (int, long or double), as the other arithmetic nodes keep it.
    static Number step(Number number, int delta) {
        if (number instanceof Double) {
            return number.doubleValue() + delta;
        }
        if (number instanceof Long) {
            return number.longValue() + delta;
        }
        return number.intValue() + delta;
    }
}
