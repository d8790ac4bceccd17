package com.ironsource.adqualitysdk.sdk.bridge;

public final class CounterState3 {
    public static final Object lock = new Object();
    public static int offset;
}
