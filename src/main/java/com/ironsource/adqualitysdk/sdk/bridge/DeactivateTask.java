/*
 * Runs drainListeners before clearing the connected flag, the reverse of DeactivateFirstTask, so
 * the old value stays visible while draining.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class DeactivateTask extends Task {
    private ConnectivityTask task;

    DeactivateTask(ConnectivityTask task) {
        super();
        this.task = task;
    }


    @Override
    public final void execute() {
        task.receiver.drainListeners();
        task.receiver.setConnected(false);
    }
}
