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
        boolean b0 = (dispatcher.onReceive == null);
        if (b0) {
            dispatcher.onReceive = new ActivityStateCallback(this);
            ActivityTracker.getInstance().addCallback(dispatcher.onReceive);
            boolean b1 = dispatcher.generic;
            if (!b1) {
                boolean b2 = (new HashSet(dispatcher.listeners)).isEmpty();
                if (!b2) {
                    dispatcher.generic = true;
                    dispatcher.handler.post(new FrameTask(dispatcher));
                }
            }
        }
    }
}
