package com.ironsource.adqualitysdk.sdk.bridge;

final class ExecutionContext$7 extends Task {
    private QueuedTask task;

    ExecutionContext$7(QueuedTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        HandlerExecutor.postToBackground(this.task);
    }
}
