/*
 * These methods are a bridge that reads field values through the ServiceHub field value reader.
 * createInstance and createInstances decode positional arguments into a class, instance, filter
 * config and optional fallback, then make a single reader call. queryFirst and queryAll wrap a
 * ProxyFactory query, together with the caller's request, context and arguments, in a FieldFilter.
 * They build a RequestConfig from that filter and search the target with it; the Value variants
 * then call get on the accessors found. readString chooses among a class lookup, a path read and a
 * single named read based on the argument types.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class ResultQuery extends ArgumentReader {

    /**
     * Argument 0 is the package list and argument 1 is the depth. The depth is unboxed into an
     * int, so a null depth throws.
     */
    public static ProxyFactory.Builder toPair(List<Object> args) {
        List packages = getArgument(args, 0, List.class);
        int depth = getArgument(args, 1, Integer.class);
        return new ProxyFactory.Builder(packages, depth);
    }

    public static Object createInstance(List<Object> args) {

        Class cls = null;
        Object instance = null;
        Object fallback = null;
        FieldFilterConfig config = null;

        // The accepted shapes are: 2 arguments as (Class or instance, config). 3 arguments as
        // (Class, config, fallback), (Class, instance, config) or (instance, config, fallback). 4
        // arguments as (Class, instance, config, fallback). Any other size leaves all four values
        // null and still calls readField. For example, (obj, cfg, "x") gives cls = obj.getClass()
        // and fallback "x".
        switch (args.size()) {
            case 2:
                if (args.get(0) instanceof Class) {
                    cls = getArgument(args, 0, Class.class);
                } else {
                    instance = getArgument(args, 0, Object.class);
                    // A null instance leaves cls null instead of throwing.
                    if (instance != null) {
                        cls = instance.getClass();
                    }
                }
                config = getArgument(args, 1, FieldFilterConfig.class);
                break;
            case 3:
                if (args.get(0) instanceof Class) {
                    cls = getArgument(args, 0, Class.class);

                    // When argument 0 is a Class, the type of argument 1 decides whether it is the
                    // config or the instance.
                    if (args.get(1) instanceof FieldFilterConfig) {
                        config = getArgument(args, 1, FieldFilterConfig.class);
                        fallback = getArgument(args, 2, Object.class);
                    } else {
                        instance = getArgument(args, 1, Object.class);
                        config = getArgument(args, 2, FieldFilterConfig.class);
                    }
                } else {
                    instance = getArgument(args, 0, Object.class);
                    if (instance != null) {
                        cls = instance.getClass();
                    }

                    config = getArgument(args, 1, FieldFilterConfig.class);
                    fallback = getArgument(args, 2, Object.class);
                }
                break;
            case 4:
                // With four arguments, the class and instance are taken as given; the class is not
                // derived from the instance.
                cls = getArgument(args, 0, Class.class);
                instance = getArgument(args, 1, Object.class);

                config = getArgument(args, 2, FieldFilterConfig.class);
                fallback = getArgument(args, 3, Object.class);
        }

        return ServiceHub.getInstance().getFieldValueReader().readField(cls, instance, config, fallback);
    }

    public static List<Object> createInstances(List<Object> args) {

        Class cls = null;
        Object instance = null;
        FieldFilterConfig config = null;

        // The shapes are the same as in createInstance without a fallback. With 3 arguments as
        // (Class, config, x) or (instance, config, x), the third argument is ignored. Sizes other
        // than 2 or 3 leave everything null.
        switch (args.size()) {
            case 2:
                if (args.get(0) instanceof Class) {
                    cls = getArgument(args, 0, Class.class);
                } else {
                    instance = getArgument(args, 0, Object.class);
                    if (instance != null) {
                        cls = instance.getClass();
                    }
                }
                config = getArgument(args, 1, FieldFilterConfig.class);
                break;
            case 3:
                if (args.get(0) instanceof Class) {
                    cls = getArgument(args, 0, Class.class);

                    if (args.get(1) instanceof FieldFilterConfig) {
                        config = getArgument(args, 1, FieldFilterConfig.class);
                    } else {
                        instance = getArgument(args, 1, Object.class);
                        config = getArgument(args, 2, FieldFilterConfig.class);
                    }
                } else {
                    instance = getArgument(args, 0, Object.class);
                    if (instance != null) {
                        cls = instance.getClass();
                    }

                    config = getArgument(args, 1, FieldFilterConfig.class);
                }
        }

        return ServiceHub.getInstance().getFieldValueReader().readFields(cls, instance, config);
    }

    @SuppressWarnings("unchecked")
    public <T> FieldGetter<T> queryFirst(Request request, ExecutionContext context, List<Object> args) {

        // Argument 0 is the search target, argument 1 the query, and argument 2 the extra
        // arguments forwarded to the event filter.
        Object target = getArgument(args, 0, Object.class);
        ProxyFactory query = getArgument(args, 1, ProxyFactory.class);
        List arguments = getListArgument(args, 2);
        FieldGetter result = null;
        if (query != null) {
            // The RequestConfig is built around the filter, so the search only returns fields the
            // event filter accepts for this request and context.
            final RequestConfig config = query.create(new ResultFilterFirst(query, request, context, arguments));
            result = ServiceHub.getInstance().getFieldValueReader().findFirst(target, config);
        }
        // The result is null when no query was given or nothing matched.
        return result;
    }

    public Object queryValue(Request request, ExecutionContext context, List<Object> args) {
        final FieldGetter accessor = queryFirst(request, context, args);
        // A missing accessor and a field whose value is null both come back as null.
        return accessor != null ? accessor.get() : null;
    }

    @SuppressWarnings("unchecked")
    public List<FieldGetter> queryAll(Request request, ExecutionContext context, List<Object> args) {

        Object target = getArgument(args, 0, Object.class);
        ProxyFactory query = getArgument(args, 1, ProxyFactory.class);
        List arguments = getListArgument(args, 2);
        List result = null;
        if (query != null) {
            final RequestConfig config = query.create(new ResultFilterAll(query, request, context, arguments));
            result = ServiceHub.getInstance().getFieldValueReader().findAll(target, config);
        }
        // The result is null when no query was given.
        return result;
    }

    public List<Object> queryAllValues(Request request, ExecutionContext context, List<Object> args) {
        final List<Object> result = new ArrayList<Object>();

        final List<FieldGetter> accessors = queryAll(request, context, args);
        // A null query gives an empty list. Null accessors are skipped, so the result can be
        // shorter than the accessor list.
        if (accessors == null) {
            return result;
        }
        for (final FieldGetter<Object> accessor : accessors) {
            if (accessor != null) {
                result.add(accessor.get());
            }
        }
        return result;
    }

    public static String readString(List<Object> args) {
        // A Class first means a lookup by name on that class. For an instance, a List second
        // argument is wrapped in a JSONArray and read as a path. A JSONArray is used as it is, and
        // anything else is read as a single name.
        if (args.get(0) instanceof Class) {
            return ServiceHub.getInstance().getFieldValueReader().lookup(getArgument(args, 0, Class.class), getArgument(args, 1, String.class));
        } else {
            final Object instance = getArgument(args, 0, Object.class);
            if (args.get(1) instanceof List) {
                return ServiceHub.getInstance().getFieldValueReader().readPath(instance, new JSONArray(getArgument(args, 1, List.class)));
            } else if (args.get(1) instanceof JSONArray) {
                return ServiceHub.getInstance().getFieldValueReader().readPath(instance, getArgument(args, 1, JSONArray.class));
            }

            return ServiceHub.getInstance().getFieldValueReader().readValue(instance, getArgument(args, 1, String.class));
        }
    }

}
