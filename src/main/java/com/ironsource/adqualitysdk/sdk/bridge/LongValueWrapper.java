package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Constant node holding a {@code Long} value.
 */
public final class LongValueWrapper extends Constant<Long> {
    /**
     * The value and endpoint are passed to Constant as given.
     */
    public LongValueWrapper(Long value, Endpoint endpoint) {
        super(value, endpoint);
    }
}
