/*
 * Lazily created singleton that drives a repeating per-frame loop, calling onTreeChanged on
 * registered TreeChangeCallback listeners. Listener additions and removals are posted to a Handler
 * on the main looper, so they are applied in order on the main thread. The running flag gates the
 * loop: it is set just before a FrameTask is posted, and once it is cleared the next FrameTask
 * stops rescheduling. start posts a StartDispatchTask, which hooks activity lifecycle events into
 * that flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashSet;
import java.util.Set;

public final class FrameDispatcher {

    private static FrameDispatcher instance;

    /**
     * A single adapter is created on first use by FrameTask and cleared when the loop stops, so
     * the same object is reposted every frame.
     */
    Choreographer.FrameCallback frameCallback;
    Set<TreeChangeCallback> listeners;
    Handler handler;

    ActivityLifecycleAdapter activityCallback;

    /**
     * True while a FrameTask chain is active; it is checked before posting so that a running chain
     * is not started again.
     */
    boolean running;

    private FrameDispatcher() {
        listeners = new HashSet<TreeChangeCallback>();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized FrameDispatcher getInstance() {
        if (instance == null) {
            instance = new FrameDispatcher();
        }
        return instance;
    }

    
    public final void start() {
        handler.post(new StartDispatchTask(this));
    }

    
    /**
     * Adding the first listener while the loop is stopped starts it right away; later additions
     * just join the set.
     */
    public final void addListener(final TreeChangeCallback listener) {
        final FrameDispatcher dispatcher = this;
        handler.post(new Task() {
            @Override
            public final void execute() {
                dispatcher.listeners.add(listener);
                if (!dispatcher.running) {
                    if (!(new HashSet(dispatcher.listeners)).isEmpty()) {
                        dispatcher.running = true;
                        dispatcher.handler.post(new FrameTask(dispatcher));
                    }
                }
            }
        });
    }

    
    /**
     * Removal does not stop the loop, which keeps rescheduling with an empty set until running is
     * cleared.
     */
    public final void removeListener(final TreeChangeCallback listener) {
        final FrameDispatcher dispatcher = this;
        handler.post(new Task() {
            @Override
            public final void execute() {
                dispatcher.listeners.remove(listener);
            }
        });
    }
}
