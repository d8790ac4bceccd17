package com.ironsource.adqualitysdk.sdk.bridge;

// Substitution tables of a hidden-string decoder (IntArrayOps.substituteWord): empty, they hold no data.
public final class CipherTables {
    public static CipherTables instance = new CipherTables();

    /**
     * Four tables of 256 entries each. The field is public and mutable, and so is the shared
     * instance.
     */
    public int[][] tables = new int[4][256];
}
