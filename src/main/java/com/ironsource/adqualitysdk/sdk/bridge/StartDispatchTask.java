/*
 * On its first execution for a dispatcher, registers an ActivityStateCallback with ActivityTracker
 * and starts the frame loop if listeners are already waiting. Later executions do nothing, because
 * activityCallback is then already set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashSet;

final class StartDispatchTask extends Task {
    final FrameDispatcher dispatcher;
    StartDispatchTask(FrameDispatcher receiver) {
        super();
        dispatcher = receiver;
    }

    
    @Override
    public final void execute() {
        if (dispatcher.activityCallback == null) {
            dispatcher.activityCallback = new ActivityStateCallback(this);
            ActivityTracker.getInstance().addCallback(dispatcher.activityCallback);
            if (!dispatcher.running) {
                if (!new HashSet(dispatcher.listeners).isEmpty()) {
                    dispatcher.running = true;
                    dispatcher.handler.post(new FrameTask(dispatcher));
                }
            }
        }
    }
}
