package com.ironsource.adqualitysdk.sdk.bridge;

/** A status code that a script gives a profile. */
public final class ResultCode {
    private final int code;

    private ResultCode(int code) {
        this.code = code;
    }

    public static ResultCode fromCode(int code) {
        // Each call makes a new instance, so compare getCode() values, not references.
        return new ResultCode(code);
    }

    public final Integer getCode() {
        return Integer.valueOf(this.code);
    }
}
