/*
 * Supplies one value of type T on demand through get.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface Getter<T> {

    T get();
}
