/*
 * Tracks which activity is current and whether the app is in the foreground, through one
 * process-wide tracker whose subclass is chosen by API level on first use. On API 14 and above it
 * registers for activity lifecycle callbacks, keeps a weak set of started activities and passes
 * every event to a snapshot of the registered ActivityStateCallbacks. It also raises visible and
 * hidden events when the started count rises to one or falls to zero outside a configuration
 * change. A task monitor is started on each pause and stopped on each resume or stop. On older
 * APIs it cannot observe activities and instead scans running processes, so init must supply a
 * context before isInForeground is called. The tracker is itself a VisibilityListener and forwards
 * onShown and onHidden to a single listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base type for both trackers: it holds the callback set, the forwarding listener and the task
 * monitor, and each subclass supplies init, getCurrentActivity and isInForeground.
 */
public abstract class ActivityTracker implements VisibilityListener {
    /**
     * Written by onActivityStopped from Activity.isChangingConfigurations and read by
     * onActivityStarted, so an activity that stops and restarts for a configuration change raises
     * neither a hidden nor a visible event.
     */
    boolean configChanging = false;
    /**
     * Created lazily by getInstance under the class lock and kept for the life of the process.
     */
    private static ActivityTracker instance;
    /**
     * The single receiver of onShown and onHidden; while it is null those events are dropped.
     */
    private VisibilityListener listener;
    /**
     * A HashSet, so adding the same callback twice registers it only once; every access is
     * synchronized on this tracker.
     */
    private Set<ActivityStateCallbacks> callbacks = new HashSet();
    /**
     * Built in init, or lazily on the first pause, and handed this tracker along with an
     * application context.
     */
    protected LifecycleHandler tasksMonitor;

    /**
     * Private, so only the nested subclasses can extend the class, and instances come only from
     * create().
     */
    private ActivityTracker() {
    }

    /**
     * The method is static synchronized, so two threads calling it together cannot both run
     * create(); the subclass picked by the first call is fixed for the process.
     */
    public static synchronized ActivityTracker getInstance() {
        return instance == null ? (instance = create()) : instance;
    }

    /**
     * Picks the implementation from SDK_INT: the lifecycle-callback tracker on ICE_CREAM_SANDWICH
     * (API 14) and later, and the process-scanning tracker before that, which also writes one log
     * entry.
     */
    private static ActivityTracker create() {
        ActivityTracker tracker;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            tracker = new ActivityTracker.CallbackActivityTracker();
        } else {
            tracker = new ActivityTracker.LegacyActivityTracker();
            long uptimeMillis = SystemClock.uptimeMillis();
            Logger.log(decodeString(null, null, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126, "").intern(), decodeString(null, null, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127, "").intern());
        }

