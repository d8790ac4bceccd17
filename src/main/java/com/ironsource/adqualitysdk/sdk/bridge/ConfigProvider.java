/*
 * Tracks touches through one shared instance. start registers for activity resumes and, on the
 * main thread, attaches to the current activity. attach adds one TouchOverlay to each content
 * ViewGroup that lacks one, using AddOverlayTask, which also installs an OverlayLayoutListener.
 * The overlay passes each down event to noteTouch, which replaces sizeInfo with a new SizeInfo
 * that getSizeInfo can read from any thread. Once the SDK is no longer enabled, a layout change
 * makes the listener remove the overlays and itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Watches the touches on the app's screens: each resumed Activity's content gets a see-through overlay that
 * notes the last touch: the size of the content touched, when, and how long after the touch before it.
 */
public final class ConfigProvider {
    /**
     * Created eagerly, so every caller shares the same sizeInfo and downUptime.
     */
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    /**
     * Volatile, and replaced as a whole rather than changed in place, so a reader always gets the
     * four values of a single touch.
     */
    private volatile SizeInfo sizeInfo = new SizeInfo(0, 0, -1L, -1L);
    /**
     * The MotionEvent time of the last down, which is 0 until the first touch; noteTouch relies on
     * that to tell whether an earlier touch exists.
     */
    private long downUptime;
    private final ActivityEvents activityEvents = new ActivityEvents();

    private ConfigProvider() {
    }

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    /** The size of the content last touched, the time of the touch and the time since the touch before ({@code -1} before any). */
    public final SizeInfo getSizeInfo() {
        return sizeInfo;
    }

    /** Puts the overlay on each Activity that resumes from now on, and on the current one. */
    final void start() {
        // The listener is registered before the current activity is attached. If a resume also
        // arrives for that same activity, attach's duplicate check keeps it to one overlay.
        ActivityTracker.getInstance().addCallback(activityEvents);
        HandlerExecutor.runOnMainThread(new AttachCurrent());
    }

