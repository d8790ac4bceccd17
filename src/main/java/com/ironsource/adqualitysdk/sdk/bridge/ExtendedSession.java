package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * The views of one Activity that a view tracker follows: they are looked for off the main thread when the
 * Activity is tracked and whenever its content is laid out again, and each new one is sent once.
 */
final class ExtendedSession extends AbstractTracker<View, Activity> {

    /**
     * What a session looks for, read from the tracker's config.
     */
    static final class Params {
        private final List<String> excludeList;
        private final List<Integer> includeList;
        private final List<String> skipList;
        private final boolean runOnMain;

        Params(JSONObject json) {
            // An absent "excludeActivities" gives an empty list, an absent "skipClasses" gives
            // null, and an absent "runOnMain" gives true.
            excludeList = JsonUtils.getStringList(json, "excludeActivities", Collections.<String>emptyList());
            includeList = JsonUtils.toList(json.optJSONArray("viewIds"));
            skipList = JsonUtils.getStringList(json, "skipClasses", null);
            runOnMain = json.optBoolean("runOnMain", true);
        }

        /** Class names of the activities whose views are not tracked. */
        static List<String> getExcludeList(Params params) {
            return params.excludeList;
        }

        /** Ids of the views that are tracked; none means any id. */
        static List<Integer> getIncludeList(Params params) {
            return params.includeList;
        }

        /** Class names of the views that are not tracked. */
        static List<String> getSkipList(Params params) {
            return params.skipList;
        }

        static boolean isRunOnMain(Params params) {
            return params.runOnMain;
        }
    }

