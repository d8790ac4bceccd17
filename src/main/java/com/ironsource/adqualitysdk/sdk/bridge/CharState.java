/*
 * Shared static scratch fields, with one final lock object for synchronizing access to them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CharState {

    public static char delimiter;
    public static byte flags;
    public static char separator;
    public static int length;
    public static int index;
    public static final Object lock = new Object();
}
