/*
 * Three shared public static counters, plus a final lock object beside them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class RotationDecodeState {
    public static final Object lock = new Object();
    public static int counterA;
    public static int counterB;
    public static int counterC;
}
