package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/** Reads the values of objects' fields: by a filter config, by name, along a path of names, or by a walk. */
public final class FieldValueReader {
    private final FieldFinder finder;

    FieldValueReader(FieldFinder finder) {
        this.finder = finder;
    }

    /** The value of the first field of the class that the config matches, read from the instance (null: static), else the fallback. */
    public final Object readField(Class cls, Object instance, FieldFilterConfig config, Object fallback) {
        Field field = this.finder.findFieldByConfig(cls, config);
        // A missing field, a failed read and a null value all give the fallback.
        Object value = field == null ? null : read(field, instance);
        return value != null ? value : fallback;
    }

    /** The values of all the fields of the class that the config matches. */
    public final List<Object> readFields(Class cls, Object instance, FieldFilterConfig config) {
        List<Object> values = new ArrayList<Object>();
        for (Field field : this.finder.findAllFields(cls, config)) {
            values.add(read(field, instance));
        }
        return values;
    }

    /** The first field that the walk over the object finds, or null. */
    public final FieldGetter findFirst(Object object, RequestConfig config) {
        List<FieldGetter> found = new ArrayList<FieldGetter>();
        // The one-element array is a match counter shared across the whole recursion. The identity
        // map makes each object be visited once even when it appears in a cycle.
        walk(object, config, 0, found, new int[1], new IdentityHashMap<Object, Boolean>(), true);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The fields that the walk over the object finds. */
    public final List<FieldGetter> findAll(Object object, RequestConfig config) {
        List<FieldGetter> found = new ArrayList<FieldGetter>();
        walk(object, config, 0, found, new int[1], new IdentityHashMap<Object, Boolean>(), false);
        return found;
    }

    /** A static field's value as text, or null (e.g. a BuildConfig's version). */
    public final String lookup(Class cls, String name) {
        return text(readNamed(cls, null, name));
    }

    /** The value at the end of a path of field names, as text, or null. */
    public final String readPath(Object object, JSONArray path) {
        return text(follow(object, path));
    }

    /** A field's value of the object, as text, or null. */
    public final String readValue(Object object, String name) {
        return object == null ? null : text(readNamed(object.getClass(), object, name));
    }

    /** The texts of the items at the end of a path of field names (one text if it is no list), at most count of them when count > 0. */
    public final List<String> readPathItems(Object object, List path, int count) {
        Object end = follow(object, new JSONArray(path));
        List<String> texts = new ArrayList<String>();
        if (end instanceof Collection) {
            for (Object item : (Collection) end) {
                texts.add(text(item));
            }
        } else if (end != null && end.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(end); i++) {
                texts.add(text(Array.get(end, i)));
            }
        } else if (end != null) {
            texts.add(text(end));
        }
        // For example, 5 items with count 3 give the first 3, and count 0 or less gives all 5. The
        // shorter result is a view backed by the full list.
        return count > 0 && texts.size() > count ? texts.subList(0, count) : texts;
    }

    private static Object follow(Object object, JSONArray path) {
        Object current = object;
        // Stops at the first null link, so a missing name anywhere on the path gives null.
        for (int i = 0; i < path.length() && current != null; i++) {
            current = readNamed(current.getClass(), current, path.optString(i));
        }
        return current;
    }

    private static Object readNamed(Class cls, Object instance, String name) {
        // Searches up the superclass chain. The first declaration found wins, so a subclass field
        // hides a superclass field with the same name.
        for (Class c = cls; c != null; c = c.getSuperclass()) {
            try {
                return read(c.getDeclaredField(name), instance);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Object read(Field field, Object instance) {
        try {
            field.setAccessible(true);
            // Static fields ignore the instance. An instance field read with a null instance fails
            // and gives null.
            return field.get(Modifier.isStatic(field.getModifiers()) ? null : instance);
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /** Returns true when the walk is to stop. */
    private static boolean walk(Object object, RequestConfig config, int height, List<FieldGetter> found, int[] count,
                                Map<Object, Boolean> seen, boolean first) {
        // A null object or one already seen returns false, so the walk moves on to the sibling
        // values instead of stopping.
        if (object == null || seen.put(object, Boolean.TRUE) != null) {
            return false;
        }
        Field[] fields = FieldFinder.collectFields(object.getClass(), config.isEnabled(), -1, config.getPackages());
        List<Object> values = new ArrayList<Object>();
        for (int width = 0; width < fields.length; width++) {
            Field field = fields[width];
            // width is the index in the fields array, and static fields still use up an index.
            if (Modifier.isStatic(field.getModifiers()) || !config.fitsWidth(width)) {
                continue;
            }
            FieldGetter accessor = new FieldGetter(object, field);
            // The counter rises only for fields that pass both the height check and the filter. So
            // skips sees the ordinal of each match across the whole walk, and this order of checks
            // must be kept.
            if (config.fitsHeight(height) && config.getFilter().test(accessor) && !config.skips(count[0]++)) {
                found.add(accessor);
                // In first mode the walk stops at the first match; otherwise it stops once the
                // config says enough are found.
                if (first || config.isFull(found.size())) {
                    return true;
                }
            }
            Object value = accessor.get();
            // Descends only into non-null values of non-primitive fields whose class is outside
            // java.*, so strings, boxed numbers and JDK collections are never walked.
            if (value != null && !field.getType().isPrimitive() && !value.getClass().getName().startsWith("java.")) {
                values.add(value);
            }
        }
        // All fields of this object are tested before any child is walked. The root is height 0,
        // and children are walked only while the height is below the depth.
        if (height < config.getDepth()) {
            for (Object value : values) {
                // A stop deep in the walk ends every level above it.
                if (walk(value, config, height + 1, found, count, seen, first)) {
                    return true;
                }
            }
        }
        return false;
    }
}
