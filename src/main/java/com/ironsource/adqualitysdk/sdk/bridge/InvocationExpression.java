/*
 * Base of the call nodes. It keeps the interned name and the argument nodes as an array, evaluates
 * the arguments into a fresh list, and bases equality and hashing on the concrete class, the name
 * and the argument nodes, element by element.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the call nodes: the called name and the argument expressions.
 */
public abstract class InvocationExpression extends RuleSource {
    private String name;
    private RuleSource[] parts;

    public InvocationExpression(String name, List<RuleSource> args, Endpoint location) {
        super(location);
        this.name = StringInterner.intern(name);
        // A null argument list becomes an empty array, so a call with no arguments evaluates to an
        // empty list.
        this.parts = args == null ? new RuleSource[0] : args.toArray(new RuleSource[0]);
    }

    public final String getName() {
        return this.name;
    }

    /** The argument nodes. */
    public final Object[] getParts() {
        // Returns the internal array itself; writing into it changes the node.
        return this.parts;
    }

    /** The values of the arguments, in a list that the caller may change. */
    public final List<Object> evaluateArguments(Request request, ExecutionContext executionContext) {
        List<Object> values = new ArrayList<Object>(this.parts.length);
        for (RuleSource part : this.parts) {
            // Arguments are evaluated left to right, each fully before the next, and only their
            // values are kept.
            values.add(part.resolve(request, executionContext).getValue());
        }
        return values;
    }

    abstract String describe(Object[] parts);

    @Override
    public String toString() {
        return describe(getParts());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Nodes of different subclasses are never equal, even with the same name and arguments.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        InvocationExpression other = (InvocationExpression) obj;
        return this.name.equals(other.name) && Arrays.equals(this.parts, other.parts);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal nodes hash alike.
        return this.name.hashCode() * 31 + Arrays.hashCode(this.parts);
    }
}
