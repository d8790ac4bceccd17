package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holds a fixed value, and evaluating it always returns that value, whatever the request or
 * context.
 */
public class Constant<T> extends RuleSource {
    private T value;

    @Override
    public final Result evaluate(Request request, ExecutionContext executionContext) {
        return new Result(this.value);
    }

    @Override
    public String toString() {
        // A null value prints as "null".
        return this.value + "";
    }

    public Constant(T t, Endpoint endpoint) {
        super(endpoint);
        this.value = t;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Constants of different subclasses are never equal, even when their values match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Constant constant = (Constant) obj;
        T t = this.value;
        Object t2 = constant.value;
        // Two null values count as equal.
        return t != null ? t.equals(t2) : t2 == null;
    }

    @Override
    public int hashCode() {
        T t = this.value;
        if (t != null) {
            return t.hashCode();
        }
        // A null value hashes to 0, which keeps hashCode consistent with equals.
        return 0;
    }
}
