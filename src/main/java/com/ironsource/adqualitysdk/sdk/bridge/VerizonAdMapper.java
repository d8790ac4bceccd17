/*
 * Maps names received from a bridge layer onto classes and accessors of the Verizon ads SDK, so
 * objects from that SDK can be found and read by name. Every lookup key is rebuilt at run time by
 * decode from one static character table: class names, the version field name and the handler
 * names. The static initializer fills that table before any method of the class can run.
 * resolveClass turns a name into a Class through a hash switch and then an index switch, and
 * getSdkVersion reads a field of the SDK's BuildConfig through the ServiceHub field reader.
 * getHandlers returns a fresh map from names to handlers, most of which call one SDK method on
 * their first argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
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

import com.verizon.ads.AdContent;
import com.verizon.ads.AdSession;
import com.verizon.ads.CreativeInfo;
import com.verizon.ads.DataStore;
import com.verizon.ads.VASAds;
import com.verizon.ads.Waterfall;
import com.verizon.ads.WaterfallResult;
import com.verizon.ads.edition.BuildConfig;
import com.verizon.ads.inlineplacement.InlineAdAdapter;
import com.verizon.ads.inlineplacement.InlineAdView;
import com.verizon.ads.interstitialplacement.InterstitialAd;
import com.verizon.ads.interstitialplacement.InterstitialAdAdapter;
import com.verizon.ads.interstitialvastadapter.InterstitialVASTAdapter;
import com.verizon.ads.interstitialvastadapter.VASTActivity;
import com.verizon.ads.interstitialwebadapter.InterstitialWebAdapter;
import com.verizon.ads.interstitialwebadapter.WebViewActivity;
import com.verizon.ads.support.VASActivity;
import com.verizon.ads.support.VASPlacement;
import com.verizon.ads.vastcontroller.VASTController;
import com.verizon.ads.vastcontroller.VASTVideoView;
import com.verizon.ads.webcontroller.WebController;
import com.verizon.ads.webview.MRAIDExpandedActivity;
import com.verizon.ads.webview.VASAdsMRAIDWebView;
import com.verizon.ads.webview.VASAdsWebView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared final, with resolveClass and getHandlers left package-private, so outside this package
 * those two hooks are reachable only through BaseBridge's own callers.
 */
public final class VerizonAdMapper extends BaseBridge {
    /**
     * Character table that decode slices by offset and length; it is assigned only in the static
     * initializer and holds at most 1001 chars.
     */
    private static char[] encodedChars;
    /**
     * Position multiplier for decode: the i-th char of a slice is xor-ed with i * charKey, so
     * equal table chars decode differently at different positions within one string.
     */
    private static long charKey;

