/*
 * Bridges an ad-quality layer to the HyprMX SDK. It reports the HyprMX build version, maps string
 * keys to HyprMX classes, and maps other string keys to handlers that pull fields and getter
 * results out of HyprMX objects. Every key and field name is built at runtime by decodeString from
 * the static char table and long key set up in the static initializer, so that initializer has to
 * succeed before any member here works. The handlers in getHandlers all delegate to the small
 * private static accessors. All decoding shares one lock and one counter across callers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.hyprmx.android.BuildConfig;
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;
import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferWebViewController;
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;
import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebView;
import com.hyprmx.android.sdk.activity.HyprMXWebViewClient;
import com.hyprmx.android.sdk.activity.OfferViewerHandler;
import com.hyprmx.android.sdk.api.data.Ad;
import com.hyprmx.android.sdk.api.data.OfferCacheEntity;
import com.hyprmx.android.sdk.api.data.WebTrafficObject;
import com.hyprmx.android.sdk.core.DependencyHolder;
import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXController;
import com.hyprmx.android.sdk.graphics.HyprMXLearnMoreController;
import com.hyprmx.android.sdk.graphics.HyprMXSkipController;
import com.hyprmx.android.sdk.graphics.HyprMXWebViewWithClosableNavBar;
import com.hyprmx.android.sdk.model.PreloadedVastData;
import com.hyprmx.android.sdk.overlay.HyprMXBrowserActivity;
import com.hyprmx.android.sdk.placement.PlacementController;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.hyprmx.android.sdk.utility.HyprMXProperties;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Final bridge whose overridden hooks are reached through BaseBridge; it adds no per-instance
 * state of its own.
 */
public final class HyprMxBridge extends BaseBridge {
    /**
     * Source characters for decodeString. The static initializer fills it once and caps it at 1107
     * entries, and decodeString returns an empty string whenever this array is empty.
     */
    private static char[] decodeTable;
    /**
     * Multiplier mixed into each decoded character as index times this value, so every position in
     * a decoded string is masked differently; it is set once in the static initializer.
     */
    private static long decodeKey;
    /**
     * Passes the name straight to BaseBridge; nothing else is initialised per instance.
     */
    public HyprMxBridge(String name) {
        super(name);
    }

