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
        if (dispatcher.onReceive == null) {
            dispatcher.onReceive = new ActivityStateCallback(this);
            ActivityTracker.getInstance().addCallback(dispatcher.onReceive);
            if (!dispatcher.generic) {
                if (!new HashSet(dispatcher.listeners).isEmpty()) {
                    dispatcher.generic = true;
                    dispatcher.handler.post(new FrameTask(dispatcher));
                }
            }
        }
    }
}
