/*
 * Adapts a plain Runnable to the Task type, so that executing the task simply runs it on whichever
 * thread calls execute.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RunnableWrapperTask extends Task {

    private Runnable runnable;

    RunnableWrapperTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        runnable.run();
    }

}
