package com.ironsource.adqualitysdk.sdk.bridge;

/** The SDK's reflection services: the field search and the field value reader. */
public final class ServiceHub {
    private static final ServiceHub INSTANCE = new ServiceHub();

    private final FieldFinder cache = new FieldFinder();
    private final FieldValueReader filters = new FieldValueReader(this.cache);

    public static ServiceHub getInstance() {
        return INSTANCE;
    }

    public final FieldFinder getCache() {
        return this.cache;
    }

    public final FieldValueReader getFilters() {
        return this.filters;
    }
}
