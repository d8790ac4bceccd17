/*
 * Returns the value given at construction from every get call, unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class SimpleGetter<T> implements Getter<T> {
    private T value;

    public SimpleGetter(T value) {
        this.value = value;
    }

    @Override
    public final T get() {
        return value;
    }
}
