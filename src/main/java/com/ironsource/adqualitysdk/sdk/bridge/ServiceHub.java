package com.ironsource.adqualitysdk.sdk.bridge;

/** The SDK's reflection services: the field search and the field value reader. */
public final class ServiceHub {
    /**
     * Created eagerly; every caller gets this one hub.
     */
    private static final ServiceHub INSTANCE = new ServiceHub();

    private final FieldFinder fieldFinder = new FieldFinder();
    /**
     * The reader is built on this hub's own finder, so both share one FieldFinder.
     */
    private final FieldValueReader fieldValueReader = new FieldValueReader(this.fieldFinder);

    public static ServiceHub getInstance() {
        return INSTANCE;
    }

    public final FieldFinder getFieldFinder() {
        return this.fieldFinder;
    }

    public final FieldValueReader getFieldValueReader() {
        return this.fieldValueReader;
    }
}
