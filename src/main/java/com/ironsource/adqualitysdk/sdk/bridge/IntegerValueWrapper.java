package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Constant node holding an {@code Integer} value.
 */
public final class IntegerValueWrapper extends Constant<Integer> {
    /**
     * The value and endpoint are passed to Constant as given.
     */
    public IntegerValueWrapper(Integer value, Endpoint endpoint) {
        super(value, endpoint);
    }
}
