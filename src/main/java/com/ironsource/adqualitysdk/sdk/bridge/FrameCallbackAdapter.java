/*
 * Bridges Choreographer frame callbacks to a FrameTask, so each frame reruns that task through its
 * run method and continues the per-frame loop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Choreographer;

final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    private FrameTask task;

    FrameCallbackAdapter(FrameTask frameTask) {
        task = frameTask;
    }

    
    @Override
    public final void doFrame(long frameTimeNanos) {
        task.run();
    }
}
