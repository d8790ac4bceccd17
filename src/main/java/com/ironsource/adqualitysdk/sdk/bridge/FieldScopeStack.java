/*
 * Keeps a stack of field lists; add and remove touch only the top list, and the constructor pushes
 * the first one.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldScopeStack {
    private List<List<Field>> scopes = new ArrayList<>();
    private int depth = -1;

    
    public FieldScopeStack() {
        push();
    } 

    final void add(Field field) {
        scopes.get(depth).add(field); 
    }

    final void remove(Field field) {
        scopes.get(depth).remove(field); 
    }

    /**
     * Inserting at the new depth keeps depth equal to the last index.
     */
    final void push() {
        ++depth;
        scopes.add(depth, new ArrayList<Field>());
    } 

    final void pop() {
        scopes.remove(depth); 
        --depth;
    }

    final List<List<Field>> getScopes() {
        return scopes;
    }
}