    private final Class<? extends View> viewClass;
    private final Params params;
    private final ViewHelper viewHelper;
    private final List<View> views = new ArrayList<>();
    /**
     * Weak keys, so a sent view does not stay held after its Activity drops it. This set is what
     * keeps each view sent only once across re-scans, and nothing here clears it.
     */
    private final Set<View> sentViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private final ContentLayoutListener layoutListener = new ContentLayoutListener(this);
    /**
     * Starts out holding nothing, so handleLayoutChange and processViews do nothing until track
     * succeeds.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    ExtendedSession(Class<? extends View> viewClass, Params params, ViewHelper viewHelper) {
        this.viewClass = viewClass;
        this.params = params;
        this.viewHelper = viewHelper;
    }

    /** Looks for the Activity's views now and whenever its content is laid out again. */
    final void track(Activity activity) {
        // With no content view, nothing is tracked and the Activity from an earlier call stays in
        // place.
        View content = ViewUtils.getContentView(activity);
        if (content == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        // Removing before adding keeps one registration when the same Activity is tracked again.
        // Without it, each layout pass would start one scan per registration.
        content.removeOnLayoutChangeListener(layoutListener);
        content.addOnLayoutChangeListener(layoutListener);
        HandlerExecutor.postToBackground(new FindViewsTask(this, activity, content));
    }

    final void handleLayoutChange(View view) {
        // Once the Activity is collected, layout changes start no scan.
        Activity activity = activityRef.get();
        if (activity != null) {
            HandlerExecutor.postToBackground(new FindViewsTask(this, activity, view));
        }
    }

    /** Reports the visibility of the views that were sent. */
    final void sendVisibility(boolean visible) {
        Activity activity = activityRef.get();
        // Iterates a copy because processViews can add to the set, on a background thread when
        // runOnMain is false. The activity may be null here and is passed on as it is.
        for (View view : new ArrayList<>(sentViews)) {
            sendVisibilityData(new JSONObject(), view, visible, activity);
        }
    }

    static List<View> getViews(ExtendedSession session) {
        return session.views;
    }

    static Class<? extends View> getViewClass(ExtendedSession session) {
        return session.viewClass;
    }

    static Params getParams(ExtendedSession session) {
        return session.params;
    }

    /** Adds the views below {@code view} that match, unless the Activity is excluded. */
    static void collectFromView(Activity activity, View view, Class<? extends View> viewClass, List<String> excludeList,
                                List<Integer> includeList, List<String> skipList, List<View> result) {
        // Matches the fully qualified class name exactly, so subclasses of an excluded Activity
        // are still scanned.
        if (excludeList != null && excludeList.contains(activity.getClass().getName())) {
            return;
        }
        ViewUtils.collectInView(view, (Class<View>) viewClass, false, false, includeList, skipList, result);
    }

    /** Sends each found view, and each that the view helper finds, that was not sent yet. */
    static void processViews(ExtendedSession session, List views) {
        // If the Activity is gone, the views found are dropped without being sent.
        Activity activity = session.activityRef.get();
        if (activity == null) {
            return;
        }
        // A copy, so the helper's views are not added to the caller's list.
        List<View> found = new ArrayList<View>(views);
        if (session.viewHelper != null) {
            List<View> helped = session.viewHelper.findViews(activity);
            if (helped != null) {
                found.addAll(helped);
            }
        }
        for (View view : found) {
            // add returns false for a view already sent, so each view is sent once per session
            // however many layouts happen. Null entries from the helper are skipped.
            if (view != null && session.sentViews.add(view)) {
                session.sendEvent(new JSONObject(), view, activity);
            }
        }
    }

    /** Looks for the views again when the Activity's content is laid out again. */
    static final class ContentLayoutListener implements View.OnLayoutChangeListener {
        private static int counter;
        private static int index = 1;
        private static char keyA = '\uc737';
        private static char keyB = '\ud8bb';
        private static char keyC = '\u3108';
        private static char keyD = '\uf82f';
        private ExtendedSession owner;

        ContentLayoutListener(ExtendedSession owner) {
            this.owner = owner;
        }

        @Override
        public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int next = index + 115;
            counter = next % 128;
            int branch = next % 2 != 0 ? 4 : 29;
            try {
                if (branch != 4) {
                    owner.handleLayoutChange(view);
                } else {
                    owner.handleLayoutChange(view);
                    // Deliberately dereferences null; the exception is caught and reported below.
                    ((ContentLayoutListener) null).superHashCode();
                }
                return;
            } catch (Throwable e) {
                ErrorReporter.report(decryptString("",
                        TextUtils.getOffsetBefore("", 0) + 14).intern(),
                        decryptString("",
                        23 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), e, false);
                return;
            }
        }

        // Decodes a hidden literal in two-character blocks with a TEA-style cipher.
        private static String decryptString(String data, int length) {
            char[] chars = data != null ? data.toCharArray() : null;
            if (chars == null || chars.length == 0) return "";
            String result;
            synchronized (FlagState.lock) {
                char[] out = new char[chars.length];
                FlagState.count = 0;
                char[] block = new char[2];
                while (FlagState.count < chars.length) {
                    block[0] = chars[FlagState.count];
                    block[1] = chars[FlagState.count + 1];
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        block[1] -= block[0] + sum ^ (block[0] << 4) + keyB ^ (block[0] >>> 5) + keyC;
                        block[0] -= block[1] + sum ^ (block[1] << 4) + keyD ^ (block[1] >>> 5) + keyA;
                        sum -= 40503;
                    }
                    out[FlagState.count] = block[0];
                    out[FlagState.count + 1] = block[1];
                    FlagState.count += 2;
                }
                result = new String(out, 0, length);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /** Off the main thread: finds the views that match, then sends them (on the main thread if the config asks). */
    static final class FindViewsTask extends Task {
        final ExtendedSession session;
        private Activity activity;
        private View view;

        FindViewsTask(ExtendedSession session, Activity activity, View view) {
            super();
            this.session = session;
            this.activity = activity;
            this.view = view;
        }

        @Override
        public final void execute() {
            // The session's list is reused by every scan. It is cleared so it holds only this
            // pass's results.
            ExtendedSession.getViews(session).clear();
            ExtendedSession.collectFromView(activity, view, ExtendedSession.getViewClass(session),
                    ExtendedSession.Params.getExcludeList(ExtendedSession.getParams(session)),
                    ExtendedSession.Params.getIncludeList(ExtendedSession.getParams(session)),
                    ExtendedSession.Params.getSkipList(ExtendedSession.getParams(session)),
                    ExtendedSession.getViews(session));
            // The scanned view is tested itself and is added when it matches.
            if (ViewUtils.matchesView(view, ExtendedSession.getViewClass(session), null,
                    ExtendedSession.Params.getIncludeList(ExtendedSession.getParams(session)),
                    ExtendedSession.Params.getSkipList(ExtendedSession.getParams(session)))) {
                ExtendedSession.getViews(session).add(view);
            }
            // Copied before handing off, so a later scan that clears the session list does not
            // change what this pass sends.
            ArrayList list = new ArrayList<>(ExtendedSession.getViews(session));
            if (ExtendedSession.Params.isRunOnMain(ExtendedSession.getParams(session))) {
                HandlerExecutor.postToMainThread(new SendViewsTask(this, list));
                return;
            }
            // With runOnMain false, the views are sent from this background thread.
            ExtendedSession.processViews(session, list);
        }
    }

    /** On the main thread: sends the views that FindViewsTask found. */
    static final class SendViewsTask extends Task {
        private FindViewsTask owner;
        private List views;

        SendViewsTask(FindViewsTask owner, List views) {
            super();
            this.owner = owner;
            this.views = views;
        }

        @Override
        public final void execute() {
            ExtendedSession.processViews(owner.session, views);
        }
    }
}
