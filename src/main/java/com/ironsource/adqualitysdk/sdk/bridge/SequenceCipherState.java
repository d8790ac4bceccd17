/*
 * Shared static scratch fields, with one final lock object for synchronizing on them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class SequenceCipherState {
    public static final Object lock = new Object();
    public static int position;
    public static byte key;
    public static char current;
    public static char previous;
    public static int count;
}
