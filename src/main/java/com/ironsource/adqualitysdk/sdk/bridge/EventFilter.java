package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class EventFilter {
    private ClassMatcher matcher;
    private ScriptFunction handler;

    public static final class Builder {
        private EventFilter filter = new EventFilter();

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

        public final EventFilter build() {
            return this.filter;
        }
    }

    public final boolean accepts(FieldGetter fieldAccessor, Request request, ExecutionContext executionContext, List<Object> list) {
        if (this.matcher != null && !this.matcher.matches(fieldAccessor)) {
            return false;
        }
        if (this.handler == null) {
            return true;
        }
        List handlerArgs = new ArrayList(list);
        handlerArgs.add(0, fieldAccessor);
        return this.handler.call(request, executionContext, handlerArgs).isTruthy();
    }

    abstract static class ClassMatcher {
        private Class type;

        abstract boolean matches(FieldGetter fieldAccessor);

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
        public final boolean matches(FieldGetter fieldAccessor) {
            return getType().isAssignableFrom(fieldAccessor.getField().getType());
        }
    }

    static final class ExactTypeMatcher extends ClassMatcher {
        ExactTypeMatcher(Class cls) {
            super(cls);
        }

        @Override
        public final boolean matches(FieldGetter fieldAccessor) {
            return getType().equals(fieldAccessor.getField().getType());
        }
    }

    static final class InstanceMatcher extends ClassMatcher {
        InstanceMatcher(Class cls) {
            super(cls);
        }

        @Override
        final boolean matches(FieldGetter fieldAccessor) {
            return getType().isInstance(fieldAccessor.get());
        }
    }
}
