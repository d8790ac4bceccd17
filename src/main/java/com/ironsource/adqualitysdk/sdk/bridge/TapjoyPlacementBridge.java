/*
 * Exposes a fixed set of Tapjoy placement accessors to the bridge framework inherited from
 * BaseBridge. getHandlers builds a map from decoded string keys to Handler objects. Each handler
 * casts its argument list and calls a static wrapper such as placementNameOf, which calls a
 * private getter that reads the Tapjoy object. resolveClass turns a decoded key into a Tapjoy or
 * MRAID class through a hash switch followed by an index switch, and getSdkVersion reports
 * Tapjoy.getVersion(). The two decoders serialize on their own locks, while the two static
 * counters are updated without any lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no instance fields, so every wrapper and getter is static and shares the class-wide
 * fields below.
 */
public final class TapjoyPlacementBridge extends BaseBridge {
    /**
     * Nearly every method advances these two counters. Each update adds a constant to one counter
     * and reduces the sum modulo 128, so from the non-negative start values they stay within
     * 0..127. They are plain static ints with no lock, so updates from concurrent callers may
     * interleave.
     */
    private static int callCounter = 1;
    private static int callCounterAlt;
    /**
     * Flags that pick which loop decodeString runs; the byte-array loop is tested first, so it
     * wins whenever useStringDecoder is set.
     */
    private static boolean useXorDecoder = true;
    private static boolean useStringDecoder = true;
    /**
     * Subtracted from every table entry that decodeString looks up.
     */
    private static int decodeKey = 83;
    /**
     * Table that decodeString indexes with each source value plus or minus the offset; an index
     * outside the table throws ArrayIndexOutOfBoundsException, which reaches the caller through
     * rethrow.
     */
    private static char[] decodeTable = {};
    /**
     * Fixed long mixed into every character by xorDecode; because it is a long, the whole XOR is
     * computed in 64 bits before being cut to a 16-bit char.
     */
    private static long xorKey = 3688374724263372045L;

