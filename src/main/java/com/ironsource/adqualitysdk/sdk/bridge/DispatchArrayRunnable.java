package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class DispatchArrayRunnable extends Task {
    private SendEventsRunnable parentTask;
    private JSONObject outputEvent;

    DispatchArrayRunnable(final SendEventsRunnable sendEventsRunnable, final JSONObject outputEvent) {
        super();
        this.parentTask = sendEventsRunnable;
        this.outputEvent = outputEvent;
    }

    @Override
    public final void execute() {
        this.parentTask.callback.onEventGenerated(this.outputEvent);
    }
}