        return tracker;
    }

    /**
     * Not synchronized, and it replaces any earlier listener rather than adding to it.
     */
    public final void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Because dispatch iterates over a copy, a callback may add or remove callbacks while an event
     * is being delivered.
     */
    public final synchronized void addCallback(ActivityStateCallbacks callback) {
        this.callbacks.add(callback);
    }

    public final synchronized void removeCallback(ActivityStateCallbacks callback) {
        this.callbacks.remove(callback);
    }

    /**
     * Returns a fresh copy taken under the lock, so callers can iterate it without holding the
     * lock and without a ConcurrentModificationException if the set changes meanwhile.
     */
    protected final synchronized List<ActivityStateCallbacks> getCallbacks() {
        return new ArrayList(this.callbacks);
    }

    public abstract void init(Application application, Activity activity);

    @Override
    public final void onShown() {
        if (this.listener != null) {
            this.listener.onShown();
        }
    }

    @Override
    public final void onHidden() {
        if (this.listener != null) {
            this.listener.onHidden();
        }
    }

    public abstract Activity getCurrentActivity();

    public abstract boolean isInForeground() throws UnsupportedEncodingException;

    /**
     * Read by decodeString under CounterState.lock: keyBase is subtracted from every looked-up
     * char, and the two flags choose which input is decoded.
     */
    private static int keyBase = 170;
    private static boolean useFirstKey = true;
    private static boolean useBytesKey = true;
    private static char[] charTable = {};

    /**
     * Decodes exactly one of its inputs. The bytes are used when useBytesKey is set, otherwise the
     * chars when useFirstKey is set, otherwise the codes. Each element, taken from the end, is
     * used as an index into charTable, shifted by offset (added for bytes, subtracted for chars
     * and codes), and keyBase is subtracted from the char found there. The output is as long as
     * the chosen input.
     */
    private static String decodeString(int[] codes, String chars, int offset, String bytes) {
        byte[] byteData;
        if (bytes != null) {
            try {
                byteData = bytes.getBytes("");
            } catch (UnsupportedEncodingException e) {
                // rethrowUnchecked never returns; writing it after throw lets the compiler accept
                // this path while the checked exception propagates unchanged.
                throw rethrowUnchecked(e);
            }
        } else {
            byteData = (byte[]) null;
        }

        char[] charData;
        if (chars != null) {
            charData = chars.toCharArray();
        } else {
            charData = (char[]) null;
        }

        String text;
        // CounterState's counters are shared static fields, so the lock keeps concurrent callers
        // from advancing each other's loop index.
        synchronized (CounterState.lock) {
            char[] table = charTable;
            int base = keyBase;
            if (useBytesKey) {
                char[] result = new char[CounterState.secondaryCount = byteData.length];
                CounterState.primaryCount = 0;
                while (CounterState.primaryCount < CounterState.secondaryCount) {
                    // The index secondaryCount - 1 - primaryCount walks the input backwards. For a
                    // three-byte input, result[0] comes from byte 2 and result[2] from byte 0.
                    result[CounterState.primaryCount] = (char) (table[byteData[CounterState.secondaryCount - 1 - CounterState.primaryCount] + offset] - base);
                    CounterState.primaryCount++;
                }
                return new String(result);
            }

            if (useFirstKey) {
                char[] result = new char[CounterState.secondaryCount = charData.length];
                CounterState.primaryCount = 0;
                while (CounterState.primaryCount < CounterState.secondaryCount) {
                    result[CounterState.primaryCount] = (char) (table[charData[CounterState.secondaryCount - 1 - CounterState.primaryCount] - offset] - base);
                    CounterState.primaryCount++;
                }
                return new String(result);
            }

            char[] result = new char[CounterState.secondaryCount = codes.length];
            CounterState.primaryCount = 0;
            while (CounterState.primaryCount < CounterState.secondaryCount) {
                result[CounterState.primaryCount] = (char) (table[codes[CounterState.secondaryCount - 1 - CounterState.primaryCount] - offset] - base);
                CounterState.primaryCount++;
            }
            text = new String(result);
        }

        return text;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is, without
        // wrapping.
        throw (T) thrown;
    }

    /**
     * Lifecycle-callback tracker. The current activity is a weak reference, and foreground state
     * is the count of activities that have started but not yet stopped.
     */
    static final class CallbackActivityTracker extends ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Weak keys let finished activities be collected without an explicit removal. The stored
         * value is always true and only the keys matter, so a second start of the same activity
         * leaves the count unchanged.
         */
        private Map<Activity, Boolean> startedActivities;
        private WeakReference<Activity> activityRef;
        /**
         * Non-null once init has run, so any later init call does nothing.
         */
        private WeakReference<Application> appRef;
        private static int[] keyInts = {};
        private static char keyCharA = '\u41e8';
        private static char keyCharB = '\u153d';
        private static char keyCharC = '\ufedf';
        private static char keyCharD = '\ua455';

        private CallbackActivityTracker() {
            this.startedActivities = new WeakHashMap();
        }

        @Override
        public final void init(Application application, Activity activity) {
            synchronized(this) {
                if (this.appRef == null) {
                    this.appRef = new WeakReference(application);
                    Context applicationContext = application.getApplicationContext();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this.tasksMonitor = new RecentTasksMonitor(applicationContext, this);
                    } else {
                        this.tasksMonitor = new RunningTasksMonitor(applicationContext, this);
                    }

                    if (activity != null) {
                        this.setActivity(activity);
                        synchronized(this) {
                            this.startedActivities.put(activity, true);
                        }
                    }

                    application.registerActivityLifecycleCallbacks(this);
                }
            }
        }

        @Override
        public final Activity getCurrentActivity() {
            if (this.activityRef != null) {
                return this.activityRef.get();
            } else {
                return null;
            }
        }

        /**
         * Replaces the current activity, then queues ActivityUtils.handleActivity on a background
         * executor. The task captures the activity strongly until it runs.
         */
        private void setActivity(final Activity activity) {
            this.activityRef = new WeakReference(activity);
            HandlerExecutor.postToBackground(new Task() {
                @Override
                public final void execute() throws Exception {
                    ActivityUtils.handleActivity(activity);
                }
            });
        }

        @Override
        public final synchronized boolean isInForeground() {
            return this.startedActivities.size() > 0;
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            Logger.log(decodeText("", 30 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), (new StringBuilder()).append(decodeText("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 18).intern()).append(activity).toString());

            try {
                synchronized(ActivityTracker.class) {
                    if (this.activityRef == null) {
                        this.setActivity(activity);
                        ActivityTracker.class.notifyAll();
                    }
                }

                Iterator iterator = this.getCallbacks().iterator();
                while (iterator.hasNext()) {
                    ActivityStateCallbacks callback = (ActivityStateCallbacks) iterator.next();
                    callback.onActivityCreated(activity, bundle);
                }
            } catch (Exception e) {
                String tag = decodeText("", KeyEvent.keyCodeFromString("") + 30).intern();
                float complexToFloat = TypedValue.complexToFloat(0);
                ErrorReporter.report(tag, decodeText("", 26 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), e, false);
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            Logger.log(decodeText("", TextUtils.getCapsMode("", 0, 0) + 30).intern(), (new StringBuilder()).append(decodeText("", 18 - (ViewConfiguration.getTouchSlop() >> 8)).intern()).append(activity).toString());
            try {
                // This null check runs without a lock, so the first activity to start becomes
                // current only if none was set by init or onActivityCreated.
                if (this.activityRef == null) {
                    this.setActivity(activity);
                }

                synchronized(this) {
                    // The activity is recorded before the callbacks run, so they already see it as
                    // started.
                    this.startedActivities.put(activity, true);
                }

                Iterator iterator = this.getCallbacks().iterator();
                while (iterator.hasNext()) {
                    ActivityStateCallbacks callback = (ActivityStateCallbacks) iterator.next();
                    callback.onActivityStarted(activity);
                }

                // An activity whose local class name equals this decoded name is counted as
                // started but never triggers the visibility check below.
                if (activity.getLocalClassName().equals(decodeText("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 43).intern())) {
                    return;
                }

                synchronized(this) {
                    // A size of 1 means this is the only started activity, which is the move from
                    // background to foreground. Example: A starts (size 1), so a visible event
                    // fires; B then starts before A stops (size 2), so nothing fires. After a
                    // rotation, configChanging is true, so the restart at size 1 stays silent.
                    if (this.startedActivities.size() == 1 && !this.configChanging) {
                        this.dispatchForeground(activity);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Logger.log(decodeText("", (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 31).intern(), decodeText("", Color.alpha(0) + 17).intern());
                    } else {
                        Logger.log(decodeText("", 29 - android.os.Process.getGidForName("")).intern(), decodeText("", ExpandableListView.getPackedPositionType(0L) + 16).intern());
                    }
                }
            } catch (Exception e) {
                float complexToFloat = TypedValue.complexToFloat(0);
                String tag = decodeText("", 30 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ErrorReporter.report(tag, decodeText("", 27 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(), e, false);
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            Logger.log(decodeText("", 30 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), (new StringBuilder()).append(decodeTextFromInts(new int[]{}, TextUtils.getTrimmedLength("") + 18).intern()).append(activity).toString());

            try {
                // Unlike created and started, resume always makes this activity current.
                this.setActivity(activity);
                Iterator iterator = this.getCallbacks().iterator();

                while (iterator.hasNext()) {
                    ActivityStateCallbacks callback = (ActivityStateCallbacks) iterator.next();
                    callback.onActivityResumed(activity);
                }
            } catch (Exception e) {
                ErrorReporter.report(decodeText("", View.resolveSize(0, 0) + 30).intern(), decodeText("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 26).intern(), e, false);
            }

            // The monitor runs only between a pause and the next resume or stop.
            if (this.tasksMonitor != null) {
                this.tasksMonitor.stop();
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            Logger.log(decodeText("", TextUtils.indexOf("", '0') + 31).intern(), (new StringBuilder()).append(decodeText("", 17 - Color.argb(0, 0, 0, 0)).intern()).append(activity).toString());

            try {
                Iterator iterator = this.getCallbacks().iterator();
                while (iterator.hasNext()) {
                    ActivityStateCallbacks callback = (ActivityStateCallbacks) iterator.next();
                    callback.onActivityPaused(activity);
                }
            } catch (Exception e) {
                ErrorReporter.report(decodeText("", 29 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), decodeTextFromInts(new int[]{}, 25 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), e, false);
            }

            // This path takes its context from the paused activity instead of the Application.
            if (this.tasksMonitor == null) {
                // create the RecentTasksMonitor or RunningTasksMonitor when init() has not set one
                Context applicationContext = activity.getApplicationContext();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.tasksMonitor = new RecentTasksMonitor(applicationContext, this);
                } else {
                    this.tasksMonitor = new RunningTasksMonitor(applicationContext, this);
                }
            }

            // Started after every pause, including the first pause that comes before init.
            this.tasksMonitor.start();
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            Logger.log(decodeText("", 30 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), (new StringBuilder()).append(decodeText("", 18 - TextUtils.getCapsMode("", 0, 0)).intern()).append(activity).toString());
            // -1 means this stop removed nothing, so no visibility decision follows.
            int remaining = -1;

            try {
                Iterator iterator = this.getCallbacks().iterator();
                while (iterator.hasNext()) {
                    ActivityStateCallbacks callback = (ActivityStateCallbacks) iterator.next();
                    callback.onActivityStopped(activity);
                }

                // Captured before the map is updated, because the branch below depends on it.
                this.configChanging = activity.isChangingConfigurations();

                synchronized(this) {
                    if (this.startedActivities.containsKey(activity) && !activity.getLocalClassName().equals(decodeText("", ImageFormat.getBitsPerPixel(0) + 44).intern())) {
                        this.startedActivities.remove(activity);
                        remaining = this.startedActivities.size();
                    }
                }

                if (remaining >= 0) {
                    // The hidden event fires only when the last started activity stops for a
                    // reason other than a configuration change. Example: a single activity moved
                    // to the back gives remaining 0 and configChanging false, so hidden fires; a
                    // rotation gives remaining 0 and configChanging true, so it is only logged.
                    if (remaining == 0 && !this.configChanging) {
                        this.dispatchBackground(activity);
                        Logger.log(decodeText("", 30 - Gravity.getAbsoluteGravity(0, 0)).intern(), decodeText("", View.resolveSize(0, 0) + 17).intern());
                    } else {
                        String tag = decodeText("", Drawable.resolveOpacity(0, 0) + 30).intern();
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Logger.log(tag, decodeText("", (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 15).intern());
                    }
                }
            } catch (Exception e) {
                ErrorReporter.report(decodeText("", 30 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), decodeText("", (android.os.Process.myPid() >> 22) + 26).intern(), e, false);
            }

            if (this.tasksMonitor != null) {
                this.tasksMonitor.stop();
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            float minVolume = AudioTrack.getMinVolume();
            Logger.log(decodeText("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 30).intern(), (new StringBuilder()).append(decodeTextFromInts(new int[]{}, 28 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern()).append(activity).toString());

            try {
                Iterator iterator = this.getCallbacks().iterator();
                while (iterator.hasNext()) {
                    ActivityStateCallbacks callback = (ActivityStateCallbacks) iterator.next();
                    callback.onActivitySaveInstanceState(activity, bundle);
                }
            } catch (Exception e) {
                String tag = decodeText("", MotionEvent.axisFromString("") + 31).intern();
                float length = PointF.length(0.0F, 0.0F);
                ErrorReporter.report(tag, decodeTextFromInts(new int[]{}, 36 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), e, false);
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            Logger.log(decodeText("", View.MeasureSpec.makeMeasureSpec(0, 0) + 30).intern(), (new StringBuilder()).append(decodeTextFromInts(new int[]{}, 20 - KeyEvent.keyCodeFromString("")).intern()).append(activity).toString());

            try {
                Iterator iterator = this.getCallbacks().iterator();
                while (iterator.hasNext()) {
                    ActivityStateCallbacks callback = (ActivityStateCallbacks) iterator.next();
                    callback.onActivityDestroyed(activity);
                }
            } catch (Exception e) {
                ErrorReporter.report(decodeText("", 29 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), decodeTextFromInts(new int[]{}, 28 - (KeyEvent.getMaxKeyCode() >> 16)).intern(), e, false);
            }
        }

        /**
         * Called after the lock has been released, with a snapshot of the callbacks, and invokes
         * onActivityHidden on each one.
         */
        private void dispatchBackground(Activity activity) {
            Iterator iterator = this.getCallbacks().iterator();
            while (iterator.hasNext()) {
                ActivityStateCallbacks callback = (ActivityStateCallbacks) iterator.next();
                callback.onActivityHidden(activity);
            }
        }

        /**
         * Called from inside the synchronized(this) block in onActivityStarted, so each
         * onActivityVisible runs while this tracker's monitor is held.
         */
        private void dispatchForeground(Activity activity) {
            Iterator iterator = this.getCallbacks().iterator();
            while (iterator.hasNext()) {
                ActivityStateCallbacks callback = (ActivityStateCallbacks) iterator.next();
                callback.onActivityVisible(activity);
            }
        }

        // 16-round TEA-style decryption over pairs of chars
        private static String decodeText(String encoded, int length) {
            if (encoded == null || encoded.length() == 0) return "";
            char[] input;
            if (encoded != null) {
                input = encoded.toCharArray();
            } else {
                input = (char[]) null;
            }
            String text;
            // PairDecodeState.index is a shared static field, and this lock keeps concurrent
            // decodes from interleaving.
            synchronized(PairDecodeState.lock) {
                char[] result = new char[input.length];
                PairDecodeState.index = 0;
                char[] block = new char[2];

                while (PairDecodeState.index < input.length) {
                    block[0] = input[PairDecodeState.index];
                    block[1] = input[PairDecodeState.index + 1];
                    int sum = 58224;

                    for (int round = 0; round < 16; ++round) {
                        block[1] -= block[0] + sum ^ (block[0] << 4) + keyCharD ^ (block[0] >>> 5) + keyCharB;
                        block[0] -= block[1] + sum ^ (block[1] << 4) + keyCharC ^ (block[1] >>> 5) + keyCharA;
                        sum -= 40503;
                    }

                    result[PairDecodeState.index] = block[0];
                    result[PairDecodeState.index + 1] = block[1];
                    PairDecodeState.index += 2;
                }

                text = new String(result, 0, length);
            }

            return text;
        }

        // Feistel-network decryption of int pairs using the keyInts schedule
        private static String decodeTextFromInts(int[] data, int length) {
            if (data.length == 0) return "";
            String text;
            synchronized(IntArrayOps.lock) {
                char[] block = new char[4];
                char[] result = new char[data.length << 1];
                // Cloned so the in-place reversals below never change the static schedule.
                int[] keys = (int[]) keyInts.clone();
                IntArrayOps.offset = 0;

                while (IntArrayOps.offset < data.length) {
                    block[0] = (char) (data[IntArrayOps.offset] >> 16);
                    block[1] = (char) data[IntArrayOps.offset];
                    block[2] = (char) (data[IntArrayOps.offset + 1] >> 16);
                    block[3] = (char) data[IntArrayOps.offset + 1];
                    IntArrayOps.cursor = (block[0] << 16) + block[1];
                    IntArrayOps.index = (block[2] << 16) + block[3];
                    // Reversed before each block and again after it, so every block starts from
                    // the same order and uses the subkeys last-to-first.
                    IntArrayOps.reverse(keys);

                    for (int round = 0; round < 16; ++round) {
                        // A Feistel round: the left half is XORed with a subkey and passed through
                        // substituteWord, that result is XORed into the right half, and then the
                        // two halves swap.
                        IntArrayOps.index = IntArrayOps.substituteWord(IntArrayOps.cursor ^= keys[round]) ^ IntArrayOps.index;
                        int swap = IntArrayOps.cursor;
                        IntArrayOps.cursor = IntArrayOps.index;
                        IntArrayOps.index = swap;
                    }

                    // Undoes the final round's swap, then XORs in keys[16] and keys[17], so the
                    // schedule must hold at least 18 entries.
                    int swap = IntArrayOps.cursor;
                    IntArrayOps.cursor = IntArrayOps.index;
                    IntArrayOps.index = swap;
                    IntArrayOps.index = swap ^ keys[16];
                    IntArrayOps.cursor ^= keys[17];
                    block[0] = (char) (IntArrayOps.cursor >>> 16);
                    block[1] = (char) IntArrayOps.cursor;
                    block[2] = (char) (IntArrayOps.index >>> 16);
                    block[3] = (char) IntArrayOps.index;
                    IntArrayOps.reverse(keys);
                    result[IntArrayOps.offset << 1] = block[0];
                    result[(IntArrayOps.offset << 1) + 1] = block[1];
                    result[(IntArrayOps.offset << 1) + 2] = block[2];
                    result[(IntArrayOps.offset << 1) + 3] = block[3];
                    IntArrayOps.offset += 2;
                }

                text = new String(result, 0, length);
            }

            return text;
        }
    }

    /**
     * Fallback for APIs before 14, which cannot receive lifecycle callbacks; it tracks no
     * activities and answers foreground queries from the process list.
     */
    static final class LegacyActivityTracker extends ActivityTracker {
        /**
         * Null until init runs; isInForeground dereferences it, so init must come first.
         */
        private Context appContext;
        private static char[] legacyCharTable = {};

        private LegacyActivityTracker() {
        }

        @Override
        public final synchronized void init(Application application, Activity activity) {
            if (application != null) {
                this.appContext = application.getApplicationContext();
            } else if (activity != null) {
                this.appContext = activity.getApplicationContext();
            }
        }

        @Override
        public final Activity getCurrentActivity() {
            // Always null, because this tracker never observes activities.
            return null;
        }

        @Override
        public final boolean isInForeground() throws UnsupportedEncodingException {
            List processes = ((ActivityManager) this.appContext.getSystemService(decodeBytes(false, "", new int[]{}).intern())).getRunningAppProcesses();
            if (processes == null) {
                return false;
            } else {
                String packageName = this.appContext.getPackageName();
                Iterator iterator = processes.iterator();
                ActivityManager.RunningAppProcessInfo info;

                do {
                    do {
                        if (!iterator.hasNext()) {
                            return false;
                        }

                        info = (ActivityManager.RunningAppProcessInfo) iterator.next();
                    } while (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                } while (!info.processName.equals(packageName));

                return true;
            }
        }

        /**
         * params holds start, length, shift and rotation. It copies length chars from
         * legacyCharTable starting at start. When bytes are given, it undoes a running difference.
         * It then rotates left by rotation, reverses if asked, and finally subtracts shift from
         * every char.
         */
        private static String decodeBytes(boolean reverse, String encoded, int[] params) throws UnsupportedEncodingException {
            byte[] bytes;
            if (encoded != null) {
                bytes = encoded.getBytes("");
            } else {
                bytes = (byte[]) null;
            }

            String text;
            synchronized(RotateDecodeState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = legacyCharTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    RotateDecodeState.offset = 0;
                    char previous = '\0';

                    while (RotateDecodeState.offset < length) {
                        if (bytes[RotateDecodeState.offset] == 1) {
                            // Each output char is twice the table char, plus the byte's bit, minus
                            // the previous output. Example: table chars 10 and 15 with bits 1 and
                            // 0 give 21, then 30 - 21 = 9.
                            decoded[RotateDecodeState.offset] = (char) ((chars[RotateDecodeState.offset] << 1) + 1 - previous);
                        } else {
                            decoded[RotateDecodeState.offset] = (char) ((chars[RotateDecodeState.offset] << 1) - previous);
                        }

                        previous = decoded[RotateDecodeState.offset];
                        ++RotateDecodeState.offset;
                    }

                    chars = decoded;
                }

                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // This is a left rotation. With length 5 and rotation 2, "abcde" becomes
                    // "cdeab": copy[0..1] lands at positions 3 and 4, and copy[2..4] at positions
                    // 0 to 2.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }

                if (reverse) {
                    char[] reversed = new char[length];
                    RotateDecodeState.offset = 0;

                    while (RotateDecodeState.offset < length) {
                        reversed[RotateDecodeState.offset] = chars[length - RotateDecodeState.offset - 1];
                        ++RotateDecodeState.offset;
                    }

                    chars = reversed;
                }

                if (shift > 0) {
                    RotateDecodeState.offset = 0;

                    while (RotateDecodeState.offset < length) {
                        // params[2] is the same value as shift, so every char drops by that
                        // amount.
                        chars[RotateDecodeState.offset] = (char) (chars[RotateDecodeState.offset] - params[2]);
                        ++RotateDecodeState.offset;
                    }
                }

                text = new String(chars);
            }

            return text;
        }
    }
}
