package com.ironsource.adqualitysdk.sdk;

import android.util.Log;

/** How much the SDK writes to the device log: each level also writes every level above it in this list. */
public enum ISAdQualityLogLevel {
    /**
     * Integer.MAX_VALUE is above every Log priority, so NONE allows nothing.
     */
    NONE(Integer.MAX_VALUE),
    ERROR(Log.ERROR),
    WARNING(Log.WARN),
    INFO(Log.INFO),
    DEBUG(Log.DEBUG),
    VERBOSE(Log.VERBOSE);

    private final int priority;

    ISAdQualityLogLevel(int priority) {
        this.priority = priority;
    }

    /** Whether a message of the given android.util.Log priority is written under this level. */
    public boolean allows(int logPriority) {
        // INFO (4) allows Log.WARN (5) and Log.ERROR (6) but not Log.DEBUG (3).
        return logPriority >= priority;
    }
}
