/*
 * Holds a fixed Double that each evaluation returns unchanged inside a Result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DoubleConstant extends Constant<Double> {
    public DoubleConstant(Double value, Endpoint endpoint) {
        super(value, endpoint);
    }
}
