/*
 * Sits between a WebView and two WebViewClient instances, so that one client (the primary) sees
 * every WebView callback before the other (the secondary) handles it. Each overridden callback
 * calls the primary inside a try block and passes any throwable to ErrorReporter instead of
 * letting it reach the WebView. The call is then handed to the secondary, or to the WebViewClient
 * superclass when the secondary is null, and only that result is returned. URL-override callbacks
 * also walk down a chain of nested instances of this class. dispatch lets bridge code fetch either
 * wrapped client by method name, and the static decoder routines build the strings used as report
 * arguments and dispatch keys.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.http.SslError;
import android.os.Message;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * Forwards every callback to the primary client first, then to the secondary client,
 * or to the default {@link WebViewClient} behaviour when there is no secondary client.
 */
public class DelegatingWebViewClient extends WebViewClient implements BridgeHandler, WebViewClientProvider {

    /**
     * May be null, and each callback checks for that and falls back to the superclass. Its return
     * values, or the superclass's, are what the WebView receives. Its exceptions are not caught
     * anywhere in this class except in the two URL-override paths.
     */
    private WebViewClient secondaryClient;
    /**
     * Called first in every callback, always inside a try block. Its exceptions are reported and
     * swallowed, and in most callbacks its return value is ignored.
     */
    private WebViewClient primaryClient;

    /**
     * The secondary client comes first in the argument list, so callers must not swap the two.
     */
    public DelegatingWebViewClient(WebViewClient secondaryClient, WebViewClient primaryClient) {
        this.secondaryClient = secondaryClient;
        this.primaryClient = primaryClient;
    }

    /**
     * Meets the WebViewClientProvider contract by exposing the client whose results the WebView
     * actually sees. dispatch also returns it when it selects target 0.
     */
    @Override
    public final WebViewClient getWebViewClient() {
        return secondaryClient;
    }

    /**
     * Called only from dispatch, for target 1.
     */
    private WebViewClient getPrimaryClient() {
        return primaryClient;
    }

    /**
     * @return {@code true} if the secondary client is set and is not a plain {@link WebViewClient}.
     */
    private boolean hasCustomSecondary() {
        // Compares the exact runtime class, so any subclass counts as custom, even one that
        // overrides nothing. A plain WebViewClient is skipped because calling it would give the
        // same answer as the superclass call at the end of overrideUrl.
        return secondaryClient != null
                && !secondaryClient.getClass().equals(WebViewClient.class);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Passing false means the URL is overridden only if the primary, the secondary or the
        // superclass says so.
        return overrideUrl(view, url, false);
    }

