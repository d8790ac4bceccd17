package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * How {@link FieldValueReader} walks an object's fields: the filter that picks fields, the packages whose
 * classes are walked (all when empty), the depth to which field values are walked in turn, and bounds:
 * height is the depth at which a field is found (the object's own fields are at 0), width a field's index
 * within its object and size the number of fields found. A field counts when each of its numbers lies within
 * [min, max); an "unlimited" bound is not applied. "enabled" adds the fields of the superclasses.
 */
public final class RequestConfig {
    private FieldFilter filter;
    private List<String> packages;
    private int depth;
    private int minHeight;
    /**
     * Max bounds start at Integer.MAX_VALUE and min bounds at 0, so an unset bound never excludes
     * a field.
     */
    private int maxHeight = Integer.MAX_VALUE;
    private int minWidth;
    private int maxWidth = Integer.MAX_VALUE;
    private int minSize;
    private int maxSize = Integer.MAX_VALUE;
    /**
     * When an unlimited flag is set, its min/max pair is ignored entirely.
     */
    private boolean unlimitedHeight;
    private boolean unlimitedWidth;
    private boolean unlimitedMaxSize;
    private boolean unlimitedMinSize;
    private boolean enabled;

    private RequestConfig() {
    }

    /**
     * Filter, packages and depth are not copied; build sets them on every config it makes.
     */
    private RequestConfig(RequestConfig other) {
        this.minHeight = other.minHeight;
        this.maxHeight = other.maxHeight;
        this.minWidth = other.minWidth;
        this.maxWidth = other.maxWidth;
        this.minSize = other.minSize;
        this.maxSize = other.maxSize;
        this.unlimitedHeight = other.unlimitedHeight;
        this.unlimitedWidth = other.unlimitedWidth;
        this.unlimitedMaxSize = other.unlimitedMaxSize;
        this.unlimitedMinSize = other.unlimitedMinSize;
        this.enabled = other.enabled;
    }

    final FieldFilter getFilter() {
        return this.filter;
    }

    final List<String> getPackages() {
        return this.packages;
    }

    final int getDepth() {
        return this.depth;
    }

    final boolean isEnabled() {
        return this.enabled;
    }

    final boolean fitsHeight(int height) {
        // The range is half-open. With minHeight 1 and maxHeight 3, heights 1 and 2 count and
        // height 3 does not.
        return this.unlimitedHeight || (height >= this.minHeight && height < this.maxHeight);
    }

    final boolean fitsWidth(int width) {
        return this.unlimitedWidth || (width >= this.minWidth && width < this.maxWidth);
    }

    /** Whether the count-th found field (from 0) is skipped. */
    final boolean skips(int count) {
        // With minSize 2, the found fields 0 and 1 are skipped and field 2 is the first kept.
        return !this.unlimitedMinSize && count < this.minSize;
    }

    /** Whether the walk has found all the fields it may. */
    final boolean isFull(int found) {
        // With maxSize 5, the walk is full once 5 fields are found.
        return !this.unlimitedMaxSize && found >= this.maxSize;
    }

    public static final class Builder {
        private final RequestConfig config = new RequestConfig();
        private ScriptFunction handler;

        public final void setMaxHeight(int value) {
            this.config.maxHeight = value;
        }

        public final void setMinHeight(int value) {
            this.config.minHeight = value;
        }

        public final void setUnlimitedHeight(boolean value) {
            this.config.unlimitedHeight = value;
        }

        public final void setMaxWidth(int value) {
            this.config.maxWidth = value;
        }

        public final void setMinWidth(int value) {
            this.config.minWidth = value;
        }

        public final void setUnlimitedWidth(boolean value) {
            this.config.unlimitedWidth = value;
        }

        public final void setMaxSize(int value) {
            this.config.maxSize = value;
        }

        public final void setMinSize(int value) {
            this.config.minSize = value;
        }

        public final void setUnlimitedMaxSize(boolean value) {
            this.config.unlimitedMaxSize = value;
        }

        public final void setUnlimitedMinSize(boolean value) {
            this.config.unlimitedMinSize = value;
        }

        public final void setEnabled(boolean value) {
            this.config.enabled = value;
        }

        /** The script function that also picks the fields (it is the filter's handler). */
        public final void setHandler(ScriptFunction handler) {
            this.handler = handler;
        }

        /** A config of the bounds set so far, for one walk. */
        public final RequestConfig build(FieldFilter filter, List<String> packages, int depth) {
            // The builder's config is copied, so later setter calls do not change configs that
            // were already built.
            RequestConfig built = new RequestConfig(this.config);
            built.filter = filter;
            built.packages = packages;
            built.depth = depth;
            return built;
        }
    }
}
