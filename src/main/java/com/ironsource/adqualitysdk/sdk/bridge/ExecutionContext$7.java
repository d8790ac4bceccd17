package com.ironsource.adqualitysdk.sdk.bridge;

final class ExecutionContext$7 extends Task {
    private Task task;

    ExecutionContext$7(Task task) {
        this.task = task;
    }

    @Override
    public final void execute() {
        HandlerExecutor.postToBackground(this.task);
    }
}
