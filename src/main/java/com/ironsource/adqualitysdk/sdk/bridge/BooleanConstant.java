/*
 * Holds a fixed Boolean that each evaluation returns unchanged inside a Result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class BooleanConstant extends Constant<Boolean> {
    public BooleanConstant(Boolean value, Endpoint endpoint) {
        super(value, endpoint);
    }
}
