package com.ironsource.adqualitysdk.sdk.bridge;

public final class CharCipherState {
    public static final Object state = new Object();
    public static int cipherIndex;
    public static int wordIndex;
}
