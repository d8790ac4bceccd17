/*
 * Decides whether a field qualifies for an event. An optional matcher checks the field's declared
 * type (as a subtype or exactly) or its current value, and an optional script function then has
 * the final say. Builder sets both parts on one instance. accepts applies the matcher first, so
 * the handler never runs for a field the matcher rejects.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class EventFilter {
    private ClassMatcher matcher;
    private ScriptFunction handler;

    public static final class Builder {
        private EventFilter filter = new EventFilter();

        /**
         * Each type method replaces any earlier matcher, so only the last of subtypeOf, exactType
         * or instanceOf takes effect.
         */
        public final EventFilter.Builder subtypeOf(Class cls) {
            this.filter.matcher = new SubtypeMatcher(cls);
            return this;
        }

        public final EventFilter.Builder exactType(Class cls) {
            this.filter.matcher = new ExactTypeMatcher(cls);
            return this;
        }

        public final EventFilter.Builder instanceOf(Class cls) {
            this.filter.matcher = new InstanceMatcher(cls);
            return this;
        }

        public final EventFilter.Builder withHandler(ScriptFunction handler) {
            this.filter.handler = handler;
            return this;
        }

        /**
         * Returns the builder's own instance, so calls made after build still change that filter.
         */
        public final EventFilter build() {
            return this.filter;
        }
    }

    public final boolean accepts(FieldGetter field, Request request, ExecutionContext executionContext, List<Object> args) {
        if (this.matcher != null && !this.matcher.matches(field)) {
            return false;
        }
        if (this.handler == null) {
            return true;
        }
        // The handler gets a copy of args with the field prepended, leaving the caller's list
        // untouched, and the truthiness of its result is the answer.
        List handlerArgs = new ArrayList(args);
        handlerArgs.add(0, field);
        return this.handler.call(request, executionContext, handlerArgs).isTruthy();
    }

    abstract static class ClassMatcher {
        private Class type;

        abstract boolean matches(FieldGetter field);

        ClassMatcher(Class cls) {
            this.type = cls;
        }

        final Class getType() {
            return this.type;
        }
    }

    static final class SubtypeMatcher extends ClassMatcher {
        SubtypeMatcher(Class cls) {
            super(cls);
        }

        @Override
        public final boolean matches(FieldGetter field) {
            // Compares the declared type, so a field declared as ArrayList passes
            // subtypeOf(List.class).
            return getType().isAssignableFrom(field.getField().getType());
        }
    }

    static final class ExactTypeMatcher extends ClassMatcher {
        ExactTypeMatcher(Class cls) {
            super(cls);
        }

        @Override
        public final boolean matches(FieldGetter field) {
            return getType().equals(field.getField().getType());
        }
    }

    static final class InstanceMatcher extends ClassMatcher {
        InstanceMatcher(Class cls) {
            super(cls);
        }

        @Override
        final boolean matches(FieldGetter field) {
            // Checks the field's current value rather than its declared type, and a null value
            // never matches.
            return getType().isInstance(field.get());
        }
    }
}
