package com.ironsource.adqualitysdk.sdk.bridge;

/** A unit of work posted to the SDK's main or background thread: what its hook throws is reported, not thrown into the thread. */
public abstract class Task implements Runnable {

    @Override
    public final void run() {
        // Every Throwable, Errors too, is caught and reported with false, so none leaves run.
        try {
            execute();
        } catch (Throwable throwable) {
            ErrorReporter.report("Task", getClass().getName(), throwable, false);
        }
    }

    public abstract void execute() throws Exception;
}