    static {
        // Any failure while building the table goes out unchanged through rethrow; because it
        // escapes a static initializer, the JVM reports it as ExceptionInInitializerError (or as
        // the Error itself), and the class then cannot be used.
        try {
            // ISO-8859-1 turns each char of the literal into one byte, and asCharBuffer pairs
            // consecutive bytes big-endian into one char. A literal of 4 chars therefore gives 4
            // bytes and 2 table chars, and an odd trailing byte is dropped.
            java.nio.CharBuffer data = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // decode reads indices offset through offset + length - 1, so every requested slice
            // must end inside this array or decode throws ArrayIndexOutOfBoundsException.
            char[] chars = new char[Math.min(1001, data.remaining())];
            // The array is never longer than remaining(), so get fills it completely without
            // running out of buffer.
            data.get(chars);
            encodedChars = chars;
            charKey = 404450720337567747L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The name goes unchanged to BaseBridge; this class keeps no per-instance state of its own.
     */
    public VerizonAdMapper(String name) {
        super(name);
    }

    /**
     * Returns the SDK class for a recognized name, or null. Only the case whose hash matches
     * decodes anything, so a call costs one hashCode, at most one decode and at most one equals. A
     * null className throws NullPointerException at the hash switch.
     */
    @Override
    final Class resolveClass(String className) {
        // Names are matched by hash first, then against the decoded name.
        int index = -1;
        // Distinct strings can share a hashCode, so each case still compares the full text. On a
        // mismatch, index stays -1 and the second switch returns null.
        switch (className.hashCode()) {
            case -1985702360:
                // Each decode call gets a length, a key char and a table offset, each built from a
                // literal adjusted by a framework call. For example, Color.red(0) is the red
                // channel of 0, which is 0, so the length here is 15.
                if (className.equals(decode(Color.red(0) + 15, (char) Color.green(0),
                        58 - KeyEvent.keyCodeFromString("")).intern())) {
                    index = 2;
                }
                break;
            case -1886126167:
                if (className.equals(decode(44 - ExpandableListView.getPackedPositionType(0L),
                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (android.os.Process.myPid() >> 22) + 269).intern())) {
                    index = 9;
                }
                break;
            case -1770293112:
                if (className.equals(decode(6 - View.combineMeasuredStates(0, 0), (char) TextUtils.indexOf("", "", 0),
                        (android.os.Process.myTid() >> 22) + 500).intern())) {
                    index = 18;
                }
                break;
            case -1695562663:
                if (className.equals(decode(16 - ExpandableListView.getPackedPositionChild(0L),
                        (char) KeyEvent.normalizeMetaState(0), ExpandableListView.getPackedPositionChild(0L) + 633)
                        .intern())) {
                    index = 27;
                }
                break;
            // Cases that need intermediate values open their own block, which scopes locals such
            // as minVolume to that case so the same names can repeat in later cases.
            case -1577933199: {
                float minVolume = AudioTrack.getMinVolume();
                // The nested conditional gives the sign of minVolume as 1, 0 or -1, and that sign
                // is subtracted from the literal length. A NaN volume fails both comparisons and
                // counts as -1.
                if (className.equals(decode(13 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (KeyEvent.getMaxKeyCode() >> 16) + 373).intern())) {
                    index = 12;
                }
                break;
            }
            case -1275452944:
                if (className.equals(decode(13 - (ViewConfiguration.getTouchSlop() >> 8),
                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                        (ViewConfiguration.getTapTimeout() >> 16) + 685).intern())) {
                    index = 30;
                }
                break;
            case -1247968508:
                if (className.equals(decode(45 - Color.blue(0), (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        211 - android.os.Process.getGidForName("")).intern())) {
                    index = 7;
                }
                break;
            // Length, key and offset are computed into locals first and then passed in the order
            // decode expects: length, key char, offset.
            case -1093658057: {
                int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 11;
                char key = (char) KeyEvent.getDeadChar(0, 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decode(length, key,
                        13 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                    index = 0;
                }
                break;
            }
            case -1041559633: {
                int length = TextUtils.getCapsMode("", 0, 0) + 15;
                float maxVolume = AudioTrack.getMaxVolume();
                // The key is a literal minus the sign of the maximum volume, cast to char, which
                // keeps only the low 16 bits of the int.
                if (className.equals(decode(length, (char) (8110 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                        Color.red(0) + 728).intern())) {
                    index = 33;
                }
                break;
            }
            case -934975289:
                if (className.equals(decode(23 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (char) Gravity.getAbsoluteGravity(0, 0),
                        ExpandableListView.getPackedPositionChild(0L) + 523).intern())) {
                    index = 20;
                }
                break;
            case -832601017: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decode((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 53,
                        (char) Color.blue(0), TextUtils.indexOf("", "", 0, 0) + 73).intern())) {
                    index = 3;
                }
                break;
            }
            case -744650788: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                float maxVolume = AudioTrack.getMaxVolume();
                if (className.equals(decode((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                        + 21, (char) (23131 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                        662 - MotionEvent.axisFromString("")).intern())) {
                    index = 29;
                }
                break;
            }
            case -716864842: {
                float minVolume = AudioTrack.getMinVolume();
                int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 9;
                char key = (char) (TextUtils.getTrimmedLength("") + 53682);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (className.equals(decode(length, key,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 560).intern())) {
                    index = 22;
                }
                break;
            }
            case -679258090:
                if (className.equals(decode((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 37,
                        (char) TextUtils.getOffsetBefore("", 0), TextUtils.indexOf("", '0', 0, 0) + 387).intern())) {
                    index = 13;
                }
                break;
            case -550936197:
                if (className.equals(decode(12 - View.getDefaultSize(0, 0), (char) (18283 - KeyEvent.getDeadChar(0, 0)),
                        127 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    index = 4;
                }
                break;
            case -498709917: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decode((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 21,
                        (char) (View.getDefaultSize(0, 0) + 42654), 449 - View.resolveSizeAndState(0, 0, 0))
                        .intern())) {
                    index = 16;
                }
                break;
            }
            case -127691628:
                if (className.equals(decode(29 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (char) Gravity.getAbsoluteGravity(0, 0), 471 - (ViewConfiguration.getScrollBarSize() >> 8))
                        .intern())) {
                    index = 17;
                }
                break;
            case 19250561: {
                int length = 12 - View.resolveSizeAndState(0, 0, 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decode(length,
                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        257 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    index = 8;
                }
                break;
            }
            case 60535239:
                if (className.equals(decode(22 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (char) (44812 - (android.os.Process.myTid() >> 22)), KeyEvent.getDeadChar(0, 0) + 587)
                        .intern())) {
                    index = 25;
                }
                break;
            case 316592339: {
                // Casting the modifier mask to byte keeps its low 8 bits, sign-extended, before
                // the literal is added.
                int length = (byte) KeyEvent.getModifierMetaStateMask() + 10;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (className.equals(decode(length,
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                        569 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    index = 23;
                }
                break;
            }
            case 320151695:
                if (className.equals(decode(TextUtils.indexOf("", '0', 0) + 15,
                        (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 49870), 435 - Color.blue(0))
                        .intern())) {
                    index = 15;
                }
                break;
            case 658170611:
                if (className.equals(decode(View.combineMeasuredStates(0, 0) + 15,
                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 62435),
                        545 - View.combineMeasuredStates(0, 0)).intern())) {
                    index = 21;
                }
                break;
            case 791823967:
                if (className.equals(decode(21 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (char) View.MeasureSpec.getSize(0), (ViewConfiguration.getWindowTouchSlop() >> 8) + 191)
                        .intern())) {
                    index = 6;
                }
                break;
            case 904737560: {
                int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 52;
                float complexToFloat = TypedValue.complexToFloat(0);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decode(length, (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 138).intern())) {
                    index = 5;
                }
                break;
            }
            case 1082677956:
                if (className.equals(decode(20 - (byte) KeyEvent.getModifierMetaStateMask(),
                        (char) TextUtils.indexOf("", "", 0, 0),
                        698 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    index = 31;
                }
                break;
            case 1229221076: {
                int length = Color.blue(0) + 13;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decode(length,
                        (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        TextUtils.indexOf("", '0') + 744).intern())) {
                    index = 34;
                }
                break;
            }
            case 1327838359:
                if (className.equals(decode(23 - TextUtils.getCapsMode("", 0, 0),
                        (char) ExpandableListView.getPackedPositionGroup(0L),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 610).intern())) {
                    index = 26;
                }
                break;
            case 1379339461: {
                int length = TextUtils.getOffsetBefore("", 0) + 42;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decode(length,
                        (char) (27366 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                        331 - (android.os.Process.myPid() >> 22)).intern())) {
                    index = 11;
                }
                break;
            }
            case 1580628368:
                if (className.equals(decode(16 - TextUtils.getOffsetBefore("", 0),
                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                        506 - (android.os.Process.myTid() >> 22)).intern())) {
                    index = 19;
                }
                break;
            case 1629516599:
                if (className.equals(decode(9 - Color.red(0), (char) (TextUtils.getCapsMode("", 0, 0) + 695),
                        578 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    index = 24;
                }
                break;
            case 1715070728:
                if (className.equals(decode(13 - ExpandableListView.getPackedPositionChild(0L),
                        (char) (KeyEvent.getMaxKeyCode() >> 16), 649 - Color.green(0)).intern())) {
                    index = 28;
                }
                break;
            case 1785823050:
                if (className.equals(decode(18 - View.MeasureSpec.getMode(0),
                        (char) (56216 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        View.MeasureSpec.getMode(0) + 313).intern())) {
                    index = 10;
                }
                break;
            case 1790335218:
                if (className.equals(decode(Color.alpha(0) + 9, (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 46606),
                        View.resolveSize(0, 0) + 719).intern())) {
                    index = 32;
                }
                break;
            case 1942105373: {
                // Both values come from the same call with the same arguments but are tested
                // separately: one sign adjusts the length and the other the key.
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                long packedPositionForChildAgain = ExpandableListView.getPackedPositionForChild(0, 0);
                if (className.equals(decode((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 13,
                        (char) ((packedPositionForChildAgain < 0L ? -1 : packedPositionForChildAgain == 0L ? 0 : 1)
                        + 17946), View.getDefaultSize(0, 0) + 423).intern())) {
                    index = 14;
                }
                break;
            }
            case 2112693234:
                if (className.equals(decode(35 - View.resolveSizeAndState(0, 0, 0),
                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), Gravity.getAbsoluteGravity(0, 0) + 23)
                        .intern())) {
                    index = 1;
                }
                break;
            default:
                break;
        }
        // Indices 0 to 13 come in pairs that return the same class, so two different accepted
        // names resolve to each of those seven classes. Indices 14 to 34 each map to one class,
        // and -1 or any other value gives null.
        switch (index) {
            case 0:
            case 1:
                return VASActivity.class;
            case 2:
            case 3:
                return WebViewActivity.class;
            case 4:
            case 5:
                return VASTActivity.class;
            case 6:
            case 7:
                return MRAIDExpandedActivity.class;
            case 8:
            case 9:
                return InlineAdView.class;
            case 10:
            case 11:
                return VASAdsMRAIDWebView.class;
            case 12:
            case 13:
                return VASAdsWebView.class;
            case 14:
                return CreativeInfo.class;
            case 15:
                return InterstitialAd.class;
            case 16:
                return InterstitialAd.InterstitialAdListener.class;
            case 17:
                return InterstitialAdAdapter.InterstitialAdAdapterListener.class;
            case 18:
                return VASAds.class;
            case 19:
                return InlineAdView.InlineAdListener.class;
            case 20:
                return InlineAdAdapter.InlineAdAdapterListener.class;
            case 21:
                return InlineAdAdapter.class;
            case 22:
                return AdContent.class;
            case 23:
                return AdSession.class;
            case 24:
                return DataStore.class;
            case 25:
                return InterstitialWebAdapter.class;
            case 26:
                return InterstitialVASTAdapter.class;
            case 27:
                return VASActivity.VASActivityConfig.class;
            case 28:
                return VASTController.class;
            case 29:
                return VASTController.VASTControllerListener.class;
            case 30:
                return WebController.class;
            case 31:
                return WebController.WebControllerListener.class;
            case 32:
                return Waterfall.class;
            case 33:
                return WaterfallResult.class;
            case 34:
                return VASTVideoView.class;
            default:
                return null;
        }
    }

    /**
     * The field name is decoded here and looked up on BuildConfig through the shared ServiceHub
     * field reader, and whatever the reader returns is passed back unchanged.
     */
    @Override
    public final String getSdkVersion() {
        try {
            return ServiceHub.getInstance().getFieldValueReader().lookup(BuildConfig.class,
                    decode(12 - Color.blue(0), (char) ((android.os.Process.myPid() >> 22) + 58474),
                    android.os.Process.myPid() >> 22).intern());
        } catch (Throwable ignored) {
            // Any Throwable is swallowed and reported as a null version, including an Error such
            // as NoClassDefFoundError when BuildConfig cannot be loaded. Callers must therefore
            // treat null as unknown.
            return null;
        }
    }

    /**
     * Builds a new HashMap on each call, so a caller may change the result without affecting later
     * calls. Keys are interned decoded strings, and if two keys were equal only the later put
     * would survive.
     */
    @Override
    final Map<String, Handler> getHandlers() {
        Map<String, Handler> handlers = new HashMap<>();

        // Each handler receives an argument list and a call context. None of the handlers here
        // reads the context, and this first one ignores the list too, returning the site ID from
        // the static VASAds accessor.
        handlers.put(decode(ExpandableListView.getPackedPositionType(0L) + 9, (char) Gravity.getAbsoluteGravity(0, 0),
                (ViewConfiguration.getTouchSlop() >> 8) + 756).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return VASAds.getSiteId();
            }
        });

        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which as an int is -16777216, so the
        // length is -16777216 + 16777242 = 26.
        int placementIdLength = Color.rgb(0, 0, 0) + 16777242;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        handlers.put(decode(placementIdLength, (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                766 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Handlers trust their caller for types: args.get(0) is cast directly. A wrong
                // type raises ClassCastException and an empty list raises
                // IndexOutOfBoundsException, and both escape to whoever called handle.
                return ((InterstitialAd) args.get(0)).getPlacementId();
            }
        });
        handlers.put(decode(Color.blue(0) + 24, (char) (TextUtils.indexOf("", '0') + 1), View.MeasureSpec.getSize(0) + 791)
                .intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return ((InterstitialAd) args.get(0)).getAdSession();
            }
        });

        long uptimeMillis = SystemClock.uptimeMillis();
        // The length is the literal plus the sign of the uptime reading (-1, 0 or 1), following
        // the same sign pattern used throughout.
        int inlinePlacementIdLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 19;
        char inlinePlacementIdKey = (char) Drawable.resolveOpacity(0, 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        handlers.put(decode(inlinePlacementIdLength, inlinePlacementIdKey,
                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 815).intern(),
                new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return ((InlineAdView) args.get(0)).getPlacementId();
            }
        });
        int inlineAdSessionLength = 18 - Gravity.getAbsoluteGravity(0, 0);
        float pointLength = PointF.length(0.0F, 0.0F);
        handlers.put(decode(inlineAdSessionLength, (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 44040),
                Color.alpha(0) + 835).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return ((InlineAdView) args.get(0)).getAdSession();
            }
        });

        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Unlike the other sign tests, this one compares against -1 rather than 0. A reading below
        // -1 gives -1, exactly -1 gives 0 and anything greater gives 1, so a thread time of 0 adds
        // 1.
        int creativeInfoLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 14;
        char creativeInfoKey = (char) Color.argb(0, 0, 0, 0);
        float minVolume = AudioTrack.getMinVolume();
        handlers.put(decode(creativeInfoLength, creativeInfoKey, 853 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                .intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // The argument is cast to VASPlacement, so this handler accepts any placement
                // object of that type or a subtype, whether interstitial or inline.
                return ((VASPlacement) args.get(0)).getCreativeInfo();
            }
        });
        // AndroidCharacter.getMirror returns its argument for a char with no mirrored form, such
        // as '0' (code 48), so the offset is 48 + 820 = 868.
        handlers.put(decode(12 - android.os.Process.getGidForName(""), (char) (View.resolveSize(0, 0) + 60670),
                AndroidCharacter.getMirror('0') + 820).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return ((CreativeInfo) args.get(0)).getCreativeId();
            }
        });
        int demandSourceLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 15;
        float complexToFloat = TypedValue.complexToFloat(0);
        float complexToFloatAgain = TypedValue.complexToFloat(0);
        // Two separate complexToFloat readings feed the key and the offset, and each sign is
        // computed on its own.
        handlers.put(decode(demandSourceLength, (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 36197),
                (complexToFloatAgain > 0.0F ? 1 : complexToFloatAgain == 0.0F ? 0 : -1) + 881).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return ((CreativeInfo) args.get(0)).getDemandSource();
            }
        });
        int webAdContentLength = 31 - Color.alpha(0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // One minus the sign gives 0 for a positive timeout, 1 for zero and 2 for a negative one,
        // so the key char depends on which branch the timeout takes.
        handlers.put(decode(webAdContentLength, (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                896 - TextUtils.indexOf("", "", 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return ((InterstitialWebAdapter) args.get(0)).getAdContent();
            }
        });

        handlers.put(decode(TextUtils.indexOf("", '0', 0, 0) + 29,
                (char) (ExpandableListView.getPackedPositionGroup(0L) + 64187), TextUtils.indexOf("", '0') + 928)
                .intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Web and VAST interstitial adapters get separate entries because each handler
                // casts to its own adapter class; a VAST adapter passed to the web entry would
                // throw ClassCastException.
                return ((InterstitialVASTAdapter) args.get(0)).getAdContent();
            }
        });

        handlers.put(decode(View.resolveSizeAndState(0, 0, 0) + 10, (char) (android.os.Process.myPid() >> 22),
                955 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return ((AdContent) args.get(0)).getContent();
            }
        });
        handlers.put(decode(11 - (ViewConfiguration.getScrollBarSize() >> 8),
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 965 - View.MeasureSpec.getMode(0)).intern(),
                new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return ((AdContent) args.get(0)).getMetadata();
            }
        });

        long uptimeMillisAgain = SystemClock.uptimeMillis();
        handlers.put(decode(26 - (uptimeMillisAgain < 0L ? -1 : uptimeMillisAgain == 0L ? 0 : 1),
                (char) (10728 - TextUtils.indexOf("", '0', 0)), 976 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(),
                new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                ((VASTController) args.get(0)).setListener((VASTController.VASTControllerListener) args.get(1));
                // The only handler with a side effect. It needs two arguments, the controller and
                // then the listener; a missing second argument throws before setListener runs. It
                // returns null because the call has no value to report.
                return null;
            }
        });

        return handlers;
    }

    // Builds a string from the shared character table, starting at offset and xor-ed with key.
    private static String decode(int length, char key, int offset) {
        // An empty table short-circuits to an empty string before any lock is taken or array
        // allocated, whatever the length, key and offset.
        if (encodedChars.length == 0) return "";
        String result;
        // The loop counter is the static DecoderState.index rather than a local, so two threads
        // decoding at once would overwrite each other's position. Holding DecoderState.lock for
        // the reset and the whole loop gives each call its own run of the counter.
        synchronized (DecoderState.lock) {
            // A negative length throws NegativeArraySizeException, and a length of zero yields an
            // empty string without touching the table.
            char[] chars = new char[length];
            DecoderState.index = 0;
            while (DecoderState.index < length) {
                // Trace with length 2, offset 10 and key k: chars[0] = table[10] ^ 0 ^ k and
                // chars[1] = table[11] ^ charKey ^ k. The xor runs in long arithmetic, and the int
                // then char casts keep only the low 16 bits.
                chars[DecoderState.index] = (char) (int) (encodedChars[DecoderState.index + offset]
                        ^ DecoderState.index * charKey ^ key);
                DecoderState.index++;
            }
            // The String is built while the lock is held but returned after release; it is a fresh
            // object that callers then intern.
            result = new String(chars);
        }
        return result;
    }

    /**
     * T is inferred at the call site, so the compiler treats the throw as unchecked and needs no
     * throws clause even for checked exceptions. The cast is erased at run time, so the original
     * Throwable leaves unwrapped. The RuntimeException return type lets callers write throw
     * rethrow(x), which ends the path for the compiler, though the method itself never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
