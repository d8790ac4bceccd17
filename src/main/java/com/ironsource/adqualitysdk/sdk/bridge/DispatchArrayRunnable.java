/*
 * Delivers an event object built by a SendEventsRunnable to that task's callback when executed;
 * SendEventsRunnable queues it with HandlerExecutor.runOnMainThread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class DispatchArrayRunnable extends Task {
    private SendEventsRunnable parentTask;
    private JSONObject outputEvent;

    DispatchArrayRunnable(final SendEventsRunnable parentTask, final JSONObject outputEvent) {
        super();
        this.parentTask = parentTask;
        this.outputEvent = outputEvent;
    }

    @Override
    public final void execute() {
        this.parentTask.callback.onEventGenerated(this.outputEvent);
    }
}
