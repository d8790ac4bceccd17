/*
 * Tracks WebViews for a tracker. Each added view gets a bridge from WebViewBridge.getInstance and
 * its own WebViewEventRelay listener, and the tracker registers itself as the view's layout
 * listener. On adding a view and on each of its layout changes, refreshTracker runs only when
 * isSecure is set and the bridge reports loaded. It then attaches the bridge's WebViewClient if
 * UrlOverrideHandler finds none installed, and sends the page script through PageEventSender.
 * Bridge events come back through the relay as load, state, error and data events on this tracker,
 * each paired with the target that the subclass's toTarget derives from the view.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractWebViewTracker<T> extends AbstractTracker implements View.OnLayoutChangeListener {
    // Key mixed into every character by decrypt().
    private static long decryptKey = 3233879821644476928L;

    /**
     * Bridge of the first WebView added. getWebView and getClientProvider answer from it alone,
     * and release clears it.
     */
    private WebViewBridge firstBridge;
    private PageEventSender pageEventSender;
    /**
     * Weak keys, so a WebView that nothing else references can drop out of this map without
     * release being called.
     */
    private Map<WebView, WebViewBridge> bridges;
    /**
     * Holds one relay per added WebView, in the order they were added. release removes every one
     * of them from every bridge, not only from the bridge each was added to.
     */
    private List<WebViewEventListener> listeners;

    boolean clearOnLayout;
    /**
     * URL prefixes read by the relay: a navigation whose URL starts with any of them is reported
     * as an error. Null means no prefixes.
     */
    List<String> blockedUrls;
    private String pageId;
    private boolean isSecure;
    private boolean overrideEnabled;

    /**
     * Maps a tracked WebView to the target object sent with each of its events.
     */
    abstract T toTarget(WebView target);

    // Counters that steer the branch checks spread through this class.
    static int guardState = 1, guardCounter = 0;

    /**
     * Routes the untyped tracker call to addViewData. The cast requires webView to be a WebView,
     * and any other object fails with ClassCastException.
     */
    @Override
    public final void fillData(JSONObject json, Object webView, Object target) {
        int i = guardState + 97;
        guardCounter = i % 128;
        addViewData(json, (WebView) webView, (T) target);
        int i2 = guardState + 87;
        guardCounter = i2 % 128;
    }

    /**
     * Uses the same casting route as fillData and leads to stripSensitiveData.
     */
    @Override
    public final void cleanData(JSONObject json, Object webView, Object target) {
        int i = guardState + 69;
        guardCounter = i % 128;
        boolean z = i % 2 != 0;
        stripSensitiveData(json, (WebView) webView, (T) target);
        if (z) {
            int crash = 45 / 0;
        }
    }

    /**
     * Both collections exist from construction, so addWebView and release work even before init.
     */
    public AbstractWebViewTracker() {
        this.bridges = new WeakHashMap<>();
        this.listeners = new ArrayList<>();
    }

    /**
     * Stores settings that are read later. isSecure gates refreshTracker, overrideEnabled goes to
     * each new bridge, and urls become the relay's blocked prefixes. Bridges created before this
     * call keep the override value they were given, so call it before addWebView.
     */
    final void init(String pageScript, List<String> urls, boolean isSecure, boolean overrideEnabled, boolean clearOnLayout, boolean delayScript) {
        this.isSecure = isSecure;
        this.overrideEnabled = overrideEnabled;
        pageEventSender = new PageEventSender(pageScript, delayScript);
        this.clearOnLayout = clearOnLayout;
        blockedUrls = urls;
        int i = guardCounter + 95;
        guardState = i % 128;
        if (i % 2 == 0) {
            ((AbstractWebViewTracker) null).baseHashCode();
        }
    }

    /**
     * Detaches the tracker from each tracked view and removes all stored listeners from each
     * view's bridge. It then empties every field, so getWebView returns null and a later
     * addWebView starts over with a new first bridge.
     */
    public final void release() {
        for (WebView webView : bridges.keySet()) {
            int i = guardCounter + 3;
            guardState = i % 128;
            webView.removeOnLayoutChangeListener(this);
            WebViewBridge webViewBridge = bridges.get(webView);
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }

            for (Iterator<WebViewEventListener> it = listeners.iterator(); it.hasNext(); ) {
                int i1 = guardCounter + 29;
                guardState = i1 % 128;
                boolean z = i1 % 2 == 0;
                webViewBridge.removeListener(it.next());
                if (z) {
                    int crash = 78 / 0;
                }
                int i2 = guardState + 21;
                guardCounter = i2 % 128;
            }
        }

        // Cleared only after the loops, because the inner loop walks this list once for each
        // bridge.
        listeners.clear();
        firstBridge = null;
        bridges.clear();
    }

    /**
     * Returns only the first added WebView, or null before any addWebView or after release.
     */
    public final WebView getWebView() {
        int i = guardState + 97;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            int crash = 67 / 0;
        }
        if (firstBridge == null) {
            return null;
        }
        int i1 = guardState + 95;
        guardCounter = i1 % 128;
        WebView webView = firstBridge.getWebView();
        if (i1 % 2 != 0) {
            int crash = 38 / 0;
        }
        return webView;
    }

    /**
     * Returns the first bridge's client, or null when no WebView is tracked.
     */
    final WebViewClientProvider getClientProvider() {
        int i = guardCounter + 99;
        guardState = i % 128;
        if (!(firstBridge == null)) {
            int i3 = guardState + 19;
            guardCounter = i3 % 128;
            boolean z2 = i3 % 2 != 0;
            WebViewClientProvider provider = firstBridge.getClient();
            if (!z2) {
                return provider;
            }
            ((AbstractWebViewTracker) null).baseHashCode();
            return provider;
        }
        int i4 = guardState + 87;
        guardCounter = i4 % 128;
        if (i4 % 2 == 0) {
            return null;
        }
        ((AbstractWebViewTracker) null).baseHashCode();
        return null;
    }

    /**
     * Null views and views already tracked are ignored, so adding the same view twice creates
     * neither a second bridge nor a second listener.
     */
    public final void addWebView(WebView webView) {
        if (!(webView == null)) {
            int i = guardCounter + 39;
            guardState = i % 128;
            if (!bridges.containsKey(webView)) {
                // The overrideEnabled value from init is fixed into this bridge. A later init does
                // not change it.
                WebViewBridge bridge = WebViewBridge.getInstance(webView, decrypt("", Long.compare(SystemClock.uptimeMillis(), 0L) - 1).intern(), overrideEnabled);
                if (!(firstBridge != null)) {
                    int i2 = guardState + 105;
                    guardCounter = i2 % 128;
                    firstBridge = bridge;
                    if (i2 % 2 != 0) {
                        int length = ((Object[]) null).length;
                    }
                }
                // The map entry must exist before refreshTracker runs, because it looks the bridge
                // up by view.
                bridges.put(webView, bridge);
                WebViewEventListener listener = createListener();
                listeners.add(listener);
                bridge.addListener(listener);
                // Runs the secure-and-loaded check once right away. Later runs come from
                // onLayoutChange.
                refreshTracker(webView);
                webView.addOnLayoutChangeListener(this);
                int i3 = guardCounter + 65;
                guardState = i3 % 128;
            }
        }
    }

    /**
     * A layout change of a tracked WebView repeats refreshTracker, and other views are ignored.
     * Any Throwable is reported rather than rethrown, so a failure here does not escape into the
     * view's layout pass.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            if (!(v instanceof WebView)) return;
            WebView webView = (WebView) v;
            if (!(bridges.containsKey(webView))) return;
            int i = guardCounter + 7;
            guardState = i % 128;
            refreshTracker(webView);
            int i3 = guardCounter + 53;
            guardState = i3 % 128;
        } catch (Throwable e) {
            ErrorReporter.report(decrypt("", TextUtils.getOffsetBefore("", 0)).intern(), decrypt("", View.getDefaultSize(0, 0)).intern(), e, false);
        }
    }

    /**
     * Adds each view in list order through addWebView, so nulls and duplicates are skipped. A null
     * list does nothing.
     */
    public final void addWebViews(List<WebView> webViews) {
        if (webViews != null) {
            int i = guardCounter + 95;
            guardState = i % 128;
            int i2 = i % 2;
            Iterator<WebView> it = webViews.iterator();
            if (i2 == 0) {
                int crash = 31 / 0;
            }
            while (it.hasNext()) {
                int i3 = guardCounter + 19;
                guardState = i3 % 128;
                if (!(i3 % 2 == 0)) {
                    addWebView(it.next());
                } else {
                    addWebView(it.next());
                    ((AbstractWebViewTracker) null).baseHashCode();
                }
            }
        }
    }

    /**
     * Each WebView gets its own relay, and every relay points back at this tracker.
     */
    private WebViewEventListener createListener() {
        WebViewEventRelay listener = new WebViewEventRelay(this);
        int i = guardCounter + 95;
        guardState = i % 128;
        return listener;
    }

    /**
     * Does nothing unless init set isSecure and the view's bridge reports loaded. Because it runs
     * on every layout change, the page event can be sent many times for the same view.
     */
    private void refreshTracker(WebView webView) {
        int i = guardState + 49;
        guardCounter = i % 128;
        // Non-null here, since every caller either checks the map or has just filled it.
        WebViewBridge webViewBridge = bridges.get(webView);
        if (i % 2 != 0) {
            ((AbstractWebViewTracker) null).baseHashCode();
        }
        if (!isSecure) {
            return;
        }
        if (!webViewBridge.isLoaded()) return;
        if (!UrlOverrideHandler.isSdkClientInstalled(webView)) {
            int i1 = guardCounter + 33;
            guardState = i1 % 128;
            webViewBridge.attachWebViewClient();
            if (i1 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            int i2 = guardCounter + 39;
            guardState = i2 % 128;
        }
        notifyPageEvent(webView);
    }

    /**
     * Delegates to the PageEventSender that init built from the page script and the delay flag.
     */
    private void notifyPageEvent(WebView webView) {
        int i = guardCounter + 61;
        guardState = i % 128;
        pageEventSender.send(webView);
        int i3 = guardCounter + 25;
        guardState = i3 % 128;
        if (!(i3 % 2 == 0)) {
            return;
        }
        ((AbstractWebViewTracker) null).baseHashCode();
    }

    /**
     * URL-decodes the text and parses the result as a JSON object. Empty decoded text yields an
     * empty JSONObject. A null input, a decoding error or invalid JSON is caught and logged and
     * also yields an empty object, so callers get an object instead of an exception.
     */
    static JSONObject parseJson(String text) {
        int i = guardState + 85;
        guardCounter = i % 128;
        try {
            String decoded = URLDecoder.decode(text, decrypt("", Color.green(0)).intern());
            if (!TextUtils.isEmpty(decoded)) return new JSONObject(decoded);
        } catch (Exception e) {
            String tag = decrypt("", TextUtils.indexOf("", '0', 0) + 1).intern();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Logger.log(tag, decrypt("", 1 - Long.compare(elapsedCpuTime, 0L)).intern(), e);
        }
        JSONObject json = new JSONObject();
        int i3 = guardState + 27;
        guardCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return json;
        }
        ((AbstractWebViewTracker) null).baseHashCode();
        return json;
    }

    /**
     * Sets one page id for the whole tracker, which getPageId returns for every target.
     */
    public final void setPageId(String pageId) {
        int i = guardCounter + 51;
        guardState = i % 128;
        this.pageId = pageId;
        int i3 = guardState + 103;
        guardCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((AbstractWebViewTracker) null).baseHashCode();
        }
    }

    /**
     * Ignores target: all targets share the id from setPageId, which is null until set.
     */
    @Override
    public final String getPageId(Object target) {
        int i = guardCounter + 95;
        guardState = i % 128;
        String id = this.pageId;
        int i3 = guardCounter + 101;
        guardState = i3 % 128;
        return id;
    }

    /**
     * Writes under HAS_WINDOW_KEY whether the view currently has a window token, that is, whether
     * it is attached to a window. A null view writes nothing, and a JSONException is swallowed.
     */
    private static void putWindowAttached(JSONObject json, WebView webView) {
        if (webView != null) {
            int i = guardState + 57;
            guardCounter = i % 128;
            try {
                String key = AndroidConstants.HAS_WINDOW_KEY;
                IBinder windowToken = webView.getWindowToken();
                if (i % 2 != 0) {
                    int crash = 43 / 0;
                }
                boolean attached = true;
                if (windowToken == null) {
                    int i1 = guardCounter + 35;
                    guardState = i1 % 128;
                    attached = false;
                }
                json.put(key, attached);
                int i3 = guardState + 51;
                guardCounter = i3 % 128;
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Adds the window flag first, then lets the base tracker's fillData add its own fields to the
     * same object.
     */
    public final void addViewData(JSONObject json, WebView webView, T target) {
        int i = guardCounter + 97;
        guardState = i % 128;
        putWindowAttached(json, webView);
        super.fillData(json, webView, target);
        int i3 = guardCounter + 25;
        guardState = i3 % 128;
    }

    /**
     * Removes REMOVED_KEY before the base cleanData works on the same object.
     */
    private void stripSensitiveData(JSONObject json, WebView webView, T target) {
        int i = guardState + 45;
        guardCounter = i % 128;
        json.remove(AndroidConstants.REMOVED_KEY);
        super.cleanData(json, webView, target);
        int i3 = guardState + 39;
        guardCounter = i3 % 128;
    }

    // Decodes a hidden string literal.
    private static String decrypt(String s, int offset) {
        // Null or empty input returns an empty string without touching the helper. Otherwise
        // prepare builds an array whose first four chars act as a key. Each later char is XORed
        // with key char index%4 and with its position times decryptKey, and the chars after the
        // first four form the result.
        if (s == null || s.length() == 0) return "";
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        // INDEX and POSITION are shared statics on the helper, so the loop holds
        // DecryptHelper.LOCK to keep concurrent calls from interleaving.
        synchronized (DecryptHelper.LOCK) {
            char[] cArr = DecryptHelper.prepare(decryptKey, chars, offset);
            DecryptHelper.INDEX = 4;
            while (DecryptHelper.INDEX < cArr.length) {
                DecryptHelper.POSITION = DecryptHelper.INDEX - 4;
                cArr[DecryptHelper.INDEX] = (char) (int) (cArr[DecryptHelper.INDEX] ^ cArr[DecryptHelper.INDEX % 4] ^ DecryptHelper.POSITION * decryptKey);
                DecryptHelper.INDEX++;
            }
            result = new String(cArr, 4, cArr.length - 4);
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }

    /**
     * Turns a tracked WebView's events into the events of its per-target state.
     */
    static final class WebViewEventRelay implements WebViewEventListener {
        /**
         * The tracker that receives every event; its toTarget and blockedUrls are read anew for
         * each event.
         */
        private final AbstractWebViewTracker state;

        WebViewEventRelay(AbstractWebViewTracker state) {
            this.state = state;
        }

        /**
         * Reports a load event with an empty payload object.
         */
        @Override
        public final void onWebViewAttached(WebView webView) {
            state.sendLoadEvent(new JSONObject(), webView, state.toTarget(webView));
        }

        /**
         * prefix is unused. payload goes through parseJson, so malformed text arrives as an empty
         * object.
         */
        @Override
        public final void onJavaScriptEvent(WebView webView, String prefix, String payload) {
            state.sendStateData(new JSONObject(), webView, AbstractWebViewTracker.parseJson(payload), state.toTarget(webView));
        }

        /**
         * message goes through parseJson, so malformed text arrives as an empty object.
         */
        @Override
        public final void onPageLoaded(WebView webView, String message) {
            state.sendLoadData(new JSONObject(), webView, AbstractWebViewTracker.parseJson(message), state.toTarget(webView));
        }

        /**
         * Example: with blockedUrls holding "about:", a change to "about:blank" goes to
         * sendErrorEvent, while "data:text" goes to sendStateEvent. Both carry the url and
         * navigated fields.
         */
        @Override
        public final void onPageStateChanged(WebView webView, String url, boolean navigated) {
            JSONObject json = new JSONObject();
            try {
                json.put("url", url).put("navigated", navigated);
            } catch (JSONException e) {
                Logger.log("AbstractWebViewTracker", "navigation not added", e);
            }
            if (isBlocked(url)) {
                state.sendErrorEvent(json, webView, state.toTarget(webView));
            } else {
                state.sendStateEvent(json, webView, state.toTarget(webView));
            }
        }

        // a navigation to one of the state's listed urls is reported as an error
        private boolean isBlocked(String url) {
            // Matches by prefix, not equality, using each entry's toString. A null list, a null
            // url or a null entry never matches.
            if (state.blockedUrls != null && url != null) {
                for (Object blocked : state.blockedUrls) {
                    if (blocked != null && url.startsWith(blocked.toString())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
