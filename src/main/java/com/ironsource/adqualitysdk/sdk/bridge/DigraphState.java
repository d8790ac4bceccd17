package com.ironsource.adqualitysdk.sdk.bridge;

// Shared scratch state for the digraph string decoder.

public final class DigraphState {
    public static int col1;
    public static int col2;
    public static char charB;
    public static char charA;
    public static int index;
    public static int row1;
    public static int row2;
    /**
     * Every field is shared by all decodes, so callers hold this lock for the whole decode.
     */
    public static final Object lock = new Object();
}
