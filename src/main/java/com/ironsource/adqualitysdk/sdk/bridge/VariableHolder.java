/*
 * Evaluates an assignment node by resolving its right-hand side and writing that value into the
 * request under the identifier's name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * An assignment {@code name = value}; its result is the assigned value.
 */
public final class VariableHolder extends RuleSource {
    private Identifier identifier;
    private RuleSource value;

    public VariableHolder(Identifier identifier, RuleSource value, Endpoint location) {
        super(location);
        this.identifier = identifier;
        this.value = value;
    }

    public final Identifier getIdentifier() {
        return this.identifier;
    }

    @Override
    public final Result evaluate(Request request, ExecutionContext executionContext) {
        // Resolved before the store, so in x = x + 1 the right side reads the old x.
        Object assigned = this.value.resolve(request, executionContext).getValue();
        // Overwrites any earlier value under that name.
        request.put(this.identifier.getName(), assigned);
        return new Result(assigned);
    }

    @Override
    public final String toString() {
        return this.identifier + " = " + this.value;
    }
}
