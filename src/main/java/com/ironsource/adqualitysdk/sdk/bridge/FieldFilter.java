package com.ironsource.adqualitysdk.sdk.bridge;

/** Picks the fields that a walk over an object's fields yields. */
public interface FieldFilter {
    /**
     * Return true to yield the field. The walk still descends into the field's value either way.
     */
    boolean test(FieldGetter field);
}