    private void attach(Activity activity) {
        View content = ViewUtils.getContentView(activity);
        // A content view that is null or is not a ViewGroup cannot hold a child, so that activity
        // gets no overlay.
        if (!(content instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) content;
        // attach runs on every resume, so without this scan each resume would stack one more
        // overlay on the same content.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TouchOverlay) {
                return;
            }
        }
        RelativeLayout overlay = new TouchOverlay(this, activity);
        // The listener is given the same group, so it can later remove this overlay and unregister
        // itself from that group.
        new AddOverlayTask(group, overlay, new OverlayLayoutListener(this, group)).run();
    }

    // notes a touch seen by an overlay (an overlay sees where a touch starts, not how it goes on)
    static void noteTouch(ConfigProvider provider, MotionEvent event) {
        // Only downs count, and moves and ups are ignored. Example: downs at event times 1000 and
        // 1450 give a first SizeInfo with a gap of -1, because previous is 0, and a second
        // SizeInfo with a gap of 450.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View content = provider.findContent();
            long previous = provider.downUptime;
            provider.downUptime = event.getEventTime();
            // The third value is wall-clock time, but the gap comes from event times, so the two
            // values use different clocks.
            provider.sizeInfo = new SizeInfo(content != null ? content.getWidth() : 0, content != null ? content.getHeight() : 0,
                    System.currentTimeMillis(), previous > 0 ? provider.downUptime - previous : -1L);
        }
    }

    // takes the overlay off a content view that is no longer followed
    static void removeOverlay(ConfigProvider provider, ViewGroup group, View.OnLayoutChangeListener listener) {
        // The listener is removed first, so it gets no more layout callbacks from this group.
        group.removeOnLayoutChangeListener(listener);
        // The loop counts down so that removeViewAt does not shift the children still to be
        // checked, and it removes every overlay in the group.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (group.getChildAt(i) instanceof TouchOverlay) {
                group.removeViewAt(i);
            }
        }
    }

    private View findContent() {
        // With no current activity this is null, and noteTouch then records a size of 0 by 0.
        Activity current = ActivityTracker.getInstance().getCurrentActivity();
        return current != null ? ViewUtils.getContentView(current) : null;
    }

    private final class AttachCurrent extends Task {
        @Override
        public final void execute() {
            // If no activity is current, nothing is attached now; the resume callback attaches one
            // later.
            Activity current = ActivityTracker.getInstance().getCurrentActivity();
            if (current != null) {
                attach(current);
            }
        }
    }

    private final class ActivityEvents extends ActivityLifecycleAdapter {
        @Override
        public final void onActivityResumed(Activity activity) {
            attach(activity);
        }
    }

    /** The see-through overlay: notes each touch that starts on it, and passes the touch on. */
    static final class TouchOverlay extends RelativeLayout {
        private ConfigProvider owner;

        TouchOverlay(ConfigProvider configProvider, Context context) {
            super(context);
            owner = configProvider;
        }

        /**
         * The touch is noted first, and then RelativeLayout's default decides, which normally does
         * not intercept, so the views below still receive the touch.
         */
        public final boolean onInterceptTouchEvent(MotionEvent event) {
            ConfigProvider.noteTouch(owner, event);
            return super.onInterceptTouchEvent(event);
        }
    }

    /** Puts the overlay over the content and follows the content's layout. */
    static final class AddOverlayTask extends Task {
        private ViewGroup parent;
        private RelativeLayout overlay;
        private View.OnLayoutChangeListener listener;

        AddOverlayTask(ViewGroup group, RelativeLayout layout, View.OnLayoutChangeListener listener) {
            super();
            parent = group;
            overlay = layout;
            this.listener = listener;
        }

        @Override
        public final void execute() {
            // MATCH_PARENT makes the overlay cover the whole content. Added as the last child, it
            // is on top and gets each down first.
            parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The listener is removed before it is added, so running the task again never
            // registers it twice.
            parent.removeOnLayoutChangeListener(listener);
            parent.addOnLayoutChangeListener(listener);
        }
    }

    /** On a layout of the content: takes the overlay off once the SDK is no longer enabled. */
    static final class OverlayLayoutListener implements View.OnLayoutChangeListener {
        /**
         * These fields are static, so every listener shares them and steps the same counters.
         */
        private static int seedA;
        private static int stateIndex = 1;
        private static boolean useBytes = true;
        private static int offset = 22;
        private static boolean useChars = true;
        /**
         * With the table empty as declared, decode returns at its first check without reading its
         * other arguments.
         */
        private static char[] table = {};
        private ConfigProvider owner;
        private ViewGroup group;

        OverlayLayoutListener(ConfigProvider configProvider, ViewGroup viewGroup) {
            owner = configProvider;
            group = viewGroup;
        }

        @Override
        public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Both branches below call removeOverlay; the parity only picks which one runs.
            // Example: with seedA at 0, next is 19, which is odd, and stateIndex becomes 19.
            if (!AdQualityInitializer.getInstance().isEnabled()) {
                int next = seedA + 19;
                stateIndex = next % 128;
                int odd;
                if (next % 2 != 0) {
                    odd = 1;
                } else {
                    odd = 0;
                }
                try {
                    if (odd != 0) {
                        ConfigProvider.removeOverlay(owner, group, this);
                        return;
                    }
                    ConfigProvider.removeOverlay(owner, group, this);
                    ((OverlayLayoutListener) null).hashCode();
                    return;
                } catch (Throwable thrown) {
                    String first = decode(null, null, 127 - Drawable.resolveOpacity(0, 0), "").intern();
                    int tapTimeout = 127 + (ViewConfiguration.getTapTimeout() >> 16);
                    String second = decode(null, null, tapTimeout, "").intern();
                    ErrorReporter.report(first, second, thrown, false);
                }
            }

            // Example: with stateIndex at its initial 1, next is 110, which is even, so the method
            // returns. stateIndex changes only in the branch above, so while the SDK stays enabled
            // every layout change takes this same path.
            int next = stateIndex + 109;
            seedA = next % 128;
            int even;
            if (next % 2 != 0) {
                even = 0;
            } else {
                even = 1;
            }
            if (even != 0) {
                return;
            }
            try {
                ((OverlayLayoutListener) null).hashCode();
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        // Builds a string by reading the source values in reverse and mapping each through the table.
        private static String decode(int[] codes, String chars, int shift, String bytes) {
            if (table.length == 0) return "";
            try {
                byte[] byteValues = bytes != null ? bytes.getBytes("") : null;
                char[] charValues = chars != null ? chars.toCharArray() : null;
                String result;
                // The shared DecodeState fields serve as loop variables, so this lock keeps two
                // decodes from mixing their counters.
                synchronized (DecodeState.lock) {
                    char[] source = table;
                    int delta = offset;
                    // The source is chosen in a fixed order: useBytes first, then useChars, then
                    // codes. Only the chosen source is read.
                    if (useBytes) {
                        char[] output = new char[DecodeState.length = byteValues.length];
                        DecodeState.index = 0;
                        while (DecodeState.index < DecodeState.length) {
                            // The input is read from its end: output[i] comes from
                            // input[length-1-i], so the inputs a, b, c map in the order c, b, a.
                            // Only the byte path adds shift; the other two paths subtract it.
                            output[DecodeState.index] = (char) (source[byteValues[DecodeState.length - 1 - DecodeState.index] + shift] - delta);
                            DecodeState.index++;
                        }
                        return new String(output);
                    }
                    if (useChars) {
                        char[] output = new char[DecodeState.length = charValues.length];
                        DecodeState.index = 0;
                        while (DecodeState.index < DecodeState.length) {
                            output[DecodeState.index] = (char) (source[charValues[DecodeState.length - 1 - DecodeState.index] - shift] - delta);
                            DecodeState.index++;
                        }
                        return new String(output);
                    }
                    char[] output = new char[DecodeState.length = codes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        output[DecodeState.index] = (char) (source[codes[DecodeState.length - 1 - DecodeState.index] - shift] - delta);
                        DecodeState.index++;
                    }
                    result = new String(output);
                }
                return result;
            } catch (Throwable thrown) {
                // Every failure, checked ones included, goes out through rethrow unchanged.
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so it never fails, and callers need not declare
            // the checked type it lets through.
            throw (T) thrown;
        }
    }
}
