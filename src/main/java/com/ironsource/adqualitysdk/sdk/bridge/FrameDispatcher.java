package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashSet;
import java.util.Set;

public final class FrameDispatcher {

    private static FrameDispatcher instance;

    Choreographer.FrameCallback frameCallback;
    Set<TreeChangeCallback> listeners;
    Handler handler;

    ActivityLifecycleAdapter onReceive;

    boolean generic;

    private FrameDispatcher() {
        listeners = new HashSet<TreeChangeCallback>();
        handler = new Handler(Looper.getMainLooper());
    }

    public static synchronized FrameDispatcher getInstance() {
        boolean b0 = instance == null;
        if (b0) {
            instance = new FrameDispatcher();
        }
        return instance;
    }

    
    public final void start() {
        handler.post(new StartDispatchTask(this));
    }

    
    public final void addListener(final TreeChangeCallback listener) {
        final FrameDispatcher dispatcher = this;
        final FrameDispatcher localDispatcher = this;
        handler.post(new Task() {
            @Override
            public final void execute() {
                dispatcher.listeners.add(listener);
                boolean b0 = localDispatcher.generic;
                if (!b0) {
                    boolean b1 = (new HashSet(dispatcher.listeners)).isEmpty();
                    if (!b1) {
                        dispatcher.generic = true;
                        dispatcher.handler.post(new FrameTask(dispatcher));
                    }
                }
            }
        });
    }

    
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
