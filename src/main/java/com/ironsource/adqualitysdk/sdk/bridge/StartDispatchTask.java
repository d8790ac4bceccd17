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
        boolean b0 = (dispatcher.activityCallback == null);
        if (b0) {
            dispatcher.activityCallback = new ActivityStateCallback(this);
            ActivityTracker.getInstance().addCallback(dispatcher.activityCallback);
            boolean b1 = dispatcher.running;
            if (!b1) {
                boolean b2 = (new HashSet(dispatcher.listeners)).isEmpty();
                if (!b2) {
                    dispatcher.running = true;
                    dispatcher.handler.post(new FrameTask(dispatcher));
                }
            }
        }
    }
}
