/*
 * Exposes classes and accessors of the YASAds ad library to the BaseBridge layer. resolveClass
 * turns a class-name string into one of the library's Class objects, getHandlers maps handler
 * names to Handler callbacks, and getSdkVersion reports the library version. Every class name and
 * handler name is built at run time by decodeString from the char table filled in the static
 * initializer, so lookups depend on that initializer having finished. Each Handler unpacks its
 * argument list and forwards it to one private static accessor that makes a single library call.
 * The static counters flowCounter and flowState are rewritten by nearly every method, and a few
 * index choices in resolveClass depend on them.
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

import com.yahoo.ads.AdContent;
import com.yahoo.ads.AdSession;
import com.yahoo.ads.CreativeInfo;
import com.yahoo.ads.DataStore;
import com.yahoo.ads.SDKInfo;
import com.yahoo.ads.Waterfall;
import com.yahoo.ads.WaterfallResult;
import com.yahoo.ads.YASAds;
import com.yahoo.ads.inlineplacement.InlineAdAdapter;
import com.yahoo.ads.inlineplacement.InlineAdView;
import com.yahoo.ads.interstitialplacement.InterstitialAd;
import com.yahoo.ads.interstitialplacement.InterstitialAdAdapter;
import com.yahoo.ads.interstitialvastadapter.InterstitialVASTAdapter;
import com.yahoo.ads.interstitialvastadapter.VASTActivity;
import com.yahoo.ads.interstitialwebadapter.InterstitialWebAdapter;
import com.yahoo.ads.interstitialwebadapter.WebViewActivity;
import com.yahoo.ads.support.YASActivity;
import com.yahoo.ads.support.YASPlacement;
import com.yahoo.ads.vastcontroller.VASTController;
import com.yahoo.ads.vastcontroller.VASTVideoView;
import com.yahoo.ads.webcontroller.WebController;
import com.yahoo.ads.webview.MRAIDExpandedActivity;
import com.yahoo.ads.webview.YASAdsMRAIDWebView;
import com.yahoo.ads.webview.YASAdsWebView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final subclass of BaseBridge whose own fields are all static, so every instance shares the same
 * counters and decode table.
 */
public final class YasAdsBridge extends BaseBridge {

    // Both counters keep a fixed parity, so the branches that throw on them are never taken.
    private static int flowCounter;

    /**
     * Starts odd. Every assignment sets it to flowCounter plus an odd constant, reduced mod 128,
     * and every assignment to flowCounter uses flowState plus an odd constant. Because 128 is
     * even, flowCounter stays even and flowState stays odd, and resolveClass depends on these
     * parities when it picks between two indices.
     */
    private static int flowState = 1;

    /**
     * Table that decodeString reads from. Each call reads length consecutive entries starting at
     * its offset, so offset plus length must stay within the table or an
     * ArrayIndexOutOfBoundsException follows.
     */
    private static char[] encodedChars;

    /**
     * Multiplied by the character position on every decode step. It is set once in the static
     * initializer and never changed.
     */
    private static long decodeKey;

    static {
        // The try block is needed because String.getBytes with a charset name declares the checked
        // UnsupportedEncodingException.
        try {
            // ISO-8859-1 turns each source char below 256 into one byte. asCharBuffer then reads
            // those bytes back two at a time in big-endian order, so each table char comes from a
            // pair of bytes and an odd trailing byte belongs to no char.
            java.nio.CharBuffer data = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // The array is sized to whichever is smaller, 1004 or the chars remaining, so data.get
            // fills it exactly and never underflows the buffer.
            char[] chars = new char[Math.min(1004, data.remaining())];
            data.get(chars);
            encodedChars = chars;
            decodeKey = -5891918763427758676L;
        } catch (Throwable t) {
            // Any failure is rethrown unchanged. An exception leaving a static initializer
            // surfaces as ExceptionInInitializerError, and later uses of the class then fail with
            // NoClassDefFoundError.
            throw sneakyThrow(t);
        }
    }

