package com.ironsource.adqualitysdk.sdk.bridge;

/** Broadcast actions of the SDK's own events. */
public final class EventType {
    /**
     * Senders and receivers must match this action string exactly.
     */
    public static final String SESSION_EVENT = "com.ironsource.adqualitysdk.SESSION_EVENT";

    private EventType() {
    }
}
