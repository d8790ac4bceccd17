package com.ironsource.adqualitysdk.sdk.bridge;

final class DeactivateFirstTask extends Task {
    private ConnectivityTask task;

    DeactivateFirstTask(ConnectivityTask receiver) {
        super();
        task = receiver;
    }

    @Override
    public final void execute() {
        task.receiver.setConnected(false);
        task.receiver.drainListeners();
    }
}
