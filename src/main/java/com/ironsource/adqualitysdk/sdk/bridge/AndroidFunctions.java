/*
 * Exposes Android operations to callers that pass arguments as a positional list. Each function
 * reads typed arguments by index with getArgument and hands them to a helper, returning the
 * helper's value, or null when the operation has no result. Registering and unregistering a
 * receiver each wrap the given Context with BroadcastReflector.createInstance before delegating,
 * so callers pass a plain Context rather than the wrapper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;
import android.widget.VideoView;

import java.util.List;

public final class AndroidFunctions extends ArgumentReader {

    public static Object getContextHandle(List<Object> args) {
        return BroadcastReflector.createInstance(getArgument(args, 0, Context.class));
    }

    public static Object registerReceiver(List<Object> args) {
        Context context = getArgument(args, 0, Context.class);
        BroadcastReceiver receiver = getArgument(args, 1, BroadcastReceiver.class);
        IntentFilter filter = getArgument(args, 2, IntentFilter.class);

        BroadcastReflector.registerReceiver(BroadcastReflector.createInstance(context), receiver, filter);
        return null;
    }

    public static Object unregisterReceiver(List<Object> args) {
        Context context = getArgument(args, 0, Context.class);
        BroadcastReceiver receiver = getArgument(args, 1, BroadcastReceiver.class);

        BroadcastReflector.unregisterReceiver(BroadcastReflector.createInstance(context), receiver);
        return null;
    }

    public static Object getPairFirst(List<Object> args) {
        Pair<?, ?> pair = getArgument(args, 0, Pair.class);
        // The first element is returned as is, so a pair whose first element is null yields null.
        return pair.first;
    }

    public static Object getPairSecond(List<Object> args) {
        Pair<?, ?> pair = getArgument(args, 0, Pair.class);
        return pair.second;
    }

    public static Object getVideoView(List<Object> args) {
        return VideoViewUtils.fromVideoView(getArgument(args, 0, VideoView.class));
    }

    /**
     * Unlike the other functions, this one takes no argument list and returns
     * WebTaskUtils.getElapsedRealtime() directly.
     */
    public static long getTimeMillis() {
        return WebTaskUtils.getElapsedRealtime();
    }
}
