/*
 * Runs one step of the per-frame loop. While running is set, it calls onTreeChanged on a snapshot
 * of the listeners and then schedules itself again. On API 16 and later it reschedules through the
 * main Choreographer frame callback. On older versions it reposts with a 50 ms delay, about 20
 * calls per second. When running is false it clears the stored frame callback and stops.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Build;
import android.view.Choreographer;

import java.util.HashSet;

final class FrameTask extends Task {
    private FrameDispatcher dispatcher;

    FrameTask(FrameDispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    
    @Override
    public final void execute() {
        if (dispatcher.running) {
            for (TreeChangeCallback listener : (new HashSet<TreeChangeCallback>(dispatcher.listeners))) {
                listener.onTreeChanged();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (dispatcher.frameCallback == null) {
                    dispatcher.frameCallback = new FrameCallbackAdapter(this);
                }
                Choreographer.getInstance().postFrameCallback(dispatcher.frameCallback);
                return;
            }
            dispatcher.handler.postDelayed(this, 50);
            return;
        } else {
            dispatcher.frameCallback = null;
            return;
        }
    }
}