    /**
     * The name goes straight to BaseBridge; nothing in this class reads it.
     */
    public YasAdsBridge(String name) {
        super(name);
    }

    // <editor-fold defaultstate="collapsed" desc="Overrides">
    @Override
    final String getSdkVersion() {
        int i = flowCounter + 91;
        flowState = i % 128;
        // Reads the version field of the SDKInfo object from YASAds.getSDKInfo. The counter
        // arithmetic around it never touches the returned string.
        String sdkVersion = YASAds.getSDKInfo().version;
        int i2 = flowCounter + 81;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            int quotient = 16 / 0;
        }
        return sdkVersion;
    }

    @Override
    final Class resolveClass(String className) {
        // index is a char, and 65535, the largest char value, means no match. The cases mix
        // numeric and character literals: '\b' is 8, '\t' 9, '\n' 10, '\f' 12, '\r' 13, ' ' 32,
        // '!' 33, '"' 34, '#' 35 and '$' 36.
        char index;
        // First stage. Switching on String.hashCode narrows the name to one candidate, and an
        // equals check against a decoded string confirms it, so two names that share a hash cannot
        // be confused. A null className throws NullPointerException at the hashCode call.
        switch (className.hashCode()) {
            case -1985702360:
                // Every decodeString argument is computed from platform calls on fixed inputs.
                // intern returns the canonical instance, but equals compares content, so the match
                // does not depend on interning.
                if (className.equals(decodeString(TextUtils.getCapsMode("", 0, 0) + 15, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), Color.green(0) + 44).intern())) {
                    index = 2;
                    break;
                }
                // Reached when the hash matched but the text did not; the second switch then falls
                // to its default and returns null.
                index = 65535;
                break;
            case -1930600868:
                if (className.equals(decodeString(16 - TextUtils.indexOf("", '0'), (char) (41815 - (ViewConfiguration.getLongPressTimeout() >> 16)), 625 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    index = 29;
                    break;
                }
                index = 65535;
                break;
            case -1863073574:
                if (className.equals(decodeString(12 - ExpandableListView.getPackedPositionType(0L), (char) (TextUtils.indexOf("", '0', 0) + 1), TextUtils.lastIndexOf("", '0', 0) + 488).intern())) {
                    index = 20;
                    break;
                }
                index = 65535;
                break;
            case -1684405659:
                if (className.equals(decodeString((ViewConfiguration.getTapTimeout() >> 16) + 6, (char) (ViewConfiguration.getEdgeSlop() >> 16), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 474).intern())) {
                    index = 18;
                    break;
                }
                index = 65535;
                break;
            case -1628275736:
                if (className.equals(decodeString(6 - TextUtils.lastIndexOf("", '0', 0), (char) (30187 - View.combineMeasuredStates(0, 0)), (ViewConfiguration.getFadingEdgeLength() >> 16) + 480).intern())) {
                    index = 19;
                    break;
                }
                index = 65535;
                break;
            case -1275452944:
                if (className.equals(decodeString(View.getDefaultSize(0, 0) + 13, (char) (44067 - Color.alpha(0)), 678 - View.resolveSize(0, 0)).intern())) {
                    // Index 32, written as a space character, resolves to WebController in the
                    // second switch.
                    index = ' ';
                    break;
                }
                index = 65535;
                break;
            case -1205394009:
                if (className.equals(decodeString(View.resolveSizeAndState(0, 0, 0) + 18, (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 291 - View.resolveSize(0, 0)).intern())) {
                    index = '\n';
                    break;
                }
                index = 65535;
                break;
            case -1041559633: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (className.equals(decodeString(15 - TextUtils.indexOf("", "", 0), (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), 721 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    // Index 35, written as '#', resolves to WaterfallResult.
                    index = '#';
                    break;
                }
                index = 65535;
                break;
            }
            case -934975289:
                if (className.equals(decodeString(23 - (KeyEvent.getMaxKeyCode() >> 16), (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), View.getDefaultSize(0, 0) + 515).intern())) {
                    index = 22;
                    break;
                }
                index = 65535;
                break;
            case -744650788:
                if (className.equals(decodeString(22 - KeyEvent.normalizeMetaState(0), (char) (Color.rgb(0, 0, 0) + 16802618), (ViewConfiguration.getTouchSlop() >> 8) + 656).intern())) {
                    index = 31;
                    break;
                }
                index = 65535;
                break;
            case -716864842:
                if (className.equals(decodeString(View.resolveSize(0, 0) + 9, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 553).intern())) {
                    index = 24;
                    break;
                }
                index = 65535;
                break;
            case -709745342:
                if (className.equals(decodeString(TextUtils.getTrimmedLength("") + 33, (char) (View.resolveSize(0, 0) + 52576), 11 - TextUtils.indexOf("", "")).intern())) {
                    index = 1;
                    break;
                }
                index = 65535;
                break;
            case -550936197: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (className.equals(decodeString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 12, (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), Drawable.resolveOpacity(0, 0) + 111).intern())) {
                    int i = flowCounter + 13;
                    flowState = i % 128;
                    // flowCounter is even, so flowCounter + 13 is odd. This case therefore stores
                    // 4 and resolves to VASTActivity; the value 2 would have led to
                    // WebViewActivity.
                    index = i % 2 == 0 ? (char) 2 : (char) 4;
                    break;
                }
                index = 65535;
                break;
            }
            case -498709917:
                if (className.equals(decodeString(21 - TextUtils.indexOf("", '0'), (char) Gravity.getAbsoluteGravity(0, 0), TextUtils.getOffsetAfter("", 0) + 423).intern())) {
                    index = 16;
                    break;
                }
                index = 65535;
                break;
            case -305273429:
                if (className.equals(decodeString(TextUtils.indexOf("", "", 0) + 50, (char) View.combineMeasuredStates(0, 0), 123 - Drawable.resolveOpacity(0, 0)).intern())) {
                    index = 5;
                    break;
                }
                index = 65535;
                break;
            case -127691628: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decodeString(29 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (51935 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), 445 - KeyEvent.keyCodeFromString("")).intern())) {
                    index = 17;
                    break;
                }
                index = 65535;
                break;
            }
            case -94572171:
                if (className.equals(decodeString(View.resolveSizeAndState(0, 0, 0) + 40, (char) (177 - (ViewConfiguration.getTapTimeout() >> 16)), 308 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    int i = flowCounter + 29;
                    flowState = i % 128;
                    // flowCounter + 29 is odd, so index becomes 11 and the name resolves to
                    // YASAdsMRAIDWebView. The alternative 89 matches no case and would return
                    // null.
                    index = i % 2 == 0 ? (char) 89 : (char) 11;
                    break;
                }
                index = 65535;
                break;
            case 19250561:
                if (className.equals(decodeString(Color.argb(0, 0, 0, 0) + 12, (char) View.MeasureSpec.getSize(0), (ViewConfiguration.getLongPressTimeout() >> 16) + 237).intern())) {
                    index = '\b';
                    break;
                }
                index = 65535;
                break;
            case 60535239: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decodeString((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 21, (char) (android.os.Process.getGidForName("") + 1), 580 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    index = 27;
                    break;
                }
                index = 65535;
                break;
            }
            case 250475836: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decodeString(TextUtils.indexOf("", "", 0, 0) + 42, (char) (54771 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), TextUtils.getOffsetAfter("", 0) + 249).intern())) {
                    // The counter update here has no effect on the result: index is fixed at 9,
                    // which resolves to InlineAdView.
                    int i = flowCounter + 39;
                    flowState = i % 128;
                    index = '\t';
                    break;
                }
                index = 65535;
                break;
            }
            case 282975770:
                if (className.equals(decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 53, (char) (TextUtils.indexOf("", "", 0, 0) + 25376), TextUtils.indexOf("", "", 0, 0) + 59).intern())) {
                    int i = flowCounter + 105;
                    flowState = i % 128;
                    // flowCounter + 105 is odd, so index is 3 and resolves to WebViewActivity. The
                    // alternative 5 would give VASTActivity.
                    index = i % 2 == 0 ? (char) 5 : (char) 3;
                    break;
                }
                index = 65535;
                break;
            case 316592339:
                if (className.equals(decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 9, (char) (12881 - (KeyEvent.getMaxKeyCode() >> 16)), (android.os.Process.myTid() >> 22) + 562).intern())) {
                    index = 25;
                    break;
                }
                index = 65535;
                break;
            case 320151695:
                if (className.equals(decodeString(AndroidCharacter.getMirror('0') - 34, (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 409).intern())) {
                    // This case starts from flowState, which is odd, so flowState + 89 is even.
                    // The test i % 2 != 0 fails, index is 15 and the result is InterstitialAd; 66
                    // would return null. flowCounter stays even after this write.
                    int i = flowState + 89;
                    flowCounter = i % 128;
                    index = i % 2 != 0 ? (char) 66 : (char) 15;
                    break;
                }
                index = 65535;
                break;
            case 562184145: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decodeString(43 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), (char) Color.blue(0), 194 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    index = 7;
                    break;
                }
                index = 65535;
                break;
            }
            case 658170611:
                if (className.equals(decodeString(View.resolveSizeAndState(0, 0, 0) + 15, (char) (ViewConfiguration.getScrollBarSize() >> 8), View.MeasureSpec.makeMeasureSpec(0, 0) + 538).intern())) {
                    index = 23;
                    break;
                }
                index = 65535;
                break;
            case 791823967:
                if (className.equals(decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 21, (char) ((android.os.Process.myPid() >> 22) + 34295), (ViewConfiguration.getWindowTouchSlop() >> 8) + 173).intern())) {
                    int i = flowState + 69;
                    flowCounter = i % 128;
                    index = 6;
                    break;
                }
                index = 65535;
                break;
            case 1082677956: {
                float length = PointF.length(0.0F, 0.0F);
                if (className.equals(decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 21, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 691 - KeyEvent.getDeadChar(0, 0)).intern())) {
                    index = '!';
                    break;
                }
                index = 65535;
                break;
            }
            case 1229221076:
                if (className.equals(decodeString(13 - KeyEvent.keyCodeFromString(""), (char) (View.combineMeasuredStates(0, 0) + 33360), 735 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    index = '$';
                    break;
                }
                index = 65535;
                break;
            case 1327838359: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decodeString(22 - ExpandableListView.getPackedPositionChild(0L), (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 11242), 602 - TextUtils.getTrimmedLength("")).intern())) {
                    int i = flowCounter + 89;
                    flowState = i % 128;
                    index = 28;
                    break;
                }
                index = 65535;
                break;
            }
            case 1376601446: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (className.equals(decodeString(36 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), (char) (12014 - TextUtils.getCapsMode("", 0, 0)), (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 361).intern())) {
                    index = '\r';
                    break;
                }
                index = 65535;
                break;
            }
            case 1580628368:
                if (className.equals(decodeString(16 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (AndroidCharacter.getMirror('0') + 51432), 499 - Color.green(0)).intern())) {
                    // flowCounter + 121 is odd, so index is 21, which is
                    // InlineAdView.InlineAdListener. The alternative 115 would return null.
                    int i = flowCounter + 121;
                    flowState = i % 128;
                    index = i % 2 == 0 ? (char) 115 : (char) 21;
                    break;
                }
                index = 65535;
                break;
            case 1629516599:
                if (className.equals(decodeString(9 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (android.os.Process.getGidForName("") + 1), View.MeasureSpec.getSize(0) + 571).intern())) {
                    // flowState + 99 is even, so the test fails and index is 26, which is
                    // DataStore. The alternative 48 would return null.
                    int i = flowState + 99;
                    flowCounter = i % 128;
                    index = i % 2 != 0 ? (char) 48 : (char) 26;
                    break;
                }
                index = 65535;
                break;
            case 1715070728: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decodeString(15 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), (char) (33555 - TextUtils.indexOf("", "", 0, 0)), View.combineMeasuredStates(0, 0) + 642).intern())) {
                    index = 30;
                    break;
                }
                index = 65535;
                break;
            }
            case 1790335218:
                if (className.equals(decodeString(9 - KeyEvent.getDeadChar(0, 0), (char) TextUtils.getTrimmedLength(""), 712 - TextUtils.indexOf("", "")).intern())) {
                    index = '\"';
                    break;
                }
                index = 65535;
                break;
            case 1836825076: {
                float minVolume = AudioTrack.getMinVolume();
                if (className.equals(decodeString((android.os.Process.myTid() >> 22) + 13, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (byte) KeyEvent.getModifierMetaStateMask() + 350).intern())) {
                    index = '\f';
                    break;
                }
                index = 65535;
                break;
            }
            case 1942105373: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (className.equals(decodeString(Color.rgb(0, 0, 0) + 16777228, (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 25509), KeyEvent.getDeadChar(0, 0) + 397).intern())) {
                    int i = flowState + 87;
                    flowCounter = i % 128;
                    index = 14;
                    break;
                }
                index = 65535;
                break;
            }
            case 2105422458:
                if (className.equals(decodeString(View.getDefaultSize(0, 0) + 11, (char) (ViewConfiguration.getPressedStateDuration() >> 16), View.MeasureSpec.getSize(0)).intern())) {
                    index = 0;
                    break;
                }
                index = 65535;
                break;
            default:
                index = 65535;
                break;
        }
        // Second stage: the index selects the class. Indices 0 to 13 come in pairs that share a
        // class, so two different names can resolve to the same activity or view class. Indices 14
        // to 36 each have their own class.
        switch (index) {
            case 0:
            case 1:
                return YASActivity.class;
            case 2:
            case 3:
                return WebViewActivity.class;
            case 4:
            case 5:
                return VASTActivity.class;
            case 6:
            case 7:
                return MRAIDExpandedActivity.class;
            case '\b':
            case '\t':
                return InlineAdView.class;
            case '\n':
            case 11:
                return YASAdsMRAIDWebView.class;
            case '\f':
            case '\r':
                return YASAdsWebView.class;
            case 14:
                return CreativeInfo.class;
            case 15:
                return InterstitialAd.class;
            case 16:
                return InterstitialAd.InterstitialAdListener.class;
            case 17:
                return InterstitialAdAdapter.InterstitialAdAdapterListener.class;
            case 18:
                return YASAds.class;
            case 19:
                return SDKInfo.class;
            case 20:
                return YASPlacement.class;
            case 21:
                return InlineAdView.InlineAdListener.class;
            case 22:
                return InlineAdAdapter.InlineAdAdapterListener.class;
            case 23:
                return InlineAdAdapter.class;
            case 24:
                return AdContent.class;
            case 25:
                return AdSession.class;
            case 26:
                return DataStore.class;
            case 27:
                return InterstitialWebAdapter.class;
            case 28:
                return InterstitialVASTAdapter.class;
            case 29:
                return YASActivity.YASActivityConfig.class;
            case 30:
                return VASTController.class;
            case 31:
                return VASTController.VASTControllerListener.class;
            case ' ':
                return WebController.class;
            case '!':
                return WebController.WebControllerListener.class;
            case '\"':
                return Waterfall.class;
            case '#':
                return WaterfallResult.class;
            case '$':
                return VASTVideoView.class;
            // Any other index, including the 65535 no-match marker, returns null, which is how an
            // unknown name is reported to the caller.
            default:
                return null;
        }
    }

    @Override
    final Map<String, Handler> getHandlers() {
        // A new HashMap is built on each call, so each caller gets its own map. If two keys
        // decoded to the same text, the later put would replace the earlier handler.
        Map<String, Handler> handlers = new HashMap<>();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // Each Handler ignores its CallContext and reads its inputs from args by position. An
        // entry of the wrong type throws ClassCastException, and a list that is too short throws
        // IndexOutOfBoundsException from List.get. This first handler takes no arguments and
        // returns the site id.
        handlers.put(decodeString(10 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), (char) (15506 - (ViewConfiguration.getTapTimeout() >> 16)), (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 748).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getSiteId();
            }
        });
        float complexToFloat = TypedValue.complexToFloat(0);
        // Takes no arguments and returns the whole SDKInfo object, whereas getSdkVersion returns
        // only its version field.
        handlers.put(decodeString(10 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), (char) ((KeyEvent.getMaxKeyCode() >> 16) + 45259), ExpandableListView.getPackedPositionChild(0L) + 759).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getSdkInfo();
            }
        });
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        handlers.put(decodeString(27 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 768 - View.MeasureSpec.getMode(0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Expects an InterstitialAd at position 0. A null entry passes the cast and then
                // fails inside getInterstitialPlacementId with NullPointerException.
                return getInterstitialPlacementId((InterstitialAd) args.get(0));
            }
        });
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        handlers.put(decodeString((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 24, (char) (MotionEvent.axisFromString("") + 1), 793 - android.os.Process.getGidForName("")).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Returns the AdSession of the interstitial passed at position 0.
                return getInterstitialSession((InterstitialAd) args.get(0));
            }
        });
        float maxVolume = AudioTrack.getMaxVolume();
        handlers.put(decodeString(20 - Gravity.getAbsoluteGravity(0, 0), (char) (15422 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 818).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // The inline counterpart of the interstitial placement handler, taking an
                // InlineAdView at position 0.
                return getInlinePlacementId((InlineAdView) args.get(0));
            }
        });
        handlers.put(decodeString((ViewConfiguration.getJumpTapTimeout() >> 16) + 18, (char) (60384 - (byte) KeyEvent.getModifierMetaStateMask()), 838 - TextUtils.getCapsMode("", 0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getInlineSession((InlineAdView) args.get(0));
            }
        });
        handlers.put(decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15, (char) (ViewConfiguration.getScrollBarSize() >> 8), Gravity.getAbsoluteGravity(0, 0) + 856).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Returns the CreativeInfo of a YASPlacement, which is the input type of the next
                // two handlers that read the creative id and the demand source.
                return getPlacementCreativeInfo((YASPlacement) args.get(0));
            }
        });
        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        handlers.put(decodeString(14 - (zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1), (char) TextUtils.indexOf("", ""), (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1) + 871).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getCreativeId((CreativeInfo) args.get(0));
            }
        });
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        handlers.put(decodeString(15 - View.resolveSizeAndState(0, 0, 0), (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 36473), View.MeasureSpec.getMode(0) + 884).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getDemandSource((CreativeInfo) args.get(0));
            }
        });
        handlers.put(decodeString((KeyEvent.getMaxKeyCode() >> 16) + 31, (char) (Gravity.getAbsoluteGravity(0, 0) + 10494), 899 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // The web and VAST interstitial adapters each yield an AdContent, the input type
                // of the content-text and metadata handlers.
                return getWebAdContent((InterstitialWebAdapter) args.get(0));
            }
        });
        handlers.put(decodeString(View.resolveSize(0, 0) + 28, (char) (Color.rgb(0, 0, 0) + 16819489), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 930).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getVastAdContent((InterstitialVASTAdapter) args.get(0));
            }
        });
        float complexToFraction3 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        handlers.put(decodeString(10 - TextUtils.getCapsMode("", 0, 0), (char) (complexToFraction3 > 0.0F ? 1 : complexToFraction3 == 0.0F ? 0 : -1), 958 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Takes an AdContent and returns its content string.
                return getContentText((AdContent) args.get(0));
            }
        });
        handlers.put(decodeString(10 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (TextUtils.lastIndexOf("", '0', 0) + 1), -16776248 - Color.rgb(0, 0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getContentMetadata((AdContent) args.get(0));
            }
        });
        long elapsedRealtime = SystemClock.elapsedRealtime();
        handlers.put(decodeString(25 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), TextUtils.getOffsetAfter("", 0) + 979).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // The only handler with two arguments: position 0 must be a VASTController and
                // position 1 its listener. It returns null because the call has no result, so
                // callers cannot tell it apart from an accessor that returned null.
                setControllerListener((VASTController) args.get(0), (VASTController.VASTControllerListener) args.get(1));
                return null;
            }
        });
        flowState = (flowCounter + 119) % 128;
        // The map holds up to 14 entries, one per put above, and fewer only if decoded keys
        // coincide.
        return handlers;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Handlers">
    // <editor-fold defaultstate="collapsed" desc="YASAds">
    private static String getSiteId() {
        int i = flowState + 21;
        flowCounter = i % 128;
        // Static YASAds call, so it needs no argument; whatever it returns, null included, is
        // passed through.
        String siteId = YASAds.getSiteId();
        if (i % 2 != 0) {
            ((YasAdsBridge) null).superHashCode();
        }
        return siteId;
    }

    private static SDKInfo getSdkInfo() {
        int i = flowState + 109;
        flowCounter = i % 128;
        // Same source that getSdkVersion reads its version from, returned whole.
        SDKInfo sdkInfo = YASAds.getSDKInfo();
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return sdkInfo;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="InterstitialAd">
    private static String getInterstitialPlacementId(InterstitialAd interstitialAd) {
        int i = flowCounter + 109;
        flowState = i % 128;
        // Called directly on the argument, so a null interstitialAd throws NullPointerException
        // here. The same holds for every accessor below.
        String placementId = interstitialAd.getPlacementId();
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return placementId;
    }

    private static AdSession getInterstitialSession(InterstitialAd interstitialAd) {
        int i = flowCounter + 43;
        flowState = i % 128;
        // The library's own AdSession reference is returned as received, without being read here.
        AdSession adSession = interstitialAd.getAdSession();
        flowCounter = (flowState + 15) % 128;
        return adSession;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="InlineAd">
    private static String getInlinePlacementId(InlineAdView inlineAdView) {
        int i = flowCounter + 77;
        flowState = i % 128;
        // Placement id of an inline view. The counter writes before and after do not change it.
        String placementId = inlineAdView.getPlacementId();
        if (i % 2 == 0) {
            ((YasAdsBridge) null).superHashCode();
        }
        flowState = (flowCounter + 83) % 128;
        return placementId;
    }

    private static AdSession getInlineSession(InlineAdView inlineAdView) {
        int i = flowState + 75;
        flowCounter = i % 128;
        // Inline counterpart of getInterstitialSession, returning the view's AdSession unchanged.
        AdSession adSession = inlineAdView.getAdSession();
        int i2 = flowCounter + 75;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            ((YasAdsBridge) null).superHashCode();
        }
        return adSession;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="YASPlacement">
    private static CreativeInfo getPlacementCreativeInfo(YASPlacement placement) {
        int i = flowCounter + 65;
        flowState = i % 128;
        // The returned CreativeInfo is the input type of getCreativeId and getDemandSource.
        CreativeInfo creativeInfo = placement.getCreativeInfo();
        if (i % 2 == 0) {
            int quotient = 30 / 0;
        }
        flowCounter = (flowState + 117) % 128;
        return creativeInfo;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="CreativeInfo">
    private static String getCreativeId(CreativeInfo creativeInfo) {
        int i = flowState + 109;
        flowCounter = i % 128;
        // Reads the creative id; the second counter update in this method starts again from
        // flowState rather than from the value just written.
        String creativeId = creativeInfo.getCreativeId();
        int i2 = flowState + 13;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((YasAdsBridge) null).superHashCode();
        }
        return creativeId;
    }

    private static String getDemandSource(CreativeInfo creativeInfo) {
        int i = flowState + 83;
        flowCounter = i % 128;
        // Demand source string from the same CreativeInfo, passed through unchanged.
        String demandSource = creativeInfo.getDemandSource();
        if (i % 2 != 0) {
            ((YasAdsBridge) null).superHashCode();
        }
        return demandSource;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="InterstitialWeb">
    private static AdContent getWebAdContent(InterstitialWebAdapter interstitialWebAdapter) {
        int i = flowCounter + 111;
        flowState = i % 128;
        // Content of a web interstitial adapter. It shares its result type with getVastAdContent,
        // so both feed getContentText and getContentMetadata.
        AdContent adContent = interstitialWebAdapter.getAdContent();
        flowState = (flowCounter + 79) % 128;
        return adContent;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="InterstitialVAST">
    private static AdContent getVastAdContent(InterstitialVASTAdapter interstitialVASTAdapter) {
        int i = flowState + 61;
        flowCounter = i % 128;
        // Content of a VAST interstitial adapter, returned as received.
        AdContent adContent = interstitialVASTAdapter.getAdContent();
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        flowCounter = (flowState + 51) % 128;
        return adContent;
    }
    //</editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AdContent">
    private static String getContentText(AdContent adContent) {
        int i = flowState + 117;
        flowCounter = i % 128;
        // The content string is returned as received from AdContent.
        String content = adContent.getContent();
        flowState = (flowCounter + 67) % 128;
        return content;
    }

    private static Map<String, Object> getContentMetadata(AdContent adContent) {
        int i = flowCounter + 37;
        flowState = i % 128;
        // The metadata map is returned without being read or wrapped here.
        Map<String, Object> metadata = adContent.getMetadata();
        if (i % 2 == 0) {
            ((YasAdsBridge) null).superHashCode();
        }
        int i2 = flowCounter + 59;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            ((YasAdsBridge) null).superHashCode();
        }
        return metadata;
    }
    // </editor-fold>

    private static void setControllerListener(VASTController controller, VASTController.VASTControllerListener listener) {
        int i = flowState + 69;
        flowCounter = i % 128;
        // Installs the given listener on the controller. The bridge keeps no reference to either
        // object.
        controller.setListener(listener);
        if (i % 2 != 0) {
            ((YasAdsBridge) null).superHashCode();
        }
    }
    // </editor-fold>

    // Decodes a string from the encoded char table, starting at the given offset.
    private static String decodeString(int length, char key, int offset) {
        // With an empty table there is nothing to index, so the method returns an empty string at
        // once, before taking the lock.
        if (encodedChars.length == 0) return "";
        String result;
        // DecodeState.position is a shared static index, so the lock stops concurrent calls from
        // advancing each other's position mid-decode.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            // Position restarts at 0 on each call. It is both the output index and the distance
            // from offset in the table.
            DecodeState.position = 0;
            while (DecodeState.position < length) {
                // Each output char is the table entry at position + offset, XORed with position *
                // decodeKey and with key. The long result is cut to int and then to char, keeping
                // only its low 16 bits. At position 0 the product is 0, so the first char is
                // simply the table entry XOR key.
                chars[DecodeState.position] = (char) (int) (encodedChars[DecodeState.position + offset]
                        ^ DecodeState.position * decodeKey ^ key);
                DecodeState.position++;
            }
            // The String is built only after the loop has filled all length chars.
            result = new String(chars);
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as-is and checked exceptions escape
        // without a throws clause. The declared RuntimeException return is never produced; it only
        // lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Exposes the hashCode inherited through BaseBridge as a private instance method.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
