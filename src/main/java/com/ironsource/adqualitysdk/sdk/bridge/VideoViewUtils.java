/*
 * Every setter reads the current listener by reflection, unwraps an earlier SDK wrapper, and
 * installs a new wrapper around the app's listener through the public setter. readField performs
 * every field read and turns each failure into null after logging.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the listeners that views and media players hold and puts the SDK's wrappers in their place, so that
 * the SDK's callback runs first and the app's own listener still gets every call; also lists the windows' root views.
 */
final class VideoViewUtils {
    private static final String TAG = "VideoViewUtils";

    private VideoViewUtils() {
    }

    static View.OnClickListener getClickListener(View view) {
        // Two hops: View's private mListenerInfo, then its mOnClickListener looked up on that
        // object's own class; a view that never had a listener has no ListenerInfo, so the result
        // is null.
        return (View.OnClickListener) readField(readField(view, View.class, "mListenerInfo"), null, "mOnClickListener");
    }

    static View.OnTouchListener getTouchListener(View view) {
        return (View.OnTouchListener) readField(readField(view, View.class, "mListenerInfo"), null, "mOnTouchListener");
    }

    static void setClickCallback(View view, ClickListenerWrapper.ClickCallback callback) {
        View.OnClickListener current = getClickListener(view);
        // Unwrapping first keeps wrappers from nesting: calling this twice leaves one wrapper
        // around the app's listener, not a wrapper around a wrapper.
        if (current instanceof ClickListenerWrapper) {
            current = ((ClickListenerWrapper) current).getDelegate();
        }
        // A null current listener gives a wrapper with a null delegate; setOnClickListener also
        // marks the view clickable.
        view.setOnClickListener(new ClickListenerWrapper(current, callback));
    }

    static void setTouchCallback(View view, TouchListenerWrapper.TouchCallback callback) {
        View.OnTouchListener current = getTouchListener(view);
        if (current instanceof TouchListenerWrapper) {
            current = ((TouchListenerWrapper) current).getDelegate();
        }
        view.setOnTouchListener(new TouchListenerWrapper(current, callback));
    }

    static void setPreparedCallback(MediaPlayer player, PreparedListenerWrapper.PreparedCallback callback) {
        // Read from MediaPlayer's private field, since the player has no getter for it; the same
        // unwrap rule as the view setters applies.
        Object current = readField(player, MediaPlayer.class, "mOnPreparedListener");
        if (current instanceof PreparedListenerWrapper) {
            current = ((PreparedListenerWrapper) current).getDelegate();
        }
        player.setOnPreparedListener(new PreparedListenerWrapper((MediaPlayer.OnPreparedListener) current, callback));
    }

    static void setCompletionCallback(MediaPlayer player, CompletionListenerWrapper.CompletionCallback callback) {
        Object current = readField(player, MediaPlayer.class, "mOnCompletionListener");
        if (current instanceof CompletionListenerWrapper) {
            current = ((CompletionListenerWrapper) current).getDelegate();
        }
        player.setOnCompletionListener(new CompletionListenerWrapper((MediaPlayer.OnCompletionListener) current, callback));
    }

    static void setSeekCompleteCallback(MediaPlayer player, SeekCompleteListenerWrapper.SeekCompleteCallback callback) {
        Object current = readField(player, MediaPlayer.class, "mOnSeekCompleteListener");
        if (current instanceof SeekCompleteListenerWrapper) {
            current = ((SeekCompleteListenerWrapper) current).getDelegate();
        }
        player.setOnSeekCompleteListener(new SeekCompleteListenerWrapper((MediaPlayer.OnSeekCompleteListener) current, callback));
    }

    static void setInfoCallback(MediaPlayer player, InfoListenerWrapper.InfoCallback callback) {
        Object current = readField(player, MediaPlayer.class, "mOnInfoListener");
        if (current instanceof InfoListenerWrapper) {
            current = ((InfoListenerWrapper) current).getDelegate();
        }
        player.setOnInfoListener(new InfoListenerWrapper((MediaPlayer.OnInfoListener) current, callback));
    }

    /** The MediaPlayer that a VideoView plays with, or {@code null} before it has one. */
    static Object fromVideoView(VideoView videoView) {
        // Also null when the field can't be read.
        return readField(videoView, VideoView.class, "mMediaPlayer");
    }

    /** The root views of the process's windows. */
    static List<View> getCurrentViews() {
        List<View> views = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Object roots = readField(instance, global, "mViews");
            if (roots instanceof List) {
                // Copied while holding the framework's own lock so the list isn't changed
                // mid-copy; a null lock throws, and the catch then leaves the list empty.
                synchronized (readField(instance, global, "mLock")) {
                    views.addAll((List<View>) roots);
                }
            }
        } catch (Throwable e) {
            Logger.log(TAG, "windows not read", e);
        }
        // A copy: callers may iterate it without the lock, and it is empty when reflection fails.
        return views;
    }

    // reads a field by reflection; a missing object or field gives null
    private static Object readField(Object object, Class<?> type, String name) {
        if (object == null) {
            return null;
        }
        try {
            // getDeclaredField sees only fields declared on that exact class, so callers pass the
            // declaring class, e.g. View.class for mListenerInfo, which a subclass's getClass()
            // would miss.
            Field field = (type != null ? type : object.getClass()).getDeclaredField(name);
            // Needed because these fields are private.
            field.setAccessible(true);
            return field.get(object);
        } catch (Throwable e) {
            Logger.log(TAG, "field not read: " + name, e);
            return null;
        }
    }
}
