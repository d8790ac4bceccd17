/*
 * Resolves reflective methods from script arguments: index 0 is a Class, or an object whose
 * runtime class is used, and index 1 is a MethodFilter passed to MethodResolver.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodFinder extends ArgumentReader {
    public static Method findMethod(List<Object> args) {
        MethodFilter filter = getArgument(args, 1, MethodFilter.class);
        // A Class at index 0 is searched directly; any other value takes the getClass path, where
        // a null element throws NullPointerException.
        boolean isClass = args.get(0) instanceof Class;
        if (isClass) {
            return MethodResolver.findMethod(getArgument(args, 0, Class.class), filter);
        }
        return MethodResolver.findMethod(getArgument(args, 0, Object.class).getClass(), filter);
    }

    public static List<Method> findMethods(List<Object> args) {
        MethodFilter filter = getArgument(args, 1, MethodFilter.class);
        boolean isClass = args.get(0) instanceof Class;
        if (isClass) {
            return MethodResolver.findMethods(getArgument(args, 0, Class.class), filter);
        }
        return MethodResolver.findMethods(getArgument(args, 0, Object.class).getClass(), filter);
    }

    public static MethodFilter.Builder createBuilder() {
        return new MethodFilter.Builder();
    }
}
