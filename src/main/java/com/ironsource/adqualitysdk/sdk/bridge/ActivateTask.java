/*
 * Marks the task's receiver as connected before calling onConnected on each listener, so any
 * isConnected call made from onConnected already returns true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ActivateTask extends Task {
    private ConnectivityTask task;

    ActivateTask(ConnectivityTask task) {
        super();
        this.task = task;
    }


    @Override
    public final void execute() {
        task.receiver.setConnected(true);
        task.receiver.notifyListeners();
    }
}
