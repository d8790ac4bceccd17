/*
 * Clears the receiver's connected flag first and then runs drainListeners, so isConnected returns
 * false during draining.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class DeactivateFirstTask extends Task {
    private ConnectivityTask task;

    DeactivateFirstTask(ConnectivityTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void execute() {
        task.receiver.setConnected(false);
        task.receiver.drainListeners();
    }
}
