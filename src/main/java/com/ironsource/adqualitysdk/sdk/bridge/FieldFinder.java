/*
 * Finds fields of a class by reflection, either by type-name prefix or by a FieldFilterConfig.
 * getFieldsFor supplies the candidate fields, a ConfigMatcher filters them, and accepted fields
 * are made accessible. The single-result methods share one scratch list, config and matcher under
 * the FieldFinder class lock, and return the first accepted field or null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldFinder {

    /**
     * Scratch list reused by the single-result lookups; it is cleared first so only the current
     * search's hits are read.
     */
    private List<Field> foundFields;
    private ConfigMatcher matcher;
    private FieldFilterConfig config;

    public final Field findFieldByTypeName(final Class<?> objectClass, final String typeName) {
        synchronized (FieldFinder.class) {
            if (foundFields == null) {
                foundFields = new ArrayList<>();
            }
            foundFields.clear();

            // This matcher never gets init, so its config is null and getFieldsFor reads only
            // declared fields; the prefix test ignores case, so "java.util" accepts a
            // java.util.HashMap field.
            addMatchingFields(objectClass, new ConfigMatcher() {
                @Override
                public boolean accept(Field field) {
                    return field.getType()
                            .getName()
                            .toLowerCase()
                            .startsWith(typeName.toLowerCase());
                }
            }, foundFields);

            if (!foundFields.isEmpty()) {
                return foundFields.get(0);
            }
        }
        return null;
    }

    public final <T> Field findFieldByType(Class<?> objectClass, Class<T> fieldType) {
        synchronized (FieldFinder.class) {
            // One config is reused and only its type changes, so these lookups keep the
            // constructor defaults: exact type, no skip, no superclasses.
            if (config == null) {
                config = new FieldFilterConfig();
            }

            config.setFieldType(fieldType);
            return findFieldByConfig(objectClass, config);
        }
    }

    public final Field findFieldByConfig(Class<?> objectClass, FieldFilterConfig config) {
        synchronized (FieldFinder.class) {
            if (foundFields == null) {
                foundFields = new ArrayList<>();
            }

            foundFields.clear();

            searchFields(objectClass, config, foundFields);

            if (!foundFields.isEmpty()) {
                return foundFields.get(0);
            }
        }

        return null;
    }

    public final List<Field> findAllFields(Class<?> objectClass, FieldFilterConfig config) {
        // A fresh list keeps every accepted field; with skip count 2 the first two matches are
        // left out and all later ones returned.
        List<Field> results = new ArrayList<>();

        searchFields(objectClass, config, results);

        return results;
    }

    private void searchFields(Class<?> objectClass, FieldFilterConfig config, List<Field> result) {
        synchronized (FieldFinder.class) {
            if (matcher == null) {
                matcher = new ConfigMatcher();
            }

            // The matcher is shared, so init must run before each search to load the config and
            // restart the skip counter.
            matcher.init(config);

            addMatchingFields(objectClass, matcher, result);
        }
    }

    public static FieldFilterConfig.FieldFilterBuilder newBuilder() {
        return new FieldFilterConfig.FieldFilterBuilder();
    }

    public static Field[] collectFields(Class<?> cls, boolean searchSuperclass, int superclassDepth, List<String> allowedPackages) {
        // Climbs to the nearest class passing the package check; if none does, the result is
        // empty.
        while (cls != null && !ReflectUtils.isInAllowedPackage(cls, allowedPackages)) {
            cls = cls.getSuperclass();
        }

        Field[] fields = new Field[0];
        if (cls != null) {
            Field[] tempFields = new Field[0];
            Field[] publicFields = new Field[0];

            try {
                tempFields = cls.getDeclaredFields();
            } catch (Error ignored) {}

            try {
                publicFields = cls.getFields();
            } catch (Error ignored) {}

            fields = ReflectUtils.concatFields(tempFields, publicFields);

            if (!searchSuperclass) {
                return fields;
            }

            cls = cls.getSuperclass();

            // The loop stops when depth equals superclassDepth, so 2 adds two superclasses, 0
            // none, and -1 walks to the hierarchy's top.
            int depth = 0;
            while (cls != null && depth != superclassDepth) {
                try {
                    fields = ReflectUtils.concatFields(fields, cls.getDeclaredFields());
                } catch (Error ignored) {}

                try {
                    fields = ReflectUtils.concatFields(fields, cls.getFields());
                } catch (Error ignored) {}

                cls = cls.getSuperclass();
                depth++;
            }
        }

        return fields;
    }


    private void addMatchingFields(Class<?> cls, ConfigMatcher matcher, List<Field> result) {
        Field[] fields = getFieldsFor(cls, matcher.getConfig());
        for (Field field : fields) {
            if (matcher.accept(field)) {
                field.setAccessible(true);

                result.add(field);
            }
        }
    }

    /**
     * Superclass search uses collectFields with no package list; otherwise declared fields are
     * read, falling back to public fields on an Error.
     */
    private static Field[] getFieldsFor(Class<?> cls, FieldFilterConfig config) {
        if (config != null && config.isSearchSuperclasses()) {
            return collectFields(cls, config.isSearchSuperclasses(), config.getSuperclassDepth(), null);
        }

        try {
            return cls.getDeclaredFields();
        } catch (Error ignored) {
            return cls.getFields();
        }
    }


    class ConfigMatcher {
        private int remaining;
        private FieldFilterConfig config;

        private ConfigMatcher() {
        }

        public final void init(FieldFilterConfig config) {
            this.config = config;
            remaining = config.getSkipCount();
        }

        public final FieldFilterConfig getConfig() {
            return config;
        }

        public boolean accept(Field field) {
            // A field must carry every required modifier bit and none of the excluded bits;
            // excluded types compare by exact class.
            if (config == null ||
                    (field.getModifiers() & config.getRequiredModifiers()) != config.getRequiredModifiers() ||
                    (field.getModifiers() & config.getExcludedModifiers()) != 0) {
                return false;
            }

            if (config.getExcludedTypes().contains(field.getType())) {
                return false;
            }

            // With exactType false, a field typed ArrayList passes a List filter.
            boolean matches = config.isExactType()
                    ? field.getType().equals(config.getFieldType())
                    : config.getFieldType().isAssignableFrom(field.getType());

            // Matching fields are skipped until the remaining count reaches zero
            if (matches) {
                if (remaining == 0) {
                    return true;
                }
                remaining--;
            }

            return false;
        }
    }
}
