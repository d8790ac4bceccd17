/*
 * Runs one fixed script in a WebView's page by posting a task to the main thread, either at once
 * or after DELAY_MILLIS, as the constructor chose.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Runs the script that a tracker's config gives in a tracked WebView's page, at once or three seconds later.
 */
final class PageEventSender {
    /**
     * 3000 ms, the wait when delayed is true.
     */
    static final long DELAY_MILLIS = 3000L;

    private final String script;
    private final boolean delayed;

    PageEventSender(String script, boolean delayed) {
        this.script = script;
        this.delayed = delayed;
    }

    final void send(final WebView webView) {
        // A null or empty script sends nothing.
        if (TextUtils.isEmpty(script)) {
            return;
        }
        Task task = new PageScriptTask(webView, script);
        if (delayed) {
            HandlerExecutor.postDelayedOnMain(task, DELAY_MILLIS);
        } else {
            HandlerExecutor.runOnMainThread(task);
        }
    }

    private static final class PageScriptTask extends Task {
        private final WebView webView;
        private final String script;

        PageScriptTask(WebView webView, String script) {
            this.webView = webView;
            this.script = script;
        }

        @Override
        public final void execute() {
            // Android WebView calls belong on the main thread, hence the posting; the null
            // callback means the script's result is dropped.
            webView.evaluateJavascript(script, null);
        }
    }
}
