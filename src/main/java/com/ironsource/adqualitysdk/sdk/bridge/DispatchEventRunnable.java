/*
 * Hands an event object built by a GenerateEventTask to that task's callback, so the callback runs
 * on whichever thread executes this task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class DispatchEventRunnable extends Task {
    private GenerateEventTask parentTask;
    private JSONObject outputEvent;

    DispatchEventRunnable(final GenerateEventTask parentTask, final JSONObject outputEvent) {
        super();
        this.parentTask = parentTask;
        this.outputEvent = outputEvent;
    }

    @Override
    public final void execute()  {
        this.parentTask.callback.onEventGenerated(this.outputEvent);
    }
}
