/*
 * A lock and two counters, index and charIndex, shared by a decoder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CharRotationState {
    public static final Object lock = new Object();
    public static int index;
    public static int charIndex;
}
