package com.ironsource.adqualitysdk.sdk.bridge;

/** On the main thread: a network's entry was not accepted for tracking, so it is released. */
final class TrackingFallbackTask extends Task {
    private final TrackingTask owner;

    TrackingFallbackTask(TrackingTask owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Reads owner's adEntry when the task runs, not when it was built.
        owner.adEntry.release();
    }
}
