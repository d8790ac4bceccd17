/*
 * Keeps the four strings passed to the constructor in final fields and returns each one unchanged
 * through its own getter. Null values are stored as given, and nothing here checks or combines
 * them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** What a script run was started for: its id, type, name and method. */
public final class CallInfoHolder {
    private final String callId;
    private final String callType;
    private final String callName;
    private final String callMethod;

    public CallInfoHolder(String callId, String callType, String callName, String callMethod) {
        this.callId = callId;
        this.callType = callType;
        this.callName = callName;
        this.callMethod = callMethod;
    }

    public final String getCallId() {
        return this.callId;
    }

    public final String getCallType() {
        return this.callType;
    }

    public final String getCallName() {
        return this.callName;
    }

    public final String getCallMethod() {
        return this.callMethod;
    }
}