    /**
     * Resolves the string-URL override across a possible chain of delegating clients. Example:
     * outer client A has secondary B, which is also of this class. If A's primary returns true, A
     * calls B.overrideUrl(..., true). B still runs its own primary for its side effects, passes
     * the call on to its own nested chain, and returns true. B's secondary's
     * shouldOverrideUrlLoading is not called on that path. A then returns true.
     */
    private boolean overrideUrl(WebView view, String url, boolean override) {
        try {
            // The primary is called even when override is already true. Every primary in the chain
            // therefore sees the URL, and the flag only forces the outcome.
            if (primaryClient.shouldOverrideUrlLoading(view, url) || override) {

                // a nested delegating client is told about the override as well
                if (secondaryClient instanceof DelegatingWebViewClient) {
                    ((DelegatingWebViewClient) secondaryClient).overrideUrl(view, url, true);
                }

                return true;
            }
        } catch (Throwable primaryThr) {
            // A throwing primary counts as "not overridden". Control falls through to the
            // secondary, so one faulty primary cannot block navigation handling.
            ErrorReporter.report(decodeString("", AndroidCharacter.getMirror('0') + 55351).intern(),
                    decodeString("", 55049 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(),
                    primaryThr, false);
        }

        // A null or plain WebViewClient secondary goes straight to the superclass default.
        if (hasCustomSecondary()) {
            try {
                // When the secondary throws, the error is reported and the superclass answer on
                // the last line is used instead.
                return secondaryClient.shouldOverrideUrlLoading(view, url);
            } catch (Throwable secondaryThr) {
                ErrorReporter.report(decodeString("", 55399 - (android.os.Process.myTid() >> 22)).intern(),
                        decodeChars(null, null, 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), "").intern(),
                        secondaryThr, false);
            }
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view,
                                            final WebResourceRequest request) {
        return overrideRequest(view, request, false);
    }

    /**
     * Same chain logic as overrideUrl, but for the WebResourceRequest overload. The fallthrough
     * test here is only non-null, so a plain WebViewClient secondary is still called rather than
     * skipped.
     */
    private boolean overrideRequest(WebView view, WebResourceRequest request, boolean override) {
        try {
            // As in overrideUrl, the primary always runs and the flag forces a true result down a
            // nested chain.
            if (primaryClient.shouldOverrideUrlLoading(view, request) || override) {

                // a nested delegating client is told about the override as well
                if (secondaryClient instanceof DelegatingWebViewClient) {
                    ((DelegatingWebViewClient) secondaryClient).overrideRequest(view, request, true);
                }

                return true;
            }
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", 55399 - Color.argb(0, 0, 0, 0)).intern(),
                    decodeString("", 16991 - AndroidCharacter.getMirror('0')).intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            try {
                return secondaryClient.shouldOverrideUrlLoading(view, request);
            } catch (Throwable secondaryThr) {
                ErrorReporter.report(decodeString("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 55399).intern(),
                        decodeChars(null, null, Color.green(0) + 127, "").intern(),
                        secondaryThr, false);
            }
        }

        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This is the pattern for all void callbacks below: the primary is isolated by try/catch,
        // while the secondary or superclass call that follows is not wrapped.
        try {
            primaryClient.onPageStarted(view, url, favicon);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", 55399 - Gravity.getAbsoluteGravity(0, 0)).intern(),
                    decodeChars(null, null, 127 - (ViewConfiguration.getJumpTapTimeout() >> 16), "").intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            // An exception thrown here goes back to the WebView's caller, unlike one from the
            // primary.
            secondaryClient.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            primaryClient.onPageFinished(view, url);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", 55399 - TextUtils.indexOf("", "")).intern(),
                    decodeChars(null, null, TextUtils.getTrimmedLength("") + 127, "").intern(),
                    primaryThr, false);
        }
        if (secondaryClient != null) {
            secondaryClient.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            primaryClient.onLoadResource(view, url);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", 55399 - KeyEvent.keyCodeFromString("")).intern(),
                    decodeString("", 8513 - Color.alpha(0)).intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            // The primary's WebResourceResponse is discarded, so the primary can observe a request
            // but cannot substitute a response for it.
            primaryClient.shouldInterceptRequest(view, url);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", ExpandableListView.getPackedPositionGroup(0L) + 55399).intern(),
                    decodeChars(null, null, 126 - TextUtils.indexOf("", '0', 0, 0), "").intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            // Only the secondary's answer, or the superclass default, decides whether the request
            // is intercepted.
            return secondaryClient.shouldInterceptRequest(view, url);
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            // As in the string overload, the primary's returned response is ignored.
            primaryClient.shouldInterceptRequest(view, request);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", KeyEvent.normalizeMetaState(0) + 55399).intern(),
                    decodeChars(null, null, Color.alpha(0) + 127, "").intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            return secondaryClient.shouldInterceptRequest(view, request);
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        try {
            // The primary sees both messages before the secondary, so both clients could act on
            // them.
            primaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", 55399 - ExpandableListView.getPackedPositionGroup(0L)).intern(),
                    decodeString("", 6947 - Drawable.resolveOpacity(0, 0)).intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        try {
            // Only the secondary or the superclass call follows, so the error is handled at most
            // once after the primary has observed it.
            primaryClient.onReceivedError(view, errorCode, description, failingUrl);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", TextUtils.indexOf("", '0') + 55400).intern(),
                    decodeString("", 44579 - Color.blue(0)).intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            primaryClient.onReceivedError(view, request, error);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", KeyEvent.keyCodeFromString("") + 55399).intern(),
                    decodeString("", MotionEvent.axisFromString("") + 44580).intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        try {
            primaryClient.onFormResubmission(view, dontResend, resend);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", 55399 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(),
                    decodeString("", (ViewConfiguration.getLongPressTimeout() >> 16) + 28597).intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            primaryClient.doUpdateVisitedHistory(view, url, isReload);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", TextUtils.indexOf("", '0', 0) + 55400).intern(),
                    decodeChars(null, null, ExpandableListView.getPackedPositionGroup(0L) + 127, "").intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            // The primary receives the same SslErrorHandler the secondary later gets, and both may
            // act on it.
            primaryClient.onReceivedSslError(view, handler, error);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", (KeyEvent.getMaxKeyCode() >> 16) + 55399).intern(),
                    decodeString("", 56543 - TextUtils.indexOf("", "", 0)).intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        try {
            primaryClient.onReceivedClientCertRequest(view, request);
        } catch (Throwable primaryThr) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(decodeString("",
                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 55400).intern(),
                    decodeChars(null, null, (ViewConfiguration.getFadingEdgeLength() >> 16) + 127, "").intern(),
                    primaryThr, false);
        }

        // The branch order is reversed from the other callbacks, but the effect is the same:
        // superclass when there is no secondary, else the secondary.
        if (secondaryClient == null) {
            super.onReceivedClientCertRequest(view, request);
        } else {
            secondaryClient.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                                          String host, String realm) {
        try {
            // Both clients receive the same HttpAuthHandler, in primary-then-secondary order.
            primaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", 55399 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(),
                    decodeChars(null, null, Color.red(0) + 127, "").intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        try {
            // The primary's boolean is discarded, so only the secondary or the superclass decides
            // whether the key event is consumed.
            primaryClient.shouldOverrideKeyEvent(view, event);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", 55399 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(),
                    decodeChars(null, null, TextUtils.indexOf("", '0') + 128, "").intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            return secondaryClient.shouldOverrideKeyEvent(view, event);
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            // Unhandled key events go to the primary for observation only, then to the secondary
            // or the superclass.
            primaryClient.onUnhandledKeyEvent(view, event);
        } catch (Throwable primaryThr) {
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(decodeString("",
                    55399 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(),
                    decodeString("", 2692 - android.os.Process.getGidForName("")).intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            // Scale changes are forwarded unchanged to the primary and then to the secondary or
            // the superclass.
            primaryClient.onScaleChanged(view, oldScale, newScale);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 55399).intern(),
                    decodeString("", 21520 - TextUtils.lastIndexOf("", '0')).intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        try {
            // The login request is shown to the primary first; its exceptions are reported here.
            primaryClient.onReceivedLoginRequest(view, realm, account, args);
        } catch (Throwable primaryThr) {
            String tag = decodeString("", TextUtils.indexOf("", "", 0, 0) + 55399).intern();
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorReporter.report(tag,
                    decodeString("",
                    36739 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        try {
            // Page-visibility commits follow the same primary-then-secondary order as
            // onPageStarted and onPageFinished.
            primaryClient.onPageCommitVisible(view, url);
        } catch (Throwable primaryThr) {
            String tag = decodeString("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 55399).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag,
                    decodeChars(null, null,
                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 128, "").intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            secondaryClient.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        try {
            primaryClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", View.combineMeasuredStates(0, 0) + 55399).intern(),
                    decodeChars(null, null, (KeyEvent.getMaxKeyCode() >> 16) + 127, "").intern(),
                    primaryThr, false);
        }

        // The branch order is reversed as in onReceivedClientCertRequest, with the same outcome.
        if (secondaryClient == null) {
            super.onReceivedHttpError(view, request, errorResponse);
        } else {
            secondaryClient.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        try {
            // The primary's boolean is ignored.
            primaryClient.onRenderProcessGone(view, detail);
        } catch (Throwable primaryThr) {
            ErrorReporter.report(decodeString("", (ViewConfiguration.getPressedStateDuration() >> 16) + 55399).intern(),
                    decodeString("", 42467 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(),
                    primaryThr, false);
        }

        if (secondaryClient != null) {
            // With a secondary present, its answer about the dead render process is returned as
            // is.
            return secondaryClient.onRenderProcessGone(view, detail);
        }

        // Without a secondary, true is returned rather than the superclass result, so the WebView
        // treats the render process death as handled.
        return true;
    }

    /**
     * Maps a method name to one of the two wrapped clients and returns null for any other name.
     * args and context are not read.
     */
    @Override
    public final Object dispatch(String method, List<Object> args, CallContext context) {
        // 0 selects the secondary client, 1 the primary client
        int target = -1;
        // Switching on the hash first avoids a string comparison for most names, and the equals
        // check after each hash match guards against hash collisions.
        int hashCode = method.hashCode();
        // The two branches check different hash values, so at most one of them can set target.
        if (hashCode != 368095040) {
            if (hashCode == 381550901
                    && method.equals(decodeString("",
                    60859 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                target = 0;
            }
        } else {
            float length = PointF.length(0.0F, 0.0F);
            if (method.equals(decodeChars(null, null, 127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    "").intern())) {
                target = 1;
            }
        }
        // target stays -1 unless both the hash and the decoded name match, and that case returns
        // null.
        switch (target) {
            case 0:
                return getWebViewClient();
            case 1:
                return getPrimaryClient();
            default:
                return null;
        }
    }

    /**
     * Lookup table for decodeChars. While it has no entries, decodeChars returns at its first line
     * without touching its other arguments.
     */
    private static char[] keyTable = {};
    /**
     * Subtracted from every table entry that decodeChars reads.
     */
    private static int keyOffset = 250;

    /**
     * Chooses decodeChars's first mode, which reads the encoded-bytes argument. While it is true,
     * the other two modes never run.
     */
    private static boolean useDirectKey = true;
    /**
     * Chooses the second mode, which reads the key-string argument. It is consulted only when
     * useDirectKey is false.
     */
    private static boolean useFallbackKey = true;

    /**
     * Only the low 16 bits matter, because each XOR result is cast to char in decodeString.
     */
    private static long keyMask = -1642759112262430318L;

    // XOR-decodes the characters with a position-dependent key
    private static String decodeString(String keyString, int key) {
        // A null keyString leaves chars null, and the chars.length read that follows inside the
        // lock would then throw.
        char[] chars;
        if (keyString != null) {
            chars = keyString.toCharArray();
        } else {
            chars = null;
        }
        // The loop index and key live in static fields of XorDecoderState. The lock keeps
        // concurrent callers from overwriting each other's progress.
        synchronized (XorDecoderState.lock) {
            XorDecoderState.key = key;
            char[] chars2 = new char[chars.length];
            for (XorDecoderState.index = 0; XorDecoderState.index < chars.length; XorDecoderState.index++) {
                // At position 0 the index-times-key term is 0, so only keyMask changes that
                // character. At position 2 with key k, the character is XORed with 2k and then
                // with keyMask.
                chars2[XorDecoderState.index] = (char) (chars[XorDecoderState.index]
                        ^ XorDecoderState.index * XorDecoderState.key ^ keyMask);
            }
            return new String(chars2);
        }
    }

    // decodes by looking up the reversed input in the key table
    private static String decodeChars(int[] codes, String keyString, int tableOffset, String encodedBytes) {
        // The table check comes before everything else, including the byte conversion and the
        // lock.
        if (keyTable.length == 0) return "";
        try {
            byte[] bytes;
            char[] chars2;
            if (encodedBytes != null) {
                bytes = encodedBytes.getBytes("");
            } else {
                bytes = null;
            }
            if (keyString != null) {
                chars2 = keyString.toCharArray();
            } else {
                chars2 = null;
            }
            String str;
            // As in decodeString, the loop counters are shared static fields, so the whole decode
            // runs under one lock.
            synchronized (TableDecoderState.lock) {
                char[] c = keyTable;
                int offset = keyOffset;
                // Reads the bytes back to front, adds tableOffset to each to index keyTable, and
                // subtracts keyOffset from the entry. With three bytes, dst[0] comes from bytes[2]
                // and dst[2] from bytes[0].
                if (useDirectKey) {
                    TableDecoderState.length = bytes.length;
                    char[] dst = new char[TableDecoderState.length];
                    for (TableDecoderState.index = 0; TableDecoderState.index < TableDecoderState.length; TableDecoderState.index++) {
                        int src = bytes[TableDecoderState.length - 1 - TableDecoderState.index] + tableOffset;
                        dst[TableDecoderState.index] = (char) (c[src] - offset);
                    }
                    return new String(dst);
                }
                // Same reversed walk over the key-string characters, except that tableOffset is
                // subtracted from each character instead of added.
                if (useFallbackKey) {
                    TableDecoderState.length = chars2.length;
                    char[] dst = new char[TableDecoderState.length];
                    for (TableDecoderState.index = 0; TableDecoderState.index < TableDecoderState.length; TableDecoderState.index++) {
                        int src = chars2[TableDecoderState.length - 1 - TableDecoderState.index] - tableOffset;
                        dst[TableDecoderState.index] = (char) (c[src] - offset);
                    }
                    return new String(dst);
                }
                // Last mode, reached only when both flags are false. It walks the int codes in
                // reverse and subtracts tableOffset from each.
                TableDecoderState.length = codes.length;
                char[] dst = new char[TableDecoderState.length];
                for (TableDecoderState.index = 0; TableDecoderState.index < TableDecoderState.length; TableDecoderState.index++) {
                    int src = codes[TableDecoderState.length - 1 - TableDecoderState.index] - tableOffset;
                    dst[TableDecoderState.index] = (char) (c[src] - offset);
                }
                str = new String(dst);
            }
            return str;
        } catch (Throwable thrown) {
            // Any throwable, including a checked exception from getBytes, reaches the caller
            // unchanged and is not wrapped. The throw keyword only tells the compiler that this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so the original throwable
        // is thrown as is. The RuntimeException return type lets callers write throw
        // sneakyThrow(...) in places that need a statement that never completes normally.
        throw (T) thrown;
    }

}
