/*
 * One shared public static offset, with a final lock object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class RotateDecodeState {
    public static final Object lock = new Object();
    public static int offset;
}
