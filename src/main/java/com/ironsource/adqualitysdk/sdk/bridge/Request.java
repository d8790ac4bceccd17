package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A scope of script variables. A name is looked up here and then in the parent scopes.
 */
public final class Request {
    private final Map<String, Object> variables;
    private final Request parent;
    private final String id;

    public Request(String id) {
        this(new HashMap<String, Object>(), null, id);
    }

    public Request(Request parent) {
        // A child scope keeps the script name of its parent.
        this(new HashMap<String, Object>(), parent, parent == null ? null : parent.id);
    }

    public Request(Map<String, Object> variables, Request parent) {
        // The map is copied, so later changes to the caller's map do not reach this scope.
        this(new HashMap<String, Object>(variables), parent, parent == null ? null : parent.id);
    }

    private Request(Map<String, Object> variables, Request parent, String id) {
        this.variables = variables;
        this.parent = parent;
        this.id = id;
    }

    /** The name of the script whose scopes these are. */
    public final String getId() {
        return this.id;
    }

    /** Declares the names in this scope, each with the value null. */
    public final void declare(List<String> names) {
        for (String name : names) {
            // Declaring a name again resets it to null.
            this.variables.put(name, null);
        }
    }

    /** Sets the variable in the nearest scope that declares it, else declares it in the outermost scope (the script's). */
    public final void put(String name, Object value) {
        Request scope = this;
        // The walk stops at the outermost scope, so an undeclared name is created there and not in
        // this scope.
        while (!scope.variables.containsKey(name) && scope.parent != null) {
            scope = scope.parent;
        }
        scope.variables.put(name, value);
    }

    /** The variable's value; throws when no scope declares the name. */
    public final Object lookup(String name) {
        for (Request scope = this; scope != null; scope = scope.parent) {
            // The check uses containsKey, not a null test, so a variable declared as null still
            // shadows outer scopes.
            if (scope.variables.containsKey(name)) {
                return scope.variables.get(name);
            }
        }
        throw new IllegalArgumentException("undefined name: " + name);
    }
}
