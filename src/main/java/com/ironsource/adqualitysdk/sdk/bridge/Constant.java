/*
 * Holds a fixed value that evaluate wraps in a new Result on every call, ignoring the request and
 * context. toString, equals and hashCode depend only on that value, and equals also requires the
 * exact same runtime class, so a BooleanConstant never equals a DoubleConstant.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class Constant<T> extends RuleSource {
    private T value;

    @Override
    public final Result evaluate(Request request, ExecutionContext executionContext) {
        return new Result(this.value);
    }

    @Override
    public String toString() {
        return this.value + "";
    }

    public Constant(T value, Endpoint endpoint) {
        super(endpoint);
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Constant constant = (Constant) obj;
        T value = this.value;
        Object otherValue = constant.value;
        // Two null values count as equal; otherwise the stored value's own equals decides.
        return value != null ? value.equals(otherValue) : otherValue == null;
    }

    @Override
    public int hashCode() {
        T value = this.value;
        if (value != null) {
            return value.hashCode();
        }
        // A null value hashes to 0, which keeps hashing consistent with equals treating two nulls
        // as equal.
        return 0;
    }
}
