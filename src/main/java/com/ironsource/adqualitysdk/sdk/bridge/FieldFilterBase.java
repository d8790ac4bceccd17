/*
 * Holds the field-filter settings for required and excluded modifiers and for superclass search.
 * Subclasses extend reset to clear their own state too, and the final getters hand the values to
 * matching code.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class FieldFilterBase extends ArgumentReader {

    /**
     * Bit masks compared against Field.getModifiers(); zero imposes no constraint.
     */
    protected int requiredModifiers;
    protected int excludedModifiers;
    protected boolean searchSuperclasses;
    protected int superclassDepth;

    protected void reset() {
        requiredModifiers = 0;
        excludedModifiers = 0;
        searchSuperclasses = false;
        superclassDepth = 0;
    }

    public final int getRequiredModifiers() {
        return requiredModifiers;
    }

    public final int getExcludedModifiers() {
        return excludedModifiers;
    }

    public final boolean isSearchSuperclasses() {
        return searchSuperclasses;
    }

    public final int getSuperclassDepth() {
        return superclassDepth;
    }

    public static abstract class BaseFilterSupport extends ArgumentReader {
    }
}
