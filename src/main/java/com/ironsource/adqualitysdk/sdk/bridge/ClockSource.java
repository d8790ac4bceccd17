package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashSet;
import java.util.Set;

/** Keeps which connectors (providers) were loaded and since when; it is started by the first one. */
public final class ClockSource {
    private final Set<String> tracked = new HashSet<String>();
    private long startTime;

    public synchronized boolean isStarted() {
        return startTime != 0L;
    }

    public synchronized void trackOnce(String name) {
        // Only the first new name sets startTime, since 0 means not started. Repeated names and
        // later names leave it as it is.
        if (tracked.add(name) && startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
    }
}