    /**
     * Returns the HyprMX version string, or null when neither of the two lookups below succeeds.
     */
    @Override
    public final String getSdkVersion() {
        // The first attempt reads a static field of HyprMX's BuildConfig directly by reflection,
        // and get(null) works because the field is static. Every failure falls through to the
        // second attempt: a missing field, an access error, or a ClassCastException from the
        // String cast.
        try {
            // The field name is decoded and interned on every call. Its arguments are computed
            // from platform calls at call time rather than given as fixed literals.
            return (String) BuildConfig.class.getDeclaredField(decodeString(TextUtils.lastIndexOf("", '0') + 13,
                    (char) (6548 + ExpandableListView.getPackedPositionChild(0L)),
                    1 + TextUtils.indexOf("", '0', 0)).intern()).get(null);
        } catch (Exception ignored) {
        }
        // The fallback asks the shared ServiceHub field reader for a BuildConfig field named by a
        // second decoded string.
        try {
            return ServiceHub.getInstance().getFieldValueReader().lookup(BuildConfig.class,
                    decodeString(12 - View.resolveSizeAndState(0, 0, 0),
                    (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                    12 + (ViewConfiguration.getFadingEdgeLength() >> 16)).intern());
        } catch (Exception ignored) {
            // When both lookups fail the result is null, so callers must treat a missing version
            // as a normal outcome rather than an error.
            return null;
        }
    }

    // Resolves an encoded key to the matching HyprMX class, or null if the key is unknown.
    @Override
    final Class resolveClass(String className) {
        // Dispatches on the key's hashCode first so that at most one string comparison runs, then
        // confirms with equals because different strings can share a hash. A hash match without an
        // equals match breaks out and ends at return null, and a null className throws
        // NullPointerException here.
        switch (className.hashCode()) {
            case -2118473762:
                // Each case decodes its expected key on demand and interns it. The decoded text is
                // never cached, so every lookup repeats the decoding under the DecodeState lock.
                if (className.equals(decodeString((android.os.Process.myPid() >> 22) + 6,
                        (char) (android.os.Process.myPid() >> 22), KeyEvent.keyCodeFromString("") + 24).intern())) {
                    return HyprMX.class;
                }
                break;
            case -2115661176: {
                // Locals like this one only feed a sign test into decodeString's arguments:
                // positive gives 1, zero gives 0, negative gives -1. For example, a value of 2.5F
                // would make the third argument 508 + 1 = 509. Each local is scoped to its case
                // block, so it is computed only when that hash matches.
                float complexToFloat = TypedValue.complexToFloat(0);
                if (className.equals(decodeString(30 - (android.os.Process.myPid() >> 22),
                        (char) TextUtils.indexOf("", "", 0, 0),
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 508).intern())) {
                    return HyprMXWebTrafficViewController.class;
                }
                break;
            }
            case -2082076211:
                if (className.equals(decodeString(28 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (char) Color.blue(0), MotionEvent.axisFromString("") + 791).intern())) {
                    // Nested listener interfaces resolve under their own keys, separate from their
                    // outer classes, so a key must name the exact nested type wanted.
                    return HyprMXSkipController.Listener.class;
                }
                break;
            case -2060981001: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decodeString(
                        17 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), View.getDefaultSize(0, 0) + 61).intern())) {
                    // The getDistributorId and getPreloadedData handlers expect instances of this
                    // class, and getDependencyHolder returns its shared instance.
                    return DependencyHolder.class;
                }
                break;
            }
            case -1783324338:
                if (className.equals(decodeString(Drawable.resolveOpacity(0, 0) + 54,
                        (char) (57503 - ImageFormat.getBitsPerPixel(0)),
                        226 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    // Several classes come back under two distinct keys each: this activity, the
                    // nav-bar web view, and the required-information, offer-viewer and browser
                    // activities. Either key resolves to the same Class object.
                    return HyprMXNoOffersActivity.class;
                }
                break;
            case -1711062568: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decodeString(-16777185 - Color.rgb(0, 0, 0),
                        (char) View.MeasureSpec.getMode(0),
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 109).intern())) {
                    return HyprMXWebViewWithClosableNavBar.class;
                }
                break;
            }
            case -1632261541: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decodeString(13 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (char) ((ViewConfiguration.getTouchSlop() >> 8) + 23882),
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 661).intern())) {
                    return HyprMXWebView.class;
                }
                break;
            }
            case -1625751435: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (className.equals(decodeString(66 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (char) ((KeyEvent.getMaxKeyCode() >> 16) + 21156),
                        395 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    return HyprMXRequiredInformationActivity.class;
                }
                break;
            }
            case -1429076201: {
                float length = PointF.length(0.0F, 0.0F);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decodeString(28 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (char) (27773 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        633 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    return HyprMXOfferWebViewController.class;
                }
                break;
            }
            case -1345825871:
                if (className.equals(decodeString(16 - ExpandableListView.getPackedPositionType(0L),
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        93 - android.os.Process.getGidForName("")).intern())) {
                    return HyprMXProperties.class;
                }
                break;
            case -1289932600: {
                float minVolume = AudioTrack.getMinVolume();
                if (className.equals(decodeString(View.combineMeasuredStates(0, 0) + 16, (char) Color.green(0),
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 554).intern())) {
                    // Instances of this class are what the getUrls handler expects; its nested
                    // WebTrafficURL type has a separate key further down.
                    return WebTrafficObject.class;
                }
                break;
            }
            case -1102538544: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                float minVolume = AudioTrack.getMinVolume();
                if (className.equals(decodeString(
                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 25,
                        (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 32972),
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 744).intern())) {
                    return OfferViewerHandler.OfferViewerHandlerListener.class;
                }
                break;
            }
            case -1056910325: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (className.equals(decodeString(63 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                        Gravity.getAbsoluteGravity(0, 0) + 141).intern())) {
                    return HyprMXWebViewWithClosableNavBar.class;
                }
                break;
            }
            case -793729563: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decodeString(
                        23 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        (char) Gravity.getAbsoluteGravity(0, 0), 204 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    return HyprMXNoOffersActivity.class;
                }
                break;
            }
            case -684201479:
                if (className.equals(decodeString(Color.alpha(0) + 20, (char) Color.blue(0),
                        770 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                    return HyprMXSkipController.class;
                }
                break;
            case -411143178:
                if (className.equals(decodeString(105 - AndroidCharacter.getMirror('0'),
                        (char) (ImageFormat.getBitsPerPixel(0) + 5623),
                        305 - (android.os.Process.myTid() >> 22)).intern())) {
                    return HyprMXOfferViewerActivity.class;
                }
                break;
            case -352824194:
                if (className.equals(decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 17,
                        (char) Color.blue(0), 77 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    // The getParameters handler expects an instance of this type, which is the
                    // same type the getPreloadedData handler returns.
                    return PreloadedVastData.class;
                }
                break;
            case -58290677:
                if (className.equals(decodeString(AndroidCharacter.getMirror('0') - 24,
                        (char) (17002 - TextUtils.getOffsetAfter("", 0)),
                        484 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    return HyprMXVastViewController.class;
                }
                break;
            case -52302939: {
                float minVolume = AudioTrack.getMinVolume();
                if (className.equals(decodeString(52 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (char) (TextUtils.indexOf("", '0') + 21113), 839 - Drawable.resolveOpacity(0, 0)).intern())) {
                    return HyprMXBrowserActivity.class;
                }
                break;
            }
            case -48720897:
                if (className.equals(decodeString(MotionEvent.axisFromString("") + 26,
                        (char) TextUtils.indexOf("", ""), 280 - Drawable.resolveOpacity(0, 0)).intern())) {
                    return HyprMXOfferViewerActivity.class;
                }
                break;
            case 2115: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (className.equals(decodeString(Gravity.getAbsoluteGravity(0, 0) + 2,
                        (char) TextUtils.indexOf("", "", 0),
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 58).intern())) {
                    return Ad.class;
                }
                break;
            }
            case 5206681: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (className.equals(decodeString(
                        20 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        (char) (TextUtils.indexOf("", '0', 0) + 60378),
                        818 - (android.os.Process.myTid() >> 22)).intern())) {
                    return HyprMXBrowserActivity.class;
                }
                break;
            }
            case 9755866: {
                long uptimeMillis = SystemClock.uptimeMillis();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decodeString(27 - ExpandableListView.getPackedPositionGroup(0L),
                        (char) (34991 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        694 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                    return HyprMXWebViewClient.HyprMXWebViewClientListener.class;
                }
                break;
            }
            case 99044255:
                if (className.equals(decodeString(13 - View.resolveSizeAndState(0, 0, 0),
                        (char) (61309 - TextUtils.getOffsetAfter("", 0)),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 46).intern())) {
                    // The enum class resolved here is the one whose constants parsePlacementType
                    // returns.
                    return PlacementType.class;
                }
                break;
            case 217655834: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decodeString(15 - TextUtils.indexOf("", '0'),
                        (char) (View.resolveSizeAndState(0, 0, 0) + 22472),
                        30 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern())) {
                    // The getPlacementController handler expects an instance of this controller.
                    return HyprMXController.class;
                }
                break;
            }
            case 748493318: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decodeString(20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (char) (TextUtils.indexOf("", '0', 0, 0) + 30045),
                        674 - View.combineMeasuredStates(0, 0)).intern())) {
                    return HyprMXWebViewClient.class;
                }
                break;
            }
            case 902272186:
                if (className.equals(decodeString(25 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (char) (KeyEvent.normalizeMetaState(0) + 58801),
                        608 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    return HyprMXMraidViewController.class;
                }
                break;
            case 1056638846:
                if (className.equals(decodeString(33 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (char) ExpandableListView.getPackedPositionType(0L), Color.argb(0, 0, 0, 0) + 362).intern())) {
                    return HyprMXRequiredInformationActivity.class;
                }
                break;
            case 1527993897: {
                float length = PointF.length(0.0F, 0.0F);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decodeString(16 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                        537 - MotionEvent.axisFromString("")).intern())) {
                    // The getClickThroughUrl handler reads instances of this class.
                    return OfferCacheEntity.class;
                }
                break;
            }
            case 1564846544:
                if (className.equals(decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 24,
                        (char) (ViewConfiguration.getScrollBarSize() >> 8),
                        460 - View.combineMeasuredStates(0, 0)).intern())) {
                    return HyprMXBaseViewController.class;
                }
                break;
            case 1575934042: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decodeString(
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 23,
                        (char) ((ViewConfiguration.getTouchSlop() >> 8) + 39363),
                        TextUtils.lastIndexOf("", '0', 0) + 721).intern())) {
                    return OfferViewerHandler.class;
                }
                break;
            }
            case 1775126662:
                if (className.equals(decodeString(13 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 53406),
                        570 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    return WebTrafficObject.WebTrafficURL.class;
                }
                break;
            case 1872662391:
                if (className.equals(decodeString(ExpandableListView.getPackedPositionGroup(0L) + 25,
                        (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 368),
                        MotionEvent.axisFromString("") + 584).intern())) {
                    return HyprMXLearnMoreController.class;
                }
                break;
        }
        // Unknown keys return null instead of throwing, and so do keys whose hash matches a case
        // but whose text differs.
        return null;
    }

    /**
     * Builds a fresh map on every call, so each caller owns its result and can change it without
     * affecting later calls. Each handler casts its first argument to the HyprMX type it expects
     * and ignores the CallContext.
     */
    @Override
    final Map<String, Handler> getHandlers() {
        Map<String, Handler> handlers = new HashMap<String, Handler>();

        // If two decoded keys were ever equal, the later put would silently replace the earlier
        // handler in the map.
        handlers.put(decodeString(23 - TextUtils.getCapsMode("", 0, 0),
                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 891 + (Color.argb(0,0,0,0))).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // args.get(0) must be a WebTrafficObject. An empty list throws
                // IndexOutOfBoundsException and any other type throws ClassCastException, and
                // either exception propagates out of handle.
                return getUrls((WebTrafficObject) args.get(0));
            }
        });
        // As in resolveClass, these locals only supply sign values to a key's arguments. They are
        // evaluated once while the map is built, not each time a handler runs.
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        handlers.put(decodeString(27 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                (char) (11052 - (ViewConfiguration.getJumpTapTimeout() >> 16)), 914 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getClickThroughUrl((OfferCacheEntity) args.get(0));
            }
        });
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The thread-time comparison here is against -1 rather than 0, so any non-negative thread
        // time contributes 1. For example, 0 ms makes the offset 943 - 1 = 942.
        handlers.put(decodeString(10 + TextUtils.lastIndexOf("" , '0' , 0 ),
                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                943 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getAdType((Ad) args.get(0));
            }
        });
        float maxVolume = AudioTrack.getMaxVolume();
        handlers.put(decodeString(20 - KeyEvent.normalizeMetaState(0),
                (char) (4102 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                950 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // A placement name that matches none of the known keys yields null from this
                // handler, not an exception.
                return parsePlacementType((String) args.get(0));
            }
        });
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        handlers.put(decodeString(Color.red(0) + 27,
                (char) (7383 + (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                971 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // This handler ignores its arguments and always returns the shared
                // DependencyHolder instance, so it may be called with an empty list.
                return getDependencyHolder();
            }
        });
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        handlers.put(decodeString(16 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                998 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Works on whichever DependencyHolder is passed in; a null holder throws
                // NullPointerException.
                return getDistributorId((DependencyHolder) args.get(0));
            }
        });
        long elapsedRealtime = SystemClock.elapsedRealtime();
        handlers.put(decodeString(22 - View.MeasureSpec.makeMeasureSpec(0, 0) ,
                (char) (Drawable.resolveOpacity(0, 0) + 57245),
                1013 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Returns the controller's PlacementController, and a null controller argument
                // throws NullPointerException.
                return getPlacementController((HyprMXController) args.get(0));
            }
        });
        handlers.put(decodeString((ViewConfiguration.getWindowTouchSlop()
                >> 8) + 16, (char) (-1 - TextUtils.indexOf("" , '0' , 0 )),
                1037 + TextUtils.indexOf("" , '0' , 0 )).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // A caller can chain this handler with the next one to go from a holder to its
                // preloaded VAST data and then to that data's parameters JSON.
                return getPreloadedData((DependencyHolder) args.get(0));
            }
        });
        handlers.put(decodeString(13 + (ViewConfiguration.getLongPressTimeout() >> 16),
                (char) (1 + TextUtils.lastIndexOf("" , '0' , 0 )),
                1052 + (ViewConfiguration.getScrollBarSize() >> 8)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getParameters((PreloadedVastData) args.get(0));
            }
        });
        // The map holds nine handlers, keyed by the interned decoded strings.
        return handlers;
    }

    /**
     * Returns the list object held in the field itself; no copy is made here.
     */
    private static List<WebTrafficObject.WebTrafficURL> getUrls(WebTrafficObject webTrafficObject) {
        return webTrafficObject.urls;
    }

    /**
     * Reads the public field directly, so a null entity throws NullPointerException.
     */
    private static String getClickThroughUrl(OfferCacheEntity entity) {
        return entity.clickThroughUrl;
    }

    /**
     * Plain delegation to the holder's getter; the result feeds getParameters.
     */
    private static PreloadedVastData getPreloadedData(DependencyHolder holder) {
        return holder.getPreloadedData();
    }

    /**
     * Returns whatever JSONObject the VAST data exposes, without reading or validating it.
     */
    private static JSONObject getParameters(PreloadedVastData vastData) {
        return vastData.getParameters();
    }

    /**
     * Returns the ad's raw type string without mapping or validating it.
     */
    private static String getAdType(Ad ad) {
        return ad.type;
    }

    /**
     * Maps a placement-type name to one of four PlacementType constants, or to null when the name
     * matches none of them. The Object return type lets the handler return the result directly.
     */
    private static Object parsePlacementType(String placementType) {
        // Uses the same hash-then-equals scheme as resolveClass, and null input throws
        // NullPointerException.
        switch (placementType.hashCode()) {
            case 543046670:
                if (placementType.equals(decodeString(8 +
                        KeyEvent.keyCodeFromString(""), (char) (-1 - TextUtils.indexOf("" , '0', 0)),
                        1065 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) return PlacementType.REWARDED;
                break;
            case -1372958932: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (placementType.equals(decodeString(13 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        (char) (53199 + TextUtils.lastIndexOf("" , '0' , 0, 0 )),
                        ExpandableListView.getPackedPositionChild(0L) + 1074).intern())) return PlacementType.INTERSTITIAL;
                break;
            }
            case -1617199657: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (placementType.equals(decodeString(AndroidCharacter.getMirror('0') - 41,
                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                        1085 + (View.MeasureSpec.getMode(0))).intern())) return PlacementType.INVALID;
                break;
            }
            case -65580248:
                if (placementType.equals(decodeString((ViewConfiguration.getScrollDefaultDelay()
                        >> 16) + 15, (char) Color.blue(0),
                        1092 + (View.getDefaultSize(0,0))).intern())) return PlacementType.NOT_INITIALIZED;
                break;
        }
        // Reached for unknown names and for hash matches whose text differs from the decoded key.
        return null;
    }

    /**
     * Reads the static INSTANCE field, so every call returns the same object.
     */
    private static DependencyHolder getDependencyHolder() {
        return DependencyHolder.INSTANCE;
    }

    /**
     * Straight getter call with no caching.
     */
    private static String getDistributorId(DependencyHolder holder) {
        return holder.getDistributorId();
    }

    /**
     * The controller's placement controller is returned as is.
     */
    private static PlacementController getPlacementController(HyprMXController controller) {
        return controller.getPlacementController();
    }

    // Decodes a string of the given length from the static table, starting at the given offset.
    private static String decodeString(int length, char key, int offset) {
        // The early return keeps an empty table from being indexed. A nonempty table must hold at
        // least offset + length chars, or the loop throws ArrayIndexOutOfBoundsException.
        if (decodeTable.length == 0) return "";
        // The loop counter lives in shared static state, so this lock stops concurrent decodes
        // from advancing each other's index. Every decode in this class serialises on this one
        // monitor.
        synchronized (DecodeState.lock) {
            StringBuilder stringBuilder = new StringBuilder(length);
            // The index is reset because it outlives each call; without the reset, a later decode
            // would start at the previous call's final index.
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Each output char is table[offset+i] XOR (i * decodeKey) XOR key, cut to 16 bits
                // by the casts, and the product uses long arithmetic that may wrap. At i = 0 the
                // product is 0, so the first char is just table[offset] ^ key. A length of 0 or
                // less skips the loop and returns an empty string.
                char c = (char) (int) (decodeTable[DecodeState.index + offset] ^ DecodeState.index * decodeKey ^ key);
                stringBuilder.append(c);
                DecodeState.index++;
            }
            // Nothing is cached, so equal arguments rebuild equal strings on every call, which is
            // why callers intern the result.
            return stringBuilder.toString();
        }
    }

    /**
     * Lets a checked exception escape code that cannot declare it. T is inferred as
     * RuntimeException at the call site and the unchecked cast is erased, so the original
     * Throwable is rethrown unchanged. The RuntimeException return type is never actually
     * produced; it only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs once when the class loads. If it throws, class initialisation fails, wrapped in
        // ExceptionInInitializerError for throwables that are not Errors, and every later use of
        // HyprMxBridge then fails.
        try {
            // The ISO-8859-1 bytes are viewed as chars two bytes at a time, in ByteBuffer's
            // default big-endian order, and asCharBuffer drops an odd trailing byte.
            java.nio.CharBuffer data = ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer();
            // The copy is capped at 1107 chars. A shorter buffer gives a shorter table, and
            // decodeString's offset plus length must fit in whatever length results.
            char[] chars = new char[Math.min(1107, data.remaining())];
            data.get(chars);
            decodeTable = chars;
            // This key stays fixed for the life of the process and feeds every decodeString call.
            decodeKey = 1445312074227200077L;
        } catch (Throwable thrown) {
            // getBytes can throw UnsupportedEncodingException, a checked exception that a static
            // initializer cannot declare, so it is rethrown through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }
}
