/*
 * These static entry points take a positional argument list, unpack it with getArgument from
 * ArgumentReader, and pass field lookups to the shared field finder from ServiceHub. The first
 * argument is either a Class to search or an object whose runtime class is searched. findFields on
 * an object calls FieldFinder.collectFields directly instead of going through the service.
 * getFieldRegistry returns a builder for the FieldFilterConfig values the other lookups take as
 * their filter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Exposes Java reflection methods.
 */
public final class FieldLookup extends ArgumentReader {

    /**
     * Find single field.
     */
    public static Field findField(List<Object> args) {
        // Argument 0 is the class to search and argument 1 is the filter; both must be present.
        final Class type = getArgument(args, 0, Class.class);
        final FieldFilterConfig config = getArgument(args, 1, FieldFilterConfig.class);
        return ServiceHub.getInstance().getFieldFinder().findFieldByConfig(type, config);
    }

    /**
     * Get list of Field descriptors.
     *
     * <br><br>
     * looks for all available fields in given object / class.
     */
    public static List<Field> findFields(List<Object> args) {
        // args.get(0) runs before any size check, so an empty list throws here. A Class with no
        // second argument falls through to the empty list at the end.
        if (args.get(0) instanceof Class) {
            if (args.size() > 1) {
                final Class type = getArgument(args, 0, Class.class);
                final FieldFilterConfig config = getArgument(args, 1, FieldFilterConfig.class);
                return ServiceHub.getInstance().getFieldFinder().findAllFields(type, config);
            }
        } else {
            final Object obj = getArgument(args, 0, Object.class);
            // When only the object is given, the flag defaults to false.
            final boolean inherited = args.size() > 1 ? getArgument(args, 1, Boolean.class) : false;
            // The runtime class of the object is searched, so a null object throws at getClass().
            final Field[] fields = FieldFinder.collectFields(obj.getClass(), inherited, -1, null);

            // A null result from collectFields becomes the empty list below rather than null.
            // Arrays.asList returns a fixed-size view of the array, so callers cannot add to it.
            if (fields != null) {
                return Arrays.asList(fields);
            }
        }
        return new ArrayList<Field>();
    }

    /**
     * Find single field.
     */
    public static Field findFieldOf(List<Object> args) {
        if (args.get(0) instanceof Class) {
            final Class type = getArgument(args, 0, Class.class);
            // The runtime type of argument 1 picks the lookup. For example, (Foo.class,
            // String.class) goes to findFieldByType, and (Foo.class, config) goes to
            // findFieldByConfig.
            if (args.get(1) instanceof Class) {
                final Class targetClass = getArgument(args, 1, Class.class);
                return ServiceHub.getInstance().getFieldFinder().findFieldByType(type, targetClass);
            } else {
                final FieldFilterConfig config = getArgument(args, 1, FieldFilterConfig.class);
                return ServiceHub.getInstance().getFieldFinder().findFieldByConfig(type, config);
            }
        } else {
            // For an object, argument 1 must be a Class, and the match runs against
            // obj.getClass().
            final Object obj = getArgument(args, 0, Object.class);
            final Class targetClass = getArgument(args, 1, Class.class);
            return ServiceHub.getInstance().getFieldFinder().findFieldByType(obj.getClass(), targetClass);
        }
    }

    /**
     * Find single field.
     */
    public static Field findFieldByName(List<Object> args) {
        final Class type = getArgument(args, 0, Class.class);
        // The string goes to findFieldByTypeName as a type name to match.
        final String typeName = getArgument(args, 1, String.class);
        return ServiceHub.getInstance().getFieldFinder().findFieldByTypeName(type, typeName);
    }

    /**
     * Each call returns a new builder from FieldFinder.newBuilder.
     */
    public static FieldFilterConfig.FieldFilterBuilder getFieldRegistry() {
        return FieldFinder.newBuilder();
    }
}
