/*
 * Wraps two WebChromeClient instances so that each WebView chrome callback reaches both of them.
 * The secondary is called inside a try block whose catch passes any Throwable to
 * ErrorReporter.report, along with two strings built by decode and the flag false. The primary is
 * called afterwards, or the inherited WebChromeClient behaviour runs when the primary is null.
 * Where a callback returns a value, the secondary's result is dropped, except in onJsPrompt, where
 * it is OR-ed into the answer. dispatch lets a bridge caller fetch either wrapped client by name.
 * All instances share the static decode table, its key and two counters, which each callback
 * advances modulo 128 to choose between branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Passes every callback to the secondary client first (its failures are only reported),
 * then to the primary client, or to the default implementation when there is none.
 */
public class ForwardingWebChromeClient extends WebChromeClient implements WebViewCallbacks.ChromeClientListener, BridgeHandler {
    /**
     * Shared by every instance. Each update adds a constant to one counter and stores the sum
     * modulo 128 in the other, so both stay within 0..127. They are read only to choose branches
     * inside this class and carry no callback data.
     */
    private static int flowIndex = 1;
    private static int flowCounter;
    /**
     * Filled once by the static block and only read afterwards by decode, which indexes it at
     * offset plus position.
     */
    private static char[] encodedChars;
    /**
     * Multiplier that decode combines with each character position; it is set once in the static
     * block together with the table.
     */
    private static long decodeKey;
    /**
     * May be null: every callback then falls back to the matching WebChromeClient super method
     * instead of delegating.
     */
    private WebChromeClient primary;
    /**
     * Called with no null check but always inside a try block. A null secondary makes each call
     * throw NullPointerException, which is reported and does not stop the primary from running.
     */
    private WebChromeClient secondary;

    static {
        try {
            // The bytes are read as ISO-8859-1 and viewed through a big-endian CharBuffer, so each
            // pair of bytes becomes one char and an odd trailing byte is dropped.
            java.nio.CharBuffer data = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // At most 1051 chars are copied. When the buffer holds fewer, the array is sized to
            // what remains, so get fills it exactly without an underflow.
            char[] chars = new char[Math.min(1051, data.remaining())];
            data.get(chars);
            encodedChars = chars;
            decodeKey = -1315784503033931791L;
        } catch (Throwable t) {
            // Any failure leaves through rethrow, so a checked exception needs no declaration.
            // Because it escapes a static initializer, the JVM reports it as a class
            // initialization failure, wrapping non-Error throwables in
            // ExceptionInInitializerError.
            throw rethrow(t);
        }
    }

