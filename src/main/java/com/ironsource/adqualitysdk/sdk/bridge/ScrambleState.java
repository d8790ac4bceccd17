/*
 * One shared public static count, with a final lock object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ScrambleState {
    public static final Object lock = new Object();
    public static int count;
}
