/*
 * Finds methods on a class that satisfy a MethodFilter, and walks a parent chain of per-class
 * configuration for names, creatives, rules and providers. A search builds a new matcher for each
 * call, gathers candidate methods from the class alone or from the class and its superclasses, and
 * keeps those the matcher accepts. The chain lookups first consult this resolver's PlacementConfig
 * and then defer to each parent in turn, so the nearest definition wins.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MethodResolver {

    /**
     * Must be set before any instance lookup; the no-argument constructor leaves it null, and the
     * name, list and lookup methods dereference it.
     */
    private PlacementConfig classInfo;
    /**
     * Null marks the root of the chain and ends every upward walk.
     */
    private MethodResolver parent;

    /**
     * Find single method that matches filter.
     */
    public static Method findMethod(Class clazz, MethodFilter filter) {
        // Gathers every match and returns the first, so which method wins depends on reflection
        // order, which Java does not specify, and on the skip count.
        List<Method> methods = new ArrayList<Method>();
        collectMethods(clazz, filter, methods);

        if (!methods.isEmpty()) {
            return methods.get(0);
        } else {
            return null;
        }
    }

    /**
     * Find all methods that matches filter.
     */
    public static List<Method> findMethods(Class clazz, MethodFilter filter) {
        ArrayList<Method> methods = new ArrayList<Method>();
        collectMethods(clazz, filter, methods);
        return methods;
    }

    private static void collectMethods(Class clazz, MethodFilter filter, List<Method> result) {
        // A new matcher per search means the skip count starts afresh on every findMethod or
        // findMethods call.
        MethodMatcher matcher = new MethodMatcher();
        matcher.setFilter(filter);

        collectMatches(clazz, matcher, result);
    }

    private static void collectMatches(Class clazz, MethodMatcher matcher, List<Method> result) {
        List<Method> methods;
        MethodFilter filter = matcher.getFilter();
        // A null filter falls through to the declared-methods branch; the matcher then rejects
        // every method, so the result is empty.
        if (filter != null && filter.isSearchSuperclasses()) {
            methods = getMethodsUpHierarchy(clazz, filter.isSearchSuperclasses(), filter.getSuperclassDepth());
        } else {
            methods = Arrays.asList(clazz.getDeclaredMethods());
        }

        for (Method m : methods) {
            if (matcher.matches(m)) {
                result.add(m);
            }
        }
    }

    private static List<Method> getMethodsUpHierarchy(Class clazz,
                                                      boolean upHierarchy,
                                                      int depth) {
        Method[] methods = new Method[]{};

        if (clazz != null) {
            // The class's declared methods and its public methods, including inherited public
            // ones, are joined before any superclass is visited.
            methods = ReflectUtils.concatMethods(clazz.getDeclaredMethods(), clazz.getMethods());
            if (!upHierarchy) {
                return Arrays.asList(methods);
            }
            clazz = clazz.getSuperclass();
            int count = 0;
            // Depth counts superclasses beyond the class itself: 0 stops at the class, 2 adds its
            // parent and grandparent, and -1 never equals count, so the walk runs to the root.
            while (clazz != null && count != depth) {
                methods = ReflectUtils.concatMethods(
                        ReflectUtils.concatMethods(methods, clazz.getDeclaredMethods()),
                        clazz.getMethods());
                clazz = clazz.getSuperclass();

                count++;
            }
        }
        return Arrays.asList(methods);
    }


    /**
     * Constructor for the root class
     */
    public MethodResolver() {
    }

    public MethodResolver(PlacementConfig classInfo, MethodResolver parent) {
        this.classInfo = classInfo;
        this.parent = parent;
    }


    /**
     * Gets the class name for the built-in class.
     *
     * @return the class name
     */
    public final String getName() {
        // Throws NullPointerException on a resolver built with the no-argument constructor, since
        // classInfo is then null.
        return classInfo.getSourceName();
    }

    public final MethodResolver getParent() {
        return parent;
    }

    /**
     * Gets the names for this class (from the current class up to the base class).
     *
     * @return the names
     */
    public final List<String> getAllNames() {
        // Names from this level come first and the parent's follow, recursively; duplicates are
        // kept.
        List<String> names = new ArrayList<String>(classInfo.getExcludedIds());
        if (parent != null) {
            names.addAll(parent.getAllNames());
        }
        return names;
    }

    public final List<AdCreative> getAllFields() {
        // Same ordering as getAllNames: this level's creatives, then each ancestor's in turn.
        List<AdCreative> fields = new ArrayList<AdCreative>(classInfo.getCreatives());
        if (parent != null) {
            fields.addAll(parent.getAllFields());
        }
        return fields;
    }

    public final FieldRule findField(String fieldName) {
        MethodResolver info = this;
        FieldRule field;
        // Walks from this resolver towards the root and returns the first rule found under the
        // name; if no level has it, the final null is returned.
        do {
            field = info.classInfo.getRules().get(fieldName);
            if (field != null) {
                return field;
            }
            info = info.parent;
        } while (info != null);

        return field;
    }

    public final ScriptFunction findMethodInfo(String methodName) {
        MethodResolver info = this;
        ScriptFunction method;
        do {
            // Mirrors findField, but reads the providers map; a nearer level's entry hides any
            // ancestor's entry of the same name.
            method = info.classInfo.getProviders().get(methodName);
            if (method != null) {
                return method;
            }
            info = info.parent;
        } while (info != null);

        return method;
    }

    static final class MethodMatcher {
        private MethodFilter filter;
        /**
         * Counts down the matches still to be passed over; it is seeded from the filter's skip
         * count in setFilter and shared across all matches() calls on this matcher.
         */
        private int remaining;

        private MethodMatcher() {
        }

        public final void setFilter(MethodFilter filter) {
            this.filter = filter;
            // setFilter must run before matches, since it both supplies the criteria and resets
            // the skip countdown.
            this.remaining = filter.getSkipCount();
        }

        public final MethodFilter getFilter() {
            return filter;
        }

        public final boolean matches(Method m) {
            if (filter == null) {
                return false;
            }
            // Every required bit must be present: with required 9 (PUBLIC | STATIC), a method with
            // modifiers 1 fails because 1 & 9 is 1, not 9.
            if ((m.getModifiers() & filter.getRequiredModifiers()) != filter
                    .getRequiredModifiers()) {
                return false;
            }

            if ((m.getModifiers() & filter.getExcludedModifiers()) != 0) {
                return false;
            }

            List<Class> excludedReturnTypes = filter.getExcludedReturnTypes();

            if (excludedReturnTypes.contains(m.getReturnType())) {
                return false;
            }

            // The parameter count check and the explicit type list are independent, so both must
            // agree when both are set.
            Class[] parameterTypes = m.getParameterTypes();

            if (filter.getParamCount() != -1 && filter.getParamCount() != parameterTypes.length) {
                return false;
            }

            List<Class> filterParameterTypes = filter.getParameterTypes();

            if (filterParameterTypes != null) {
                if (filterParameterTypes.size() != parameterTypes.length) {
                    return false;
                }

                for (int i = 0; i < filterParameterTypes.size(); i++) {
                    if (!filterParameterTypes.get(i).equals(parameterTypes[i])) {
                        return false;
                    }
                }
            }

            if (filter.getReturnType() != null) {
                // With exact matching, a method returning Integer fails a filter for Number.
                // Without it the else branch accepts it, since Number.isAssignableFrom(Integer) is
                // true.
                if (filter.isExactReturnType() && !m.getReturnType().equals(filter.getReturnType())) {
                    return false;
                } else if (!filter.getReturnType().isAssignableFrom(m.getReturnType())) {
                    return false;
                }
            }
            // as FieldFinder's ConfigMatcher does, matching methods are skipped until the remaining count reaches zero
            if (remaining == 0) {
                return true;
            }

            remaining--;
            return false;
        }
    }
}
