/*
 * One shared static int count plus a final lock to synchronize on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class FlagState {

    public static final Object lock = new Object();
    public static int count;
}
