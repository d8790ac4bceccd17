package com.ironsource.adqualitysdk.sdk.bridge;

/** On the main thread: a network's connector has loaded; the clock records it (and starts with the first one). */
final class ClockSourceTask extends Task {
    private final ClockSource clockSource;
    private final String packageName;
    private final AdEntry adEntry;
    private final boolean secure;

    ClockSourceTask(ClockSource clockSource, String packageName, AdEntry adEntry, boolean secure) {
        this.clockSource = clockSource;
        this.packageName = packageName;
        this.adEntry = adEntry;
        this.secure = secure;
    }

    @Override
    public void execute() {
        // A repeated package name changes nothing, so running this task twice for one connector
        // records it once.
        clockSource.trackOnce(packageName);
    }
}
