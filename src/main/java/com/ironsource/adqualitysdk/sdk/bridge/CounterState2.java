package com.ironsource.adqualitysdk.sdk.bridge;

public final class CounterState2 {
    public static final Object lock = new Object();
    public static int index;
}