    /**
     * Returns the split web view's last URL exactly as getLastUrl read it; a null view fails
     * inside getLastUrl with NullPointerException.
     */
    static String lastUrlOf(TJSplitWebView view) {
        int step = callCounterAlt + 69;
        callCounter = step % 128;
        String lastUrl = getLastUrl(view);
        // Reads callCounter after getLastUrl has rewritten it. From the start state (callCounter
        // 1, callCounterAlt 0) the first update sets callCounter to 69, getLastUrl then sets
        // callCounter to 29 and callCounterAlt to 84, so nextStep is 29 + 77 = 106.
        int nextStep = callCounter + 77;
        callCounterAlt = nextStep % 128;
        if ((nextStep % 2 != 0 ? 70 : 34) != 70) {
            return lastUrl;
        }
        try {
            int length = ((Object[]) null).length;
            return lastUrl;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Backs the listener handler: returns whatever TJPlacementListener getListener reads from the
     * placement, with the counter arithmetic around it leaving that value untouched.
     */
    static TJPlacementListener listenerOf(TJPlacement placement) {
        int step = callCounter + 13;
        callCounterAlt = step % 128;
        int flag = step % 2 != 0 ? 1 : 0;
        TJPlacementListener listener = getListener(placement);
        if (flag != 0) {
            try {
                int quotient = 71 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Uses callCounter as getListener left it, so this parity test depends on the getter's own
        // update as well.
        int nextStep = callCounter + 25;
        callCounterAlt = nextStep % 128;
        if ((nextStep % 2 != 0 ? 97 : 25) != 25) {
            try {
                int length = ((Object[]) null).length;
                return listener;
            } catch (Throwable e) {
                throw e;
            }
        }
        return listener;
    }

    /**
     * Read side of the video-listener pair: applyVideoListener writes the listener through
     * setVideoListener, and this reads it back through getVideoListener.
     */
    static TJPlacementVideoListener videoListenerOf(TJPlacement placement) {
        int step = callCounter + 119;
        callCounterAlt = step % 128;
        int parity = step % 2;
        int zero = 0;
        int flag = parity != 0 ? 1 : 0;
        TJPlacementVideoListener listener = getVideoListener(placement);
        if (flag != 0) {
            try {
                ((TapjoyPlacementBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = callCounterAlt + 103;
        callCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : zero) != 1) {
            try {
                ((TapjoyPlacementBridge) null).superHashCode();
                return listener;
            } catch (Throwable e) {
                throw e;
            }
        }
        return listener;
    }

    /**
     * Returns the placement name stored in TJPlacementData; the handler has already cast
     * args.get(0), so an argument of the wrong type fails with ClassCastException before this
     * runs.
     */
    static String placementNameOf(TJPlacementData data) {
        int step = callCounterAlt + 5;
        callCounter = step % 128;
        int marker = step % 2 == 0 ? 76 : 85;
        String placementName = getPlacementName(data);
        if (marker != 85) {
            try {
                ((TapjoyPlacementBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        // nextStep starts from callCounterAlt, which getPlacementName wrote last.
        int nextStep = callCounterAlt + 117;
        callCounter = nextStep % 128;
        return placementName;
    }

    /**
     * Installs the listener on the placement through setVideoListener and returns nothing, so its
     * handler hands null back to the caller; a null listener is forwarded unchanged.
     */
    static void applyVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
        int step = callCounter + 119;
        callCounterAlt = step % 128;
        int flag = step % 2 != 0 ? 0 : 1;
        setVideoListener(placement, listener);
        if (flag == 0) {
            try {
                int quotient = 83 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = callCounter + 37;
        callCounterAlt = nextStep % 128;
    }

    /**
     * Returns the URL held by the placement data, as read by getUrl.
     */
    static String urlOf(TJPlacementData data) {
        int step = callCounterAlt + 17;
        callCounter = step % 128;
        int flag = step % 2 == 0 ? 0 : 1;
        String url = getUrl(data);
        if (flag == 0) {
            try {
                ((TapjoyPlacementBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return url;
    }

    /**
     * Returns the name read from the TJPlacement object itself, a different source from the
     * TJPlacementData name returned by placementNameOf.
     */
    static String nameOf(TJPlacement placement) {
        int step = callCounterAlt + 67;
        callCounter = step % 128;
        int flag = step % 2 == 0 ? 0 : 1;
        String name = getName(placement);
        if (flag != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = callCounterAlt + 47;
        callCounter = nextStep % 128;
        return name;
    }

    /**
     * Returns the HTTP response text held by the placement data, as read by getHttpResponse.
     */
    static String httpResponseOf(TJPlacementData data) {
        int step = callCounterAlt + 9;
        callCounter = step % 128;
        int flag = step % 2 == 0 ? 1 : 0;
        String httpResponse = getHttpResponse(data);
        if (flag == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return httpResponse;
    }

    /**
     * Passes the bridge name straight to BaseBridge; no other setup is needed because getHandlers
     * builds the handler map on each call.
     */
    public TapjoyPlacementBridge(final String name) {
        super(name);
    }

    // Maps an encoded class key to the Tapjoy class it stands for.
    @Override
    final Class resolveClass(final String className) {
        // The hash only narrows the candidates. Each case still compares the full string with
        // equals, so a different key that shares the hash gets index -1 and resolves to null.
        int hashCode = className.hashCode();
        // one and zero feed the inverted ternaries below: a match yields 0 or 1, and comparing
        // that with one or zero chooses between -1 and the real index.
        int one = 1;
        int zero = 0;
        int index;
        switch (hashCode) {
            case -1983375197:
                {
                    // The decode offset is 126 plus the sign of the uptime (-1, 0 or 1), so a
                    // positive uptime gives an offset of 127.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if ((className.equals(decodeString(null, null, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126,
                            "")
                            .intern()) ? 0 : one) != 0) {
                        index = -1;
                        break;
                    }
                    index = 22;
                    break;
                }
            case -1687314074:
                if (className.equals(xorDecode("",
                        View.MeasureSpec.getMode(0) + 43151).intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case -1640254126:
                // TextUtils.indexOf on an empty string finds nothing and returns -1, so the key
                // passed to xorDecode is 60000 - 1 = 59999.
                if ((className.equals(xorDecode("",
                        TextUtils.indexOf("", '0', 0) + 60000).intern()) ? 1 : zero) != 1) {
                    index = -1;
                    break;
                }
                index = 2;
                break;
            case -1628534628:
                {
                    // The sign of the minimum volume is subtracted from 127; a minimum of 0.0
                    // leaves the offset at 127.
                    float minVolume = AudioTrack.getMinVolume();
                    if (className.equals(decodeString(null, null, 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            "").intern())) {
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1429063965:
                if ((!className.equals(xorDecode("",
                        24593 - Color.alpha(0)).intern()) ? 1 : zero) != 1) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case -1414965228:
                if ((className.equals(xorDecode("",
                        23279 - TextUtils.indexOf("", "")).intern()) ? 0 : one) != 0) {
                    index = -1;
                    break;
                }
                index = 5;
                break;
            case -1147119309:
                if (className.equals(xorDecode("",
                        49429 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -872754855:
                if (className.equals(xorDecode("",
                        52249 - TextUtils.indexOf("", "", 0)).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -721136035:
                {
                    // complexToFraction of a zero complex value is 0.0, whose sign 0 is
                    // subtracted, leaving the key at 4861.
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (className.equals(xorDecode("",
                            4861 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                        index = 13;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -668579974:
                if (className.equals(decodeString(null, null, TextUtils.getTrimmedLength("") + 127,
                        "")
                        .intern())) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case -593336436:
                {
                    if ((className.equals(decodeString(null, null, 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            "")
                            .intern()) ? 1 : zero) != 1) {
                        index = -1;
                        break;
                    }
                    // A match also advances callCounterAlt, but the index stays 23 either way.
                    int step = callCounter + 21;
                    callCounterAlt = step % 128;
                    index = 23;
                    break;
                }
            case -217417742:
                if (className.equals(xorDecode("",
                        Color.argb(0, 0, 0, 0) + 20297).intern())) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 178410181:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (className.equals(xorDecode("",
                            23719 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                        index = 25;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 206635148:
                if (className.equals(decodeString(null, null, ExpandableListView.getPackedPositionGroup(0L) + 127,
                        "")
                        .intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 268330895:
                if (className.equals(xorDecode("",
                        40087 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    int step = callCounterAlt + 101;
                    callCounter = step % 128;
                    index = (step % 2 == 0 ? 78 : 91) != 91 ? 68 : 19;
                    break;
                }
                index = -1;
                break;
            case 327820672:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (className.equals(xorDecode("",
                            11677 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                        int step = callCounterAlt + 7;
                        callCounter = step % 128;
                        index = step % 2 == 0 ? 31 : 18;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 705136807:
                if (className.equals(decodeString(null, null, TextUtils.indexOf("", '0', 0, 0) + 128,
                        "").intern())) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case 741045788:
                if ((className.equals(decodeString(null, null, 127 - (ViewConfiguration.getScrollBarSize() >> 8),
                        "")
                        .intern()) ? 1 : zero) != 0) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 832039888:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (className.equals(decodeString(null, null, 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            "")
                            .intern())) {
                        int step = callCounterAlt + 93;
                        callCounter = step % 128;
                        index = 16;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 906946425:
                if (className.equals(decodeString(null, null, TextUtils.indexOf("", "", 0) + 127,
                        "")
                        .intern())) {
                    int step = callCounter + 45;
                    callCounterAlt = step % 128;
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 1317517621:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (className.equals(xorDecode("",
                            39302 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern())) {
                        index = 24;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1504750787:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (className.equals(xorDecode("",
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 14221).intern())) {
                        index = 11;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1519750415:
                if (className.equals(xorDecode("",
                        3323 - TextUtils.indexOf("", "", 0)).intern())) {
                    index = 21;
                    break;
                }
                index = -1;
                break;
            case 1815593736:
                if (className.equals(decodeString(null, null, 127 - ExpandableListView.getPackedPositionGroup(0L),
                        "").intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 1891461874:
                if (className.equals(xorDecode("",
                        24133 - View.MeasureSpec.getSize(0)).intern())) {
                    int step = callCounter + 53;
                    callCounterAlt = step % 128;
                    index = step % 2 != 0 ? 104 : 17;
                    int nextStep = callCounterAlt + 11;
                    callCounter = nextStep % 128;
                    break;
                }
                index = -1;
                break;
            case 2041573826:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (className.equals(decodeString(null, null, 127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            "")
                            .intern())) {
                        int step = callCounter + 101;
                        callCounterAlt = step % 128;
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
            default:
                index = -1;
                break;
        }
        // Second stage: translates the index into a class. Seven index pairs share a class (0/1,
        // 2/3, 5/6, 7/8, 9/10, 11/12, 24/25), so two different keys can resolve to the same class.
        // Any index without a case here, including -1, returns null.
        switch (index) {
            case 0:
            case 1:
                return TJAdUnitActivity.class;
            case 2:
            case 3:
                return TJContentActivity.class;
            case 4:
                return TJPlacementData.class;
            case 5:
            case 6:
                return ActionHandler.class;
            case 7:
            case 8:
                return Browser.class;
            case 9:
            case 10:
                return MraidView.class;
            case 11:
            case 12:
                return TJWebView.class;
            case 13:
                return TJAdUnit.class;
            case 14:
                return TJPlacementListener.class;
            case 15:
                return TJVideoListener.class;
            case 16:
                return TJAdUnit.TJAdUnitWebViewListener.class;
            case 17:
                return TJAdUnit.TJAdUnitVideoListener.class;
            case 18:
                return TJPlacementVideoListener.class;
            case 19:
                return TJAdUnitJSBridge.class;
            case 20:
                return TJCurrency.class;
            case 21:
                return TJPlacement.class;
            case 22:
                {
                    // The class literal is taken before the counter update, so the value returned
                    // does not depend on the parity test that follows.
                    Class<TJActionRequest> actionRequestClass = TJActionRequest.class;
                    int step = callCounter + 49;
                    callCounterAlt = step % 128;
                    if (step % 2 != 0) {
                        try {
                            int length = ((Object[]) null).length;
                            return actionRequestClass;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return actionRequestClass;
                }
            case 23:
                return TJAwardCurrencyListener.class;
            case 24:
            case 25:
                return TJSplitWebView.class;
            default:
                return null;
        }
    }

    @Override
    public final String getSdkVersion() {
        // Both branches read the version with Tapjoy.getVersion(); the step only decides which
        // branch runs.
        int step = callCounterAlt + 101;
        callCounter = step % 128;
        String version;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            version = Tapjoy.getVersion();
        } else {
            version = Tapjoy.getVersion();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return version;
    }

    @Override
    final Map<String, Handler> getHandlers() {
        // A new map is built on every call, so each caller gets its own map and changing it does
        // not affect later calls. Keys are interned decoded strings, and if two keys decode to the
        // same text, the later put replaces the earlier handler.
        Map<String, Handler> handlers = new HashMap<>();
        // Each handler casts args.get(0), and args.get(1) for the setter, to the Tapjoy type it
        // expects. A shorter list throws IndexOutOfBoundsException, a wrong type throws
        // ClassCastException, and the CallContext goes unused.
        handlers.put(xorDecode("",
                TextUtils.indexOf("", '0', 0) + 23858).intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> args, final CallContext context) {
                return TapjoyPlacementBridge.placementNameOf((TJPlacementData) args.get(0));
            }
        });
        handlers.put(xorDecode("", (ViewConfiguration.getScrollBarSize() >> 8) + 12203)
                .intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> args, final CallContext context) {
                return TapjoyPlacementBridge.urlOf((TJPlacementData) args.get(0));
            }
        });
        handlers.put(decodeString(null, null, View.MeasureSpec.getMode(0) + 127,
                "").intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> args, final CallContext context) {
                return TapjoyPlacementBridge.httpResponseOf((TJPlacementData) args.get(0));
            }
        });
        // KeyEvent.normalizeMetaState(0) has no meta bits to add and returns 0, leaving the key at
        // 38543.
        handlers.put(xorDecode("", KeyEvent.normalizeMetaState(0) + 38543).intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> args, final CallContext context) {
                return TapjoyPlacementBridge.nameOf((TJPlacement) args.get(0));
            }
        });
        handlers.put(decodeString(null, null, 127 - TextUtils.indexOf("", ""),
                "").intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> args, final CallContext context) {
                return TapjoyPlacementBridge.listenerOf((TJPlacement) args.get(0));
            }
        });
        // TextUtils.lastIndexOf on an empty string returns -1, so the offset is 126 - (-1) = 127.
        handlers.put(decodeString(null, null, 126 - TextUtils.lastIndexOf("", '0'),
                "").intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> args, final CallContext context) {
                return TapjoyPlacementBridge.videoListenerOf((TJPlacement) args.get(0));
            }
        });
        handlers.put(decodeString(null, null, Color.argb(0, 0, 0, 0) + 127,
                "").intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> args, final CallContext context) {
                // Expects the placement first and the listener second; it returns null because
                // applyVideoListener returns void.
                TapjoyPlacementBridge.applyVideoListener((TJPlacement) args.get(0), (TJPlacementVideoListener) args.get(1));
                return null;
            }
        });
        handlers.put(decodeString(null, null, 127 - Color.argb(0, 0, 0, 0),
                "").intern(), new Handler() {
            @Override
            public final Object handle(final List<Object> args, final CallContext context) {
                return TapjoyPlacementBridge.lastUrlOf((TJSplitWebView) args.get(0));
            }
        });
        // This counter update runs after every put and has no effect on the returned map.
        int step = callCounterAlt + 5;
        callCounter = step % 128;
        return handlers;
    }

    /**
     * The private getters below are the only code here that calls TJPlacement, TJPlacementData and
     * TJSplitWebView methods; each calls one accessor between counter updates. A null data
     * argument throws NullPointerException at the accessor call.
     */
    private static String getPlacementName(final TJPlacementData data) {
        int step = callCounterAlt + 73;
        callCounter = step % 128;
        String placementName = data.getPlacementName();
        int nextStep = callCounter + 105;
        callCounterAlt = nextStep % 128;
        return placementName;
    }

    /**
     * Reads the URL from the placement data; a null argument throws NullPointerException here.
     */
    private static String getUrl(final TJPlacementData data) {
        int step = callCounter + 73;
        callCounterAlt = step % 128;
        String url = data.getUrl();
        int nextStep = callCounter + 111;
        callCounterAlt = nextStep % 128;
        return url;
    }

    /**
     * Reads the response text once; every later step only updates counters and tests their parity.
     */
    private static String getHttpResponse(final TJPlacementData data) {
        int step = callCounter + 3;
        callCounterAlt = step % 128;
        int parity = step % 2;
        int one = 1;
        int flag = parity != 0 ? 1 : 0;
        String httpResponse = data.getHttpResponse();
        if (flag != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = callCounterAlt + 23;
        callCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : one) != 0) {
            try {
                ((TapjoyPlacementBridge) null).superHashCode();
                return httpResponse;
            } catch (Throwable e) {
                throw e;
            }
        }
        return httpResponse;
    }

    /**
     * Reads the name from the placement; a null placement throws NullPointerException at this
     * call.
     */
    private static String getName(final TJPlacement placement) {
        int step = callCounter + 59;
        callCounterAlt = step % 128;
        int flag = step % 2 != 0 ? 1 : 0;
        String name = placement.getName();
        if (flag == 1) {
            try {
                ((TapjoyPlacementBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return name;
    }

    /**
     * Returns whichever TJPlacementListener the placement currently holds.
     */
    private static TJPlacementListener getListener(final TJPlacement placement) {
        int step = callCounter + 7;
        callCounterAlt = step % 128;
        TJPlacementListener listener = placement.getListener();
        int nextStep = callCounterAlt + 101;
        callCounter = nextStep % 128;
        return listener;
    }

    /**
     * Returns whichever TJPlacementVideoListener the placement currently holds, the same slot that
     * setVideoListener writes.
     */
    private static TJPlacementVideoListener getVideoListener(final TJPlacement placement) {
        int step = callCounter + 115;
        callCounterAlt = step % 128;
        TJPlacementVideoListener videoListener = placement.getVideoListener();
        int nextStep = callCounter + 15;
        callCounterAlt = nextStep % 128;
        return videoListener;
    }

    /**
     * The only writer of placement state in this class: forwards the listener, null included, to
     * TJPlacement.setVideoListener.
     */
    private static void setVideoListener(final TJPlacement placement, final TJPlacementVideoListener videoListener) {
        int step = callCounterAlt + 29;
        callCounter = step % 128;
        placement.setVideoListener(videoListener);
        int nextStep = callCounter + 125;
        callCounterAlt = nextStep % 128;
    }

    /**
     * Reads the last URL recorded by the split web view.
     */
    private static String getLastUrl(final TJSplitWebView view) {
        int step = callCounterAlt + 29;
        callCounter = step % 128;
        String lastUrl = view.getLastUrl();
        int nextStep = callCounter + 55;
        callCounterAlt = nextStep % 128;
        if ((nextStep % 2 != 0 ? 31 : 1) != 1) {
            try {
                int quotient = 42 / 0;
                return lastUrl;
            } catch (Throwable e) {
                throw e;
            }
        }
        return lastUrl;
    }

    // Decodes a string by reading characters from the lookup table in reverse order.
    private static String decodeString(final int[] codePoints, final String charSource, final int offset, final String byteSource) {
        // An empty byteSource returns at once, before any conversion or locking.
        if ("".equals(byteSource)) return "";
        try {
            // byteSource becomes the byte array for the first loop and charSource the char array
            // for the second; a null source stays null and is dereferenced only if its loop runs.
            byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("") : byteSource);
            char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
            String result;
            // DecodeState keeps the loop index and length in static fields, so the whole decode
            // runs under its lock, which stops concurrent callers from sharing an index partway
            // through.
            synchronized (DecodeState.lock) {
                char[] table = decodeTable;
                int key = decodeKey;
                if (useStringDecoder) {
                    // The output is built back to front: position i reads source entry length-1-i,
                    // so for a three-entry source, output 0 comes from entry 2 and output 2 from
                    // entry 0. The entry plus the offset selects a table slot, and key is
                    // subtracted from that slot.
                    char[] decoded = new char[DecodeState.length = bytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        decoded[DecodeState.index] = (char) (table[bytes[DecodeState.length - 1 - DecodeState.index] + offset] - key);
                        DecodeState.index++;
                    }
                    return new String(decoded);
                }
                // The second and third loops subtract the offset instead of adding it, and read
                // from charSource and codePoints.
                if (useXorDecoder) {
                    char[] decoded = new char[DecodeState.length = chars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        decoded[DecodeState.index] = (char) (table[chars[DecodeState.length - 1 - DecodeState.index] - offset] - key);
                        DecodeState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[DecodeState.length = codePoints.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    decoded[DecodeState.index] = (char) (table[codePoints[DecodeState.length - 1 - DecodeState.index] - offset] - key);
                    DecodeState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes a string by XOR-ing each character with its position, the given key and a fixed key.
    private static String xorDecode(final String xorString, final int xorFirstKey) {
        // A null xorString leaves source null, so the array allocation below throws
        // NullPointerException.
        char[] source = (char[]) (xorString != null ? xorString.toCharArray() : xorString);
        String result;
        synchronized (XorState.lock) {
            // The key is stored in the shared XorState, so it is set only while the lock is held;
            // otherwise a concurrent caller could overwrite it partway through a decode.
            XorState.key = xorFirstKey;
            char[] decoded = new char[source.length];
            XorState.index = 0;
            while (XorState.index < source.length) {
                // Multiplication binds tighter than XOR, so each char becomes source[i] ^ (i *
                // key) ^ xorKey, computed as a long and cut to its low 16 bits by the char cast.
                // At i = 0 the product is 0, so only xorKey alters the first character. Applying
                // the same formula to the output restores the input.
                decoded[XorState.index] = (char) (int) (source[XorState.index] ^ XorState.index * XorState.key ^ xorKey);
                XorState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns hashCode as defined by BaseBridge or its ancestors, called through super.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
