package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The outcome of evaluating a node: its value and the flags by which a statement tells the blocks
 * and loops around it to return, break or continue.
 */
public final class Result {
    private Object value;
    private boolean returned;
    private boolean broken;
    private boolean continued;

    public Result(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    /** The value as a number: a Character counts as its code, anything else that is no Number fails. */
    public final Number getNumber() {
        // A char counts as its code: 'A' gives 65.
        if (this.value instanceof Character) {
            return Integer.valueOf(((Character) this.value).charValue());
        }
        // A null value is returned as null, not 0, so callers must handle null.
        if (this.value instanceof Number || this.value == null) {
            return (Number) this.value;
        }
        throw new ClassCastException(this.value.getClass().getName() + " is not a number: " + this.value);
    }

    /** The truth test of conditions: null, false, 0 and "" are false, every other value is true. */
    public final boolean isTruthy() {
        if (this.value == null) {
            return false;
        }
        if (this.value instanceof Boolean) {
            return ((Boolean) this.value).booleanValue();
        }
        if (this.value instanceof Number) {
            // Both 0 and -0.0 are false. NaN != 0 holds, so NaN counts as true.
            return ((Number) this.value).doubleValue() != 0;
        }
        if (this.value instanceof CharSequence) {
            // An empty string is false, while " " is true.
            return ((CharSequence) this.value).length() != 0;
        }
        return true;
    }

    /** Sets the return flag. */
    public final void setReturn(boolean returned) {
        this.returned = returned;
    }

    /**
     * This changes the result itself and returns it, so the flag can be set and returned in one
     * step.
     */
    public final Result withReturn(boolean returned) {
        this.returned = returned;
        return this;
    }

    public final boolean isReturn() {
        return this.returned;
    }

    /** Sets the break flag. */
    public final void markBreak() {
        this.broken = true;
    }

    public final boolean isBreak() {
        return this.broken;
    }

    /** Sets the continue flag. */
    public final void markContinue() {
        this.continued = true;
    }

    public final boolean isContinue() {
        return this.continued;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
