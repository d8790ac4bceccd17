package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Intermediate base class for WebView-type trackers.
 *
 * @param <T> target entity type
 */
public abstract class WebViewTracker<T> extends AbstractTracker {

    Settings config;

    private ViewFinder viewFinder;
    private Map<T, AbstractWebViewTracker> statesByTarget;
    private AbstractWebViewTracker sharedState;

    /**
     * Configuration object defining how WebView-type trackers behave.
     */
    public class Settings {

        boolean alwaysAttach;
        private boolean requireSession, addHashCode, postOnMain,
                perView, checkVisibility, compactMode,
                collectViews, trackVisibility;
        private String sessionId;
        private List<String> stateKeys;
        protected List<String> extraKeys = new ArrayList<>();

        public Settings() {

        }

        /**
         * Session identifier passed to the session state on every track call.
         *
         * @param sessionId new session identifier, or {@code null}
         * @return same instance
         */
        public final Settings setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Keys passed to the session state on every track call.
         *
         * @param stateKeys list of keys, or {@code null}
         * @return same instance
         */
        public final Settings setStateKeys(List<String> stateKeys) {
            this.stateKeys = stateKeys;
            return this;
        }

        /**
         * If enabled, the page id is replaced with the hex hash code
         * of the first found WebView.
         *
         * @param addHashCode {@code true} to enable
         * @return same instance
         */
        public final Settings setAddHashCode(boolean addHashCode) {
            this.addHashCode = addHashCode;
            return this;
        }

        /**
         * Flag passed to the session state on every track call.
         *
         * @param trackVisibility flag value
         * @return same instance
         */
        public final Settings setTrackVisibility(boolean trackVisibility) {
            this.trackVisibility = trackVisibility;
            return this;
        }

        /**
         * When enabled and a non-empty session id is set,
         * the session state is told that a session is present.
         *
         * @param requireSession {@code true} to enable session requirement
         * @return same instance
         */
        public final Settings setRequireSession(boolean requireSession) {
            this.requireSession = requireSession;
            return this;
        }

        /**
         * When enabled, a layout change listener is attached to the target View
         * even if WebViews were already found.
         *
         * @param alwaysAttach {@code true} to enable
         * @return same instance
         */
        public final Settings setAlwaysAttach(boolean alwaysAttach) {
            this.alwaysAttach = alwaysAttach;
            return this;
        }

        /**
         * When disabled, the event is sent without looking for WebViews.
         *
         * @param collectViews {@code true} to enable
         * @return same instance
         */
        public final Settings setCollectViews(boolean collectViews) {
            this.collectViews = collectViews;
            return this;
        }

        /**
         * Flag passed to the session state on every track call.
         *
         * @param compactMode flag value
         * @return same instance
         */
        public final Settings setCompactMode(boolean compactMode) {
            this.compactMode = compactMode;
            return this;
        }

        /**
         * Flag passed to the session state on every track call.
         *
         * @param checkVisibility flag value
         * @return same instance
         */
        public final Settings setCheckVisibility(boolean checkVisibility) {
            this.checkVisibility = checkVisibility;
            return this;
        }

        /**
         * If enabled, a separate session state is kept per target,
         * otherwise one state is shared by all targets.
         *
         * @param perView {@code true} to enable per-view approach
         * @return same instance
         */
        public final Settings setPerView(boolean perView) {
            this.perView = perView;
            return this;
        }

        /**
         * If enabled, handling of the found WebViews is posted
         * to the main thread handler instead of being done immediately.
         *
         * @param postOnMain {@code true} to enable post-on-main approach
         * @return same instance
         */
        public final Settings setPostOnMain(boolean postOnMain) {
            this.postOnMain = postOnMain;
            return this;
        }

        /**
         * Provide extra keys; a {@code null} list is ignored.
         *
         * @param extraKeys list of keys, or {@code null}
         * @return same instance
         */
        public final Settings setExtraKeys(List<String> extraKeys) {
            if (extraKeys != null) {
                this.extraKeys = extraKeys;
            }
            return this;
        }

    }

    /**
     * Creates WebView tracker using a View locator.
     *
     * @param viewFinder ViewFinder helper
     */
    public WebViewTracker(ViewFinder viewFinder) {
        this.statesByTarget = new WeakHashMap<>();
        this.config = new Settings();
        this.viewFinder = viewFinder;
    }

