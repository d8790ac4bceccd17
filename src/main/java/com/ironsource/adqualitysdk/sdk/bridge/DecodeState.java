/*
 * Static scratch fields shared across the whole process; concurrent users must hold lock or they
 * overwrite each other's values.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static int length;
    public static int position;
    public static int counterA;
    public static int counterB;
    public static char counterC;
    public static char current;
    public static int rotation;
}
