/*
 * Wraps one field of one owner object so that its current value is read by reflection each time
 * get is called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

/** A field of an object: reads the field's current value. */
public final class FieldGetter<T> implements Getter<T> {
    private final Object owner;
    private final Field field;

    public FieldGetter(Object owner, Field field) {
        this.owner = owner;
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        try {
            // The field is made accessible on every read so that private fields can be read too,
            // and any exception here returns null instead of propagating.
            this.field.setAccessible(true);
            return (T) this.field.get(this.owner);
        } catch (Exception e) {
            return null;
        }
    }

    public final Field getField() {
        return this.field;
    }
}