    final void setViewFinder(ViewFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    final void setSettings(Settings config) {
        this.config = config;
    }

    /**
     * Reads the settings from a tracker's config; each key is named after its setter.
     *
     * @param json config of the tracker
     */
    final void updateConfig(JSONObject json) {
        setSettings(new Settings().setSessionId(json.optString("sessionId", null))
                .setStateKeys(JsonUtils.getStringList(json, "stateKeys", null))
                .setAddHashCode(json.optBoolean("addHashCode"))
                .setTrackVisibility(json.optBoolean("trackVisibility"))
                .setRequireSession(json.optBoolean("requireSession"))
                .setAlwaysAttach(json.optBoolean("alwaysAttach"))
                .setCollectViews(json.optBoolean("collectViews", true))
                .setCompactMode(json.optBoolean("compactMode"))
                .setCheckVisibility(json.optBoolean("checkVisibility"))
                .setPerView(json.optBoolean("perView"))
                .setPostOnMain(json.optBoolean("postOnMain"))
                .setExtraKeys(JsonUtils.getStringList(json, "extraKeys", null)));
    }

    /**
     * Forwards the event to the WebView-typed handler.
     *
     * @param json    data provided from host
     * @param webView WebView of interest
     * @param target  target object
     */
    @Override
    public final void sendEvent(JSONObject json, Object webView, Object target) {
        super.sendPageEvent(json, (WebView) webView, (T) target);
    }

    /**
     * Starts tracking the given object with an empty JSON payload.
     *
     * @param target target object
     * @param pageId page identifier
     */
    void track(T target, String pageId) {
        trackView(new JSONObject(), target, pageId);
    }

    final void trackView(JSONObject json, T target, String pageId) {
        AbstractWebViewTracker state;
        boolean hasSession = config.requireSession && !TextUtils.isEmpty(config.sessionId);
        if (config.perView) {
            state = this.statesByTarget.get(target);
        } else {
            state = this.sharedState;
        }
        if (state == null) {
            state = createSessionState();
            if (config.perView) {
                this.statesByTarget.put(target, state);
            } else {
                this.sharedState = state;
            }
            state.setAdapter(createViewMapper());
        }
        state.release();
        state.init(config.sessionId, config.stateKeys, hasSession, config.trackVisibility, config.compactMode, config.checkVisibility);
        state.setPageId(pageId);
        if (!config.collectViews) {
            super.sendEvent(json, null, target);
            return;
        }
        List<WebView> currentWebViews = new ArrayList<>();
        collectWebViews(target, currentWebViews);
        List<WebView> otherWebViews = viewFinder != null ? viewFinder.find(target) : new ArrayList<>();
        List<WebView> webViews = WebTaskUtils.mergeLists(currentWebViews, otherWebViews);
        if (webViews.isEmpty() || config.alwaysAttach) {
            View focusView = findView(target);
            if (focusView != null) {
                focusView.addOnLayoutChangeListener(new LayoutChangeListener(this, target));
            }
            if (webViews.isEmpty()) {
                super.sendEvent(json, null, target);
                return;
            }
        }
        if (!config.postOnMain) {
            addWebViews(target, webViews);
            super.sendEvent(json, webViews.get(0), target);
        } else {
            HandlerExecutor.getMainHandler().post(new MainPostRunnable(this, target, webViews, json));
        }
    }

    void sendReport(T target) {
        sendVisibilityEvent(new JSONObject(),
                ((config.perView) ? this.statesByTarget.get(target) : this.sharedState).getWebView(),
                target);
    }

    final void addWebViews(T target, List<WebView> webViews) {
        ((config.perView) ? this.statesByTarget.get(target) : this.sharedState).addWebViews(webViews);
        if (config.addHashCode) {
            ((config.perView) ? this.statesByTarget.get(target) : this.sharedState)
                    .setPageId(Integer.toHexString(webViews.get(0).hashCode()));
        }
    }

    @Override
    protected final String getPageId(Object target) {
        return ((config.perView) ? this.statesByTarget.get(target) : this.sharedState).getPageId(target);
    }

    /**
     * Creates the mapper handed to a newly created session state.
     *
     * @return WebViews-to-target mapper
     */
    abstract BridgeCallback<WebView, T> createViewMapper();

    /**
     * Creates type of session state management object.
     *
     * @return session state manager instance
     */
    abstract AbstractWebViewTracker createSessionState();

    /**
     * Finds the View observed for layout changes.
     *
     * @param target object of interest
     * @return a View, or {@code null}
     */
    abstract View findView(T target);

    /**
     * Finds WebView-enabled Views and saves their references to the provided list.
     *
     * @param target object of interest
     * @param list list where WebView references are to be saved
     */
    abstract void collectWebViews(T target, List<WebView> list);

}