    /**
     * Stores both references exactly as given, with no copying or null checks. The argument order
     * matters, because only calls to the second argument are guarded and reported.
     */
    public ForwardingWebChromeClient(WebChromeClient primary, WebChromeClient secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Returns the stored primary reference, which may be null, to dispatch for a name resolved to
     * index 0. The only side effect is the counter update.
     */
    private WebChromeClient getPrimary() {
        int next = flowCounter + 87;
        flowIndex = next % 128;
        WebChromeClient client;
        if ((next % 2 == 0 ? 54 : 69) != 54) {
            client = primary;
        } else {
            client = primary;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        }
        return client;
    }

    /**
     * Returns the stored secondary reference, typed as Object for dispatch's return type. It
     * advances both shared counters on the way.
     */
    private Object getSecondary() {
        int next = flowCounter + 55;
        flowIndex = next % 128;
        WebChromeClient client;
        if ((next % 2 == 0 ? 69 : 49) != 69) {
            client = this.secondary;
        } else {
            client = this.secondary;
            try {
                ((ForwardingWebChromeClient) null).superHashCode();
            } catch (Throwable t) {
                throw t;
            }
        }
        int after = flowIndex + 21;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 0) {
            try {
                int quotient = 39 / 0;
                return client;
            } catch (Throwable t) {
                throw t;
            }
        }
        return client;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        int next = flowCounter + 49;
        flowIndex = next % 128;
        int zero = 0;
        // The secondary runs first, and nothing it throws can reach the WebView or skip the
        // primary. Every Throwable is reported instead, including NullPointerException from a
        // missing secondary.
        try {
            secondary.onProgressChanged(view, newProgress);
        } catch (Throwable t) {
            ErrorReporter.report(decode(23 - TextUtils.indexOf("", '0', 0), (char) (View.getDefaultSize(0, 0) + 64576),
                    View.MeasureSpec.getSize(0)).intern(),
                    decode(38 - (ViewConfiguration.getScrollBarSize() >> 8),
                    (char) (ViewConfiguration.getLongPressTimeout() >> 16), TextUtils.lastIndexOf("", '0', 0) + 25)
                    .intern(), t, false);
        }
        // The ternary yields 1 exactly when primary is null. A non-null primary therefore receives
        // the progress and returns early, so the trailing counter update runs only on the super
        // path.
        if ((primary == null ? 1 : zero) != 1) {
            primary.onProgressChanged(view, newProgress);
            return;
        }
        super.onProgressChanged(view, newProgress);
        int after = flowCounter + 37;
        flowIndex = after % 128;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The labelled block lets the catch leave with break. This skips the counter update that
        // follows a successful secondary call; on both routes control then reaches the primary
        // check.
        forwardToSecondary: {
            try {
                secondary.onReceivedTitle(view, title);
            } catch (Throwable t) {
                // The integer arguments for decode are computed at run time from these platform
                // calls and sign comparisons. They become the length, key char and offset of the
                // two report strings.
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                float minVolume = AudioTrack.getMinVolume();
                String tag = decode(24 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (char) (64576 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                        TextUtils.indexOf("", '0') + 1).intern();
                float maxVolume = AudioTrack.getMaxVolume();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ErrorReporter.report(tag,
                        decode(37 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (char) (48144 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                        62 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), t, false);
                break forwardToSecondary;
            }
            int next = flowIndex + 81;
            flowCounter = next % 128;
        }
        // Both parity branches pass the same view and title to the primary. super.onReceivedTitle
        // runs only when no primary was supplied.
        if (primary != null) {
            int next = flowCounter + 33;
            flowIndex = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                primary.onReceivedTitle(view, title);
                try {
                    int quotient = 61 / 0;
                    return;
                } catch (Throwable t) {
                    throw t;
                }
            }
            primary.onReceivedTitle(view, title);
            return;
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // The parity of the new counter value picks which branch makes the secondary call. Both
        // branches pass the identical view and bitmap.
        int next = flowCounter + 71;
        flowIndex = next % 128;
        int branch = next % 2 == 0 ? 56 : 66;
        try {
            if (branch != 66) {
                secondary.onReceivedIcon(view, icon);
                int length = ((Object[]) null).length;
            } else {
                secondary.onReceivedIcon(view, icon);
            }
        } catch (Throwable t) {
            // The report is built only on failure, so a secondary that succeeds costs no decode
            // work or lock on DecodeState.
            String tag = decode((ViewConfiguration.getPressedStateDuration() >> 16) + 24,
                    (char) ((android.os.Process.myPid() >> 22) + 64576), ViewConfiguration.getLongPressTimeout() >> 16)
                    .intern();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(tag,
                    decode(36 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    (char) (26576 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), Color.green(0) + 98).intern(), t,
                    false);
        }
        // With a primary present, the icon goes to it and the method returns before super. Without
        // one, the inherited onReceivedIcon handles the bitmap.
        if (primary != null) {
            int after = flowIndex + 43;
            flowCounter = after % 128;
            if ((after % 2 != 0 ? 50 : 25) != 25) {
                primary.onReceivedIcon(view, icon);
                try {
                    ((ForwardingWebChromeClient) null).superHashCode();
                    return;
                } catch (Throwable t) {
                    throw t;
                }
            }
            primary.onReceivedIcon(view, icon);
            return;
        }
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        // This method advances flowCounter from flowIndex, the reverse of onReceivedIcon. The
        // shared counters therefore depend on the order in which callbacks arrive.
        int next = flowIndex + 3;
        flowCounter = next % 128;
        int branch = next % 2 != 0 ? 38 : 30;
        try {
            if (branch != 30) {
                secondary.onReceivedTouchIconUrl(view, url, precomposed);
                ((ForwardingWebChromeClient) null).superHashCode();
            } else {
                // The url and precomposed flag reach the secondary unchanged. Its failure is
                // reported, and the primary is still notified.
                secondary.onReceivedTouchIconUrl(view, url, precomposed);
            }
        } catch (Throwable t) {
            String tag = decode(24 - (android.os.Process.myTid() >> 22),
                    (char) (64576 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), android.os.Process.myPid() >> 22)
                    .intern();
            int length = 42 - ImageFormat.getBitsPerPixel(0);
            char key = (char) (6743 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorReporter.report(tag,
                    decode(length, key, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 133)
                    .intern(), t, false);
        }
        // Comparing 15 against 1 reduces to primary != null. The primary then gets the same url
        // and flag, and super is skipped.
        if ((primary != null ? 15 : 1) != 1) {
            int after = flowIndex + 83;
            flowCounter = after % 128;
            if ((after % 2 != 0 ? 60 : 49) != 60) {
                primary.onReceivedTouchIconUrl(view, url, precomposed);
            } else {
                primary.onReceivedTouchIconUrl(view, url, precomposed);
                try {
                    int quotient = 78 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return;
        }
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        int next = flowIndex + 29;
        flowCounter = next % 128;
        int one = 1;
        forwardToSecondary: {
            try {
                // Both clients receive the same CustomViewCallback instance. Any of them can call
                // it, so a maintainer adding state here must expect the callback to be shared.
                secondary.onShowCustomView(view, callback);
            } catch (Throwable t) {
                int length = ExpandableListView.getPackedPositionChild(0L) + 25;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                String tag = decode(length,
                        (char) (64576 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                        View.getDefaultSize(0, 0)).intern();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ErrorReporter.report(tag,
                        decode(38 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (char) (android.os.Process.getGidForName("") + 1),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 176).intern(), t, false);
                break forwardToSecondary;
            }
            int after = flowCounter + 57;
            flowIndex = after % 128;
        }
        // With one fixed at 1, the condition is simply primary != null, and the early return keeps
        // super from also handling the custom view.
        if ((primary == null ? 0 : one) != 0) {
            primary.onShowCustomView(view, callback);
            return;
        }
        super.onShowCustomView(view, callback);
    }

    @Override
    @Deprecated
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // The deprecated orientation variant follows the same order: counter update, guarded
        // secondary call, then primary or super.
        int next = flowIndex + 25;
        flowCounter = next % 128;
        int parity = next % 2;
        int one = 1;
        int branch = parity != 0 ? 0 : 1;
        try {
            if (branch != 0) {
                secondary.onShowCustomView(view, requestedOrientation, callback);
            } else {
                secondary.onShowCustomView(view, requestedOrientation, callback);
                int quotient = 10 / 0;
            }
        } catch (Throwable t) {
            String tag = decode(24 - TextUtils.getCapsMode("", 0, 0), (char) (64624 - AndroidCharacter.getMirror('0')),
                    TextUtils.getTrimmedLength("")).intern();
            int length = 37 - Color.green(0);
            char key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            ErrorReporter.report(tag,
                    decode(length, key, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 175)
                    .intern(), t, false);
        }
        // Unlike most methods here, the null case is tested first. The expression is 1 only
        // without a primary, so super handles the view and the counters advance. Otherwise control
        // falls through to the primary call after the if.
        if ((primary != null ? 0 : one) != 0) {
            super.onShowCustomView(view, requestedOrientation, callback);
            int after = flowCounter + 87;
            flowIndex = after % 128;
            return;
        }
        primary.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onHideCustomView() {
        try {
            // No counter work runs before this call, so the secondary hears of the hidden view
            // before any shared state changes in this method.
            secondary.onHideCustomView();
        } catch (Throwable t) {
            int length = AndroidCharacter.getMirror('0') - 24;
            char key = (char) (ImageFormat.getBitsPerPixel(0) + 64577);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            String tag = decode(length, key,
                    packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1).intern();
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(tag,
                    decode((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 37,
                    (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 12121),
                    MotionEvent.axisFromString("") + 214).intern(), t, false);
        }
        // 91 versus 47 reduces to primary != null. On that path both counters advance around the
        // primary call, and the parity of the second update picks the return route.
        if ((primary != null ? 91 : 47) != 47) {
            int next = flowIndex + 121;
            flowCounter = next % 128;
            primary.onHideCustomView();
            int after = flowCounter + 57;
            flowIndex = after % 128;
            if ((after % 2 == 0 ? 14 : 62) != 14) {
                return;
            }
            try {
                ((ForwardingWebChromeClient) null).superHashCode();
                return;
            } catch (Throwable t) {
                throw t;
            }
        }
        super.onHideCustomView();
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        forwardToSecondary: {
            try {
                // The secondary's boolean is discarded. Both clients receive the same resultMsg,
                // but only the primary's answer, or super's default, tells the WebView whether a
                // window was created.
                secondary.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            } catch (Throwable t) {
                int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 24;
                long uptimeMillis = SystemClock.uptimeMillis();
                ErrorReporter.report(decode(length,
                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 64575), Color.green(0))
                        .intern(),
                        decode(TextUtils.lastIndexOf("", '0') + 36,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 250).intern(), t, false);
                break forwardToSecondary;
            }
            int next = flowCounter + 115;
            flowIndex = next % 128;
        }
        if ((primary != null ? 19 : 50) != 50) {
            // The primary's return value becomes the result of the whole call. The counter update
            // after it cannot change created.
            boolean created = primary.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            int next = flowCounter + 103;
            flowIndex = next % 128;
            return created;
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(WebView view) {
        int zero = 0;
        try {
            // The same WebView is handed to both clients. A secondary failure here is reported
            // like every other callback and does not block the focus request reaching the primary.
            secondary.onRequestFocus(view);
        } catch (Throwable t) {
            int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 24;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(decode(length,
                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 64575),
                    ViewConfiguration.getTapTimeout() >> 16).intern(),
                    decode(TextUtils.indexOf("", '0') + 36,
                    (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 38926),
                    284 - ImageFormat.getBitsPerPixel(0)).intern(), t, false);
        }
        // The parity of flowIndex plus 93 picks the branch. Both branches forward the view to the
        // primary before the second counter update decides how the method returns.
        if (primary != null) {
            int next = flowIndex + 93;
            flowCounter = next % 128;
            if ((next % 2 != 0 ? 1 : 41) != 1) {
                primary.onRequestFocus(view);
            } else {
                primary.onRequestFocus(view);
                try {
                    ((ForwardingWebChromeClient) null).superHashCode();
                } catch (Throwable t) {
                    throw t;
                }
            }
            int after = flowIndex + 57;
            flowCounter = after % 128;
            if ((after % 2 != 0 ? 1 : zero) != 0) {
                try {
                    ((ForwardingWebChromeClient) null).superHashCode();
                    return;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return;
        }
        super.onRequestFocus(view);
    }

    @Override
    public void onCloseWindow(WebView window) {
        int next = flowCounter + 39;
        flowIndex = next % 128;
        try {
            // The window being closed is passed to the secondary first. Its exceptions are
            // reported with the strings decode builds from the values computed in the catch.
            secondary.onCloseWindow(window);
        } catch (Throwable t) {
            int length = 24 - Color.red(0);
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorReporter.report(decode(length, (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 64575),
                    android.os.Process.myPid() >> 22).intern(),
                    decode(ExpandableListView.getPackedPositionGroup(0L) + 34,
                    (char) (ViewConfiguration.getEdgeSlop() >> 16), (ViewConfiguration.getJumpTapTimeout() >> 16) + 320)
                    .intern(), t, false);
        }
        // 54 versus 59 reduces to primary != null. Either parity branch passes the window to the
        // primary, and super runs only without one.
        if ((primary != null ? 54 : 59) != 59) {
            int after = flowCounter + 67;
            flowIndex = after % 128;
            if ((after % 2 == 0 ? 0 : 1) != 1) {
                primary.onCloseWindow(window);
                try {
                    int quotient = 67 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                primary.onCloseWindow(window);
            }
            return;
        }
        super.onCloseWindow(window);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        int next = flowCounter + 17;
        flowIndex = next % 128;
        int parity = next % 2;
        int zero = 0;
        int branch = parity == 0 ? 1 : 0;
        try {
            if (branch != 0) {
                // The secondary's boolean is dropped, so a secondary that claims the alert does
                // not stop the primary or the default logic from also seeing it. Both receive the
                // same JsResult.
                secondary.onJsAlert(view, url, message, result);
                ((ForwardingWebChromeClient) null).superHashCode();
            } else {
                secondary.onJsAlert(view, url, message, result);
            }
        } catch (Throwable t) {
            String tag = decode(Gravity.getAbsoluteGravity(0, 0) + 24,
                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 64577),
                    ViewConfiguration.getKeyRepeatTimeout() >> 16).intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(tag,
                    decode((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 30,
                    (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 56703),
                    355 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern(), t,
                    false);
        }
        // zero keeps this test at primary == null. The inherited onJsAlert then decides the return
        // value, and otherwise the primary's boolean is returned.
        if ((primary != null ? 1 : zero) != 1) {
            return super.onJsAlert(view, url, message, result);
        }
        int after = flowIndex + 43;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 99 : 15) != 15) {
            boolean handled = primary.onJsAlert(view, url, message, result);
            try {
                ((ForwardingWebChromeClient) null).superHashCode();
                return handled;
            } catch (Throwable t) {
                throw t;
            }
        }
        return primary.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        int next = flowCounter + 123;
        flowIndex = next % 128;
        int parity = next % 2;
        int one = 1;
        int branch = parity == 0 ? 0 : 1;
        try {
            if (branch != 1) {
                // As in onJsAlert, the secondary's boolean is ignored and both clients share one
                // JsResult object.
                secondary.onJsConfirm(view, url, message, result);
                int quotient = 66 / 0;
            } else {
                secondary.onJsConfirm(view, url, message, result);
            }
        } catch (Throwable t) {
            ErrorReporter.report(decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 24,
                    (char) (View.combineMeasuredStates(0, 0) + 64576), (byte) KeyEvent.getModifierMetaStateMask() + 1)
                    .intern(),
                    decode(32 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                    (char) (9592 - TextUtils.getOffsetBefore("", 0)),
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 384).intern(), t, false);
        }
        // one keeps this test at primary != null. The handled flag comes solely from the primary
        // on both parity paths; without a primary, super decides.
        if ((primary == null ? 0 : one) != 0) {
            int after = flowIndex + 19;
            flowCounter = after % 128;
            boolean handled;
            if (after % 2 != 0) {
                handled = primary.onJsConfirm(view, url, message, result);
                try {
                    ((ForwardingWebChromeClient) null).superHashCode();
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                handled = primary.onJsConfirm(view, url, message, result);
            }
            return handled;
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        int next = flowIndex + 85;
        flowCounter = next % 128;
        int branch = next % 2 != 0 ? 85 : 34;
        int zero = 0;
        // the SDK's client answers the page's message itself, so no prompt dialog shows
        boolean answered = false;
        try {
            if (branch != 85) {
                // answered keeps the secondary's return value. It stays false when the call
                // throws, because the assignment never completes.
                answered = secondary.onJsPrompt(view, url, message, defaultValue, result);
            } else {
                answered = secondary.onJsPrompt(view, url, message, defaultValue, result);
                int quotient = 49 / 0;
            }
        } catch (Throwable t) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String tag = decode((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 23,
                    (char) (ImageFormat.getBitsPerPixel(0) + 64577), ViewConfiguration.getDoubleTapTimeout() >> 16)
                    .intern();
            float pointLength = PointF.length(0.0F, 0.0F);
            ErrorReporter.report(tag,
                    decode((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 31,
                    (char) (View.getDefaultSize(0, 0) + 7623),
                    416 - (android.os.Process.myPid() >> 22)).intern(), t, false);
        }
        if ((primary != null ? 0 : 1) != 1) {
            int after = flowIndex + 9;
            flowCounter = after % 128;
            if ((after % 2 == 0 ? 1 : zero) != 0) {
                // The primary call is the left operand of ||, so it always runs even when answered
                // is already true. For example, secondary true and primary false return true,
                // while a throwing secondary and primary false return false.
                return primary.onJsPrompt(view, url, message, defaultValue, result) || answered;
            }
            boolean handled = primary.onJsPrompt(view, url, message, defaultValue, result) || answered;
            try {
                ((ForwardingWebChromeClient) null).superHashCode();
                return handled;
            } catch (Throwable t) {
                throw t;
            }
        }
        // The default path uses the same rule: super's answer OR the secondary's. A true from the
        // secondary alone therefore still reports the prompt as handled.
        return super.onJsPrompt(view, url, message, defaultValue, result) || answered;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        try {
            // The secondary's boolean is discarded, and both clients get the same JsResult for the
            // unload confirmation.
            secondary.onJsBeforeUnload(view, url, message, result);
        } catch (Throwable t) {
            int length = 23 - TextUtils.indexOf("", '0', 0, 0);
            char key = (char) (AndroidCharacter.getMirror('0') + 64528);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            String tag = decode(length, key,
                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1).intern();
            int messageLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 37;
            long globalActionKeyTimeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(tag,
                    decode(messageLength,
                    (char) ((globalActionKeyTimeoutAgain < 0L ? -1 : globalActionKeyTimeoutAgain == 0L ? 0 : 1) - 1),
                    TextUtils.indexOf("", '0', 0) + 448).intern(), t, false);
        }
        // 57 versus 19 means super runs exactly when primary is null. Otherwise handled is
        // captured first, so the later counter updates cannot alter the returned answer.
        if ((primary != null ? 57 : 19) != 57) {
            return super.onJsBeforeUnload(view, url, message, result);
        }
        int next = flowCounter + 51;
        flowIndex = next % 128;
        boolean handled = primary.onJsBeforeUnload(view, url, message, result);
        int after = flowIndex + 31;
        flowCounter = after % 128;
        return handled;
    }

    @Override
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        int next = flowCounter + 59;
        flowIndex = next % 128;
        int branch = next % 2 == 0 ? 67 : 72;
        int zero = 0;
        try {
            if (branch != 72) {
                // Both clients receive the same QuotaUpdater together with the url, identifier and
                // size figures. A failure in the secondary is reported, not thrown.
                secondary.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota,
                        quotaUpdater);
                ((ForwardingWebChromeClient) null).superHashCode();
            } else {
                secondary.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota,
                        quotaUpdater);
            }
        } catch (Throwable t) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(decode((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 23,
                    (char) (Color.red(0) + 64576), ViewConfiguration.getDoubleTapTimeout() >> 16).intern(),
                    decode(ExpandableListView.getPackedPositionChild(0L) + 45,
                    (char) (ImageFormat.getBitsPerPixel(0) + 56369), (android.os.Process.myPid() >> 22) + 484).intern(),
                    t, false);
        }
        // primary is read once into a local, so the null check and the call use the same reference
        // for the rest of this method.
        WebChromeClient client = primary;
        if (client != null) {
            client.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota,
                    quotaUpdater);
            int after = flowIndex + 111;
            flowCounter = after % 128;
            if ((after % 2 == 0 ? 1 : zero) != 1) {
                try {
                    ((ForwardingWebChromeClient) null).superHashCode();
                    return;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return;
        }
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        int next = flowCounter + 19;
        flowIndex = next % 128;
        int branch = next % 2 == 0 ? 90 : 82;
        try {
            if (branch != 82) {
                // The deprecated app cache callback is still relayed to the secondary with the
                // same QuotaUpdater the primary will get.
                secondary.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
                ((ForwardingWebChromeClient) null).superHashCode();
            } else {
                secondary.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            }
        } catch (Throwable t) {
            String tag = decode(View.MeasureSpec.getMode(0) + 24, (char) (android.os.Process.getGidForName("") + 64577),
                    android.os.Process.getGidForName("") + 1).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 44;
            char key = (char) (13213 - (ViewConfiguration.getPressedStateDuration() >> 16));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ErrorReporter.report(tag,
                    decode(length, key, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 527).intern(), t,
                    false);
        }
        // 71 versus 52 reduces to primary != null. The primary gets the sizes and updater and
        // returns early, so super runs only as the fallback.
        if ((primary != null ? 71 : 52) != 52) {
            int after = flowIndex + 73;
            flowCounter = after % 128;
            primary.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            return;
        }
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        int fallback = 16;
        try {
            // The origin and the GeolocationPermissions.Callback go unchanged to the secondary
            // first. Both clients hold the same callback object.
            secondary.onGeolocationPermissionsShowPrompt(origin, callback);
        } catch (Throwable t) {
            String tag = decode(23 - ExpandableListView.getPackedPositionChild(0L),
                    (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 64576),
                    -1 - ExpandableListView.getPackedPositionChild(0L)).intern();
            int length = 54 - TextUtils.lastIndexOf("", '0', 0, 0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float maxVolume = AudioTrack.getMaxVolume();
            ErrorReporter.report(tag,
                    decode(length, (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 572).intern(), t, false);
        }
        // The expression is 0 for a non-null primary, which then receives the prompt and returns.
        // Without one, super handles it, and the counter update runs only on that path.
        if ((primary != null ? 0 : 1) != 1) {
            int next = flowIndex + 113;
            flowCounter = next % 128;
            primary.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        int after = flowIndex + 3;
        flowCounter = after % 128;
        if ((after % 2 == 0 ? 75 : fallback) != 75) {
            try {
                int quotient = 85 / 0;
                return;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        int next = flowCounter + 123;
        flowIndex = next % 128;
        int parity = next % 2;
        int one = 1;
        int branch = parity == 0 ? 1 : 0;
        try {
            if (branch != 0) {
                secondary.onGeolocationPermissionsHidePrompt();
                ((ForwardingWebChromeClient) null).superHashCode();
            } else {
                // This follows the same secondary-then-primary order as showing the prompt, so
                // both clients learn that the geolocation prompt should be hidden.
                secondary.onGeolocationPermissionsHidePrompt();
            }
        } catch (Throwable t) {
            String tag = decode(24 - TextUtils.indexOf("", ""),
                    (char) (64575 - ExpandableListView.getPackedPositionChild(0L)), Color.argb(0, 0, 0, 0)).intern();
            int length = 55 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorReporter.report(tag,
                    decode(length, (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    628 - View.combineMeasuredStates(0, 0)).intern(), t, false);
        }
        // The null case is tested first: without a primary, super handles the hide and returns.
        // Otherwise the counters advance and the primary is told.
        if ((primary != null ? 0 : one) != 0) {
            super.onGeolocationPermissionsHidePrompt();
            return;
        }
        int after = flowIndex + 91;
        flowCounter = after % 128;
        primary.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        int next = flowIndex + 113;
        flowCounter = next % 128;
        try {
            // The same PermissionRequest object is passed to both clients, so grant or deny calls
            // may come from either of them.
            secondary.onPermissionRequest(request);
        } catch (Throwable t) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int length = 23 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            char key = (char) (64576 - View.resolveSizeAndState(0, 0, 0));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ErrorReporter.report(decode(length, key, 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))
                    .intern(),
                    decode((ViewConfiguration.getKeyRepeatDelay() >> 16) + 40,
                    (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                    683 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), t, false);
        }
        // 26 versus 18 reduces to primary != null. The primary receives the request and returns
        // early; only the fallback path continues to the counter update after super.
        if ((primary != null ? 26 : 18) != 18) {
            primary.onPermissionRequest(request);
            return;
        }
        super.onPermissionRequest(request);
        int after = flowIndex + 73;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 74 : 19) != 19) {
            try {
                int quotient = 2 / 0;
                return;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        int current = flowIndex;
        int one = 1;
        int next = current + 1;
        flowCounter = next % 128;
        try {
            // The cancelled request is forwarded to the secondary with the same guard, so a client
            // that tracked the request can clear it.
            secondary.onPermissionRequestCanceled(request);
        } catch (Throwable t) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(decode(24 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 64576),
                    ExpandableListView.getPackedPositionType(0L)).intern(),
                    decode(48 - KeyEvent.getDeadChar(0, 0), (char) (ViewConfiguration.getTouchSlop() >> 8),
                    View.resolveSize(0, 0) + 723).intern(), t, false);
        }
        // The expression equals 64 only with a primary, so any other value sends the cancellation
        // to super and returns. Otherwise both counters advance and the primary is notified.
        if ((primary != null ? 64 : 19) != 64) {
            super.onPermissionRequestCanceled(request);
            return;
        }
        int after = flowCounter + 43;
        flowIndex = after % 128;
        int branch = after % 2 != 0 ? 0 : one;
        primary.onPermissionRequestCanceled(request);
        if (branch != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    @Override
    @Deprecated
    public boolean onJsTimeout() {
        int next = flowCounter + 41;
        flowIndex = next % 128;
        int zero = 0;
        try {
            // The secondary's boolean is discarded. The returned value comes from the primary or,
            // without one, from the inherited onJsTimeout.
            secondary.onJsTimeout();
        } catch (Throwable t) {
            int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 24;
            char key = (char) (TextUtils.indexOf("", '0') + 64577);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(decode(length, key,
                    packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1).intern(),
                    decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 32,
                    (char) (32017 - ExpandableListView.getPackedPositionChild(0L)),
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 771).intern(), t, false);
        }
        if ((primary != null ? 1 : zero) != 1) {
            return super.onJsTimeout();
        }
        int after = flowCounter + 53;
        flowIndex = after % 128;
        return primary.onJsTimeout();
    }

    @Override
    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        int next = flowIndex + 3;
        flowCounter = next % 128;
        forwardToSecondary: {
            try {
                // The message, line number and source id reach the secondary through the older
                // console callback. Its failures are reported under the same scheme as the newer
                // overload.
                secondary.onConsoleMessage(message, lineNumber, sourceID);
            } catch (Throwable t) {
                String tag = decode(24 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 64576),
                        ViewConfiguration.getScrollBarFadeDuration() >> 16).intern();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                long elapsedRealtimeAgain = SystemClock.elapsedRealtime();
                ErrorReporter.report(tag,
                        decode((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 36,
                        (char) (3498 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        804 - (elapsedRealtimeAgain < 0L ? -1 : elapsedRealtimeAgain == 0L ? 0 : 1)).intern(), t,
                        false);
                break forwardToSecondary;
            }
            int after = flowIndex + 61;
            flowCounter = after % 128;
        }
        // 74 versus 59 reduces to primary != null. The primary receives the message and returns,
        // and super runs only when there is none.
        if ((primary != null ? 74 : 59) != 59) {
            primary.onConsoleMessage(message, lineNumber, sourceID);
            return;
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        forwardToSecondary: {
            try {
                // The secondary's boolean is ignored. Whether the console message counts as
                // handled is decided by the primary or by super.
                secondary.onConsoleMessage(consoleMessage);
            } catch (Throwable t) {
                ErrorReporter.report(decode((ViewConfiguration.getWindowTouchSlop() >> 8) + 24,
                        (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 64576),
                        ViewConfiguration.getDoubleTapTimeout() >> 16).intern(),
                        decode(85 - AndroidCharacter.getMirror('0'),
                        (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 3497),
                        802 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), t, false);
                break forwardToSecondary;
            }
            int next = flowIndex + 69;
            flowCounter = next % 128;
        }
        // The value is 46 only with a primary, so any other value returns super's answer.
        // Otherwise the parity of flowIndex plus 25 selects the branch that returns the primary's
        // result.
        if ((primary != null ? 46 : 36) != 46) {
            return super.onConsoleMessage(consoleMessage);
        }
        int next = flowIndex + 25;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            boolean handled = primary.onConsoleMessage(consoleMessage);
            try {
                int quotient = 79 / 0;
                return handled;
            } catch (Throwable t) {
                throw t;
            }
        }
        return primary.onConsoleMessage(consoleMessage);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        int next = flowIndex + 103;
        flowCounter = next % 128;
        int branch = next % 2 != 0 ? 33 : 69;
        int zero = 0;
        try {
            if (branch != 33) {
                // The secondary's bitmap is discarded, so only the primary's poster, or the
                // default one, reaches the WebView.
                secondary.getDefaultVideoPoster();
            } else {
                secondary.getDefaultVideoPoster();
                int length = ((Object[]) null).length;
            }
        } catch (Throwable t) {
            String tag = decode(24 - View.MeasureSpec.getMode(0), (char) (64575 - TextUtils.indexOf("", '0')),
                    KeyEvent.normalizeMetaState(0)).intern();
            int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 42;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ErrorReporter.report(tag,
                    decode(length,
                    (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 13772),
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 839).intern(), t, false);
        }
        // Both parity branches return the bitmap from the primary. super.getDefaultVideoPoster
        // supplies the result only without a primary.
        if (primary != null) {
            int after = flowIndex + 71;
            flowCounter = after % 128;
            if ((after % 2 != 0 ? 1 : zero) != 0) {
                Bitmap poster = primary.getDefaultVideoPoster();
                try {
                    ((ForwardingWebChromeClient) null).superHashCode();
                    return poster;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return primary.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        int next = flowIndex + 119;
        flowCounter = next % 128;
        int branch = next % 2 != 0 ? 83 : 94;
        int zero = 0;
        try {
            if (branch != 94) {
                // As with the poster, the secondary is asked for a progress view but its result is
                // dropped; only the primary's or super's view is returned.
                secondary.getVideoLoadingProgressView();
                ((ForwardingWebChromeClient) null).superHashCode();
            } else {
                secondary.getVideoLoadingProgressView();
            }
        } catch (Throwable t) {
            int length = 23 - TextUtils.lastIndexOf("", '0');
            char key = (char) (KeyEvent.keyCodeFromString("") + 64576);
            float maxVolume = AudioTrack.getMaxVolume();
            String tag = decode(length, key, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1).intern();
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(tag,
                    decode(48 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    (char) (29669 - AndroidCharacter.getMirror('0')), 881 - TextUtils.indexOf("", '0', 0, 0)).intern(),
                    t, false);
        }
        // 31 versus 95 reduces to primary != null. On that path the counter parity picks how the
        // primary's view is returned.
        if ((primary != null ? 31 : 95) != 95) {
            int after = flowCounter + 59;
            flowIndex = after % 128;
            if (after % 2 == 0) {
                View progressView = primary.getVideoLoadingProgressView();
                try {
                    ((ForwardingWebChromeClient) null).superHashCode();
                    return progressView;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return primary.getVideoLoadingProgressView();
        }
        // The fallback view from super is captured before the counter update, so the update cannot
        // change which view is returned.
        View progressView = super.getVideoLoadingProgressView();
        int after = flowIndex + 97;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 1 : zero) != 0) {
            try {
                ((ForwardingWebChromeClient) null).superHashCode();
                return progressView;
            } catch (Throwable t) {
                throw t;
            }
        }
        return progressView;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        int next = flowCounter + 25;
        flowIndex = next % 128;
        int branch = next % 2 == 0 ? 1 : 0;
        try {
            if (branch != 0) {
                // Both clients receive the same ValueCallback for the history array. Either of
                // them may deliver a result through it.
                secondary.getVisitedHistory(callback);
                ((ForwardingWebChromeClient) null).superHashCode();
            } else {
                secondary.getVisitedHistory(callback);
            }
        } catch (Throwable t) {
            String tag = decode(23 - TextUtils.indexOf("", '0', 0, 0),
                    (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 64576),
                    ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern();
            int length = 37 - android.os.Process.getGidForName("");
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag,
                    decode(length,
                    (char) (2221 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                    TextUtils.lastIndexOf("", '0') + 931).intern(), t, false);
        }
        // primary is read once into a local for both the null check and the call. The counter
        // parity after the call only chooses the return route.
        WebChromeClient client = primary;
        if (client != null) {
            client.getVisitedHistory(callback);
            int after = flowIndex + 15;
            flowCounter = after % 128;
            if ((after % 2 != 0 ? 36 : 66) != 36) {
                return;
            }
            try {
                ((ForwardingWebChromeClient) null).superHashCode();
                return;
            } catch (Throwable t) {
                throw t;
            }
        }
        super.getVisitedHistory(callback);
        int after = flowIndex + 23;
        flowCounter = after % 128;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        int next = flowIndex + 29;
        flowCounter = next % 128;
        try {
            // The secondary's boolean is discarded, but it still receives the same
            // filePathCallback as the primary, so either client could deliver file paths through
            // it.
            secondary.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } catch (Throwable t) {
            int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 24;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            float scrollFrictionAgain = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(decode(length,
                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 64575),
                    1 - (scrollFrictionAgain > 0.0F ? 1 : scrollFrictionAgain == 0.0F ? 0 : -1)).intern(),
                    decode(38 - ExpandableListView.getPackedPositionType(0L), (char) View.resolveSizeAndState(0, 0, 0),
                    968 - KeyEvent.getDeadChar(0, 0)).intern(), t, false);
        }
        // 31 versus 2 reduces to primary != null. The primary's boolean is what the WebView sees;
        // without a primary, super's default answer is returned.
        if ((primary != null ? 31 : 2) != 2) {
            int after = flowIndex + 63;
            flowCounter = after % 128;
            boolean handled;
            if ((after % 2 != 0 ? 58 : 30) != 58) {
                handled = primary.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            } else {
                handled = primary.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return handled;
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * Maps a bridge method name to one of the wrapped clients. index 0 returns getPrimary, index 1
     * returns getSecondary, and any unmatched name leaves index at -1, so null is returned.
     */
    @Override
    public final Object dispatch(String method, List<Object> args, CallContext callContext) {
        int index = -1;
        // The hash is compared before equals, so decode and its lock are used only when the hash
        // already matches, and equals then rules out collisions. method must not be null, because
        // hashCode is called on it directly.
        int hashCode = method.hashCode();
        if (hashCode != 1395849045) {
            if (hashCode == 1442029578 && method.equals(decode(TextUtils.indexOf("", "") + 25,
                    (char) (KeyEvent.keyCodeFromString("") + 16062), KeyEvent.keyCodeFromString("") + 1006).intern())) {
                int next = flowIndex + 99;
                flowCounter = next % 128;
                if (next % 2 != 0) {}
                index = 0;
            }
        } else if (method.equals(decode(Color.blue(0) + 20, (char) TextUtils.getTrimmedLength(""), Color.alpha(0) + 1031)
                .intern())) {
            int next = flowCounter + 105;
            flowIndex = next % 128;
            if ((next % 2 == 0 ? 69 : 44) == 44) {
                index = 1;
            } else {
                index = 0;
            }
        }
        // The nested tests read index 0 first, then 1, and any other value falls through to return
        // null.
        if (index != 0) {
            if (index != 1) {
                return null;
            }
            return getSecondary();
        }
        return getPrimary();
    }

    // Rebuilds a string from the encoded table: each char is XOR-ed with its position times the key and with the given char.
    private static String decode(int length, char key, int offset) {
        // The length guard keeps decode from indexing an unfilled table. In every other case
        // offset plus length must not exceed the table size, or ArrayIndexOutOfBoundsException
        // escapes to the caller.
        if (encodedChars.length == 0) return "";
        String result;
        // DecodeState.index is a static position shared by all callers, so the lock serializes
        // decodes. Without it, concurrent callbacks would overwrite each other's position and mix
        // their outputs.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Each output char is table[offset + i] XOR (i * decodeKey) XOR key, and the char
                // cast keeps only the low 16 bits of the long result. At i = 0 the middle term is
                // 0, so the first char is table[offset] XOR key.
                chars[DecodeState.index] = (char) (int) (encodedChars[DecodeState.index + offset]
                        ^ DecodeState.index * decodeKey ^ key);
                DecodeState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged while the compiler
     * treats it as type T. In the static block T is inferred as RuntimeException, so no throws
     * clause is needed, and the declared return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the hash code inherited from the superclass, bypassing any override in this class;
     * none is declared here.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
