/*
 * Exposes a set of ad-library types and getters to the host bridge framework through BaseBridge's
 * two hooks. resolveClass turns a requested class name into one of the library's Class objects,
 * and getHandlers returns a fresh map from decoded member names to Handler objects. Each handler
 * casts its argument list and calls a package-level read or apply helper, which calls a private
 * helper that makes the actual library call. Every helper advances two static counters, sequenceA
 * and sequenceB. The names used for matching and as map keys are rebuilt at run time by two
 * private decoders, each holding its own lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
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

import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.WebViewRequestInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FiveAdBridge extends BaseBridge {

    // Rolling counters whose parity decides whether the guard branches fire.
    private static int sequenceA = 1;
    /**
     * Each update stores (other counter + a positive constant) % 128, so starting from 1 and 0
     * both counters stay in 0..127.
     */
    private static int sequenceB = 0;

    /**
     * Added to charBase in decodeIndexedString to give the first character of a decoded string.
     */
    private static int seedMultiplier = 1688940141;
    /**
     * Added to every tableOffset in decodeIndexedString, turning the large offsets passed by
     * callers into small table indices.
     */
    private static int seedOffset = -288942231;
    /**
     * Added to lengthBias in decodeIndexedString to give the decoded length.
     */
    private static int keyBias = 60;

    /**
     * The four char keys feed the mixing rounds in decodeStringB.
     */
    private static char charKeyA = 42604;
    private static char charKeyB = 64829;
    private static char charKeyC = 65405;
    private static char charKeyD = 37157;

    /**
     * Read by decodeIndexedString; shortTable is consulted only when this array is null.
     */
    private static byte[] byteTable = {};
    private static short[] shortTable;

    // Decrypts character pairs with 16 rounds each and keeps the first `length` characters.
    private static String decodeStringB(String input, int length) {
        // The null test that follows is only reached for non-empty input.
        if (input.isEmpty()) return "";
        char[] chars = (input != null) ? input.toCharArray() : null;
        // FlagState.count is static and shared, so the lock keeps two threads from advancing the
        // same index.
        synchronized (FlagState.lock) {
            char[] result = new char[chars.length];
            FlagState.count = 0;
            char[] block = new char[2];
            // Consumes two characters per pass, so the input length must be even; an odd length
            // would make the read of count + 1 run past the array.
            while (FlagState.count < chars.length) {
                block[0] = chars[FlagState.count];
                block[1] = chars[FlagState.count + 1];
                // delta starts at 58224 and drops by 40503 after each of the 16 rounds, wrapping
                // as int arithmetic.
                int delta = 58224;
                for (int i = 0; i < 16; i++) {
                    // Each round undoes one TEA-style Feistel step: the second character loses a
                    // mix of the first character and keys A and C, then the first loses a mix of
                    // the updated second and keys D and B; the narrowing compound assignment keeps
                    // the low 16 bits.
                    block[1] -= (block[0] << 4) + charKeyA ^ block[0] + delta ^ (block[0] >>> 5) + charKeyC;
                    block[0] -= (block[1] << 4) + charKeyD ^ block[1] + delta ^ (block[1] >>> 5) + charKeyB;
                    delta = delta - 40503;
                }
                result[FlagState.count] = block[0];
                result[FlagState.count + 1] = block[1];
                FlagState.count += 2;
            }
            // Keeps only the first length characters to drop padding; length must not exceed the
            // input length, or the String constructor throws.
            return new String(result, 0, length);
        }
    }

    // Builds a string by walking the lookup table backwards, each character relative to the previous one.
    private static String decodeIndexedString(byte key, int charBase, short shift, int tableOffset, int lengthBias) {
        if (byteTable.length == 0) return "";
        String result;
        // CipherState fields are static and shared, so the whole walk runs under CipherState.lock.
        synchronized (CipherState.lock) {
            StringBuilder builder = new StringBuilder();
            // For example, lengthBias -48 plus keyBias 60 gives a length of 12.
            int length = lengthBias + keyBias;
            int zero = 0;
            int fromTable;
            // A length of -1 is a sentinel meaning the real length is stored in the table at
            // seedOffset + tableOffset.
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                if (byteTable != null) {
                    // The stored entry plus keyBias, narrowed to byte or short, becomes the
                    // length.
                    length = (byte) (byteTable[seedOffset + tableOffset] + keyBias);
                } else {
                    length = (short) (shortTable[seedOffset + tableOffset] + keyBias);
                }
            }
            // A zero or negative length skips the walk and yields an empty builder.
            if (length > 0) {
                // Start index for the backward walk. For example, tableOffset 288942247 and length
                // 12 with no stored length give 288942247 + 12 - 2 - 288942231 = 26. Indices 26
                // down to 16 then supply the remaining 11 characters.
                CipherState.position = tableOffset + length - 2 + seedOffset + (fromTable != 0 ? 1 : zero);
                CipherState.key = key;
                // The first character comes from charBase + seedMultiplier alone, truncated to 16
                // bits, and uses no table entry.
                CipherState.current = (char) (charBase + seedMultiplier);
                builder.append(CipherState.current);
                CipherState.previous = CipherState.current;
                CipherState.counter = 1;
                while (CipherState.counter < length) {
                    if (byteTable != null) {
                        byte value = byteTable[CipherState.position--];
                        // Each table value, shifted and narrowed to byte, is XORed with the key
                        // and added to the previous character, so the entries encode differences
                        // and one wrong entry shifts every later character.
                        CipherState.current = (char) (CipherState.previous + ((byte) (value + shift) ^ CipherState.key));
                    } else {
                        short value = shortTable[CipherState.position--];
                        CipherState.current = (char) (CipherState.previous + ((short) (value + shift) ^ CipherState.key));
                    }
                    builder.append(CipherState.current);
                    CipherState.previous = CipherState.current;
                    CipherState.counter++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Returns the tag from getFiveAdTag unchanged. Before that it sets sequenceA to (sequenceB +
     * 21) % 128; with sequenceB at 0 that gives 21.
     */
    static String readFiveAdTag(FiveAdInterface instance) {
        int step = sequenceB + 21;
        sequenceA = step % 128;
        int marker = step % 2 == 0 ? 74 : 27;
        String tag = getFiveAdTag(instance);
        if (marker == 74) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return tag;
    }

    /**
     * Sets sequenceB from sequenceA and returns the creative type reported by getCreativeType.
     */
    static CreativeType readCreativeType(FiveAdInterface instance) {
        int step = sequenceA + 121;
        sequenceB = step % 128;
        int marker = step % 2 != 0 ? 86 : 78;
        CreativeType type = getCreativeType(instance);
        if (marker == 86) {
            try {
                ((FiveAdBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return type;
    }

    /**
     * Updates sequenceB twice around the getSingleton call and returns that singleton instance.
     */
    static FiveAd readSingleton() {
        int step = sequenceA + 105;
        sequenceB = step % 128;
        FiveAd ad = getSingleton();
        int next = sequenceA + 63;
        sequenceB = next % 128;
        if ((next % 2 != 0 ? 52 : 8) != 8) {
            try {
                ((FiveAdBridge) null).superHashCode();
                return ad;
            } catch (Throwable e) {
                throw e;
            }
        }
        return ad;
    }

    /**
     * Sets sequenceB from sequenceA, then returns the slot id from getSlotId.
     */
    static String readSlotId(FiveAdInterface instance) {
        int step = sequenceA + 109;
        sequenceB = step % 128;
        int marker = step % 2 != 0 ? 4 : 33;
        String slotId = getSlotId(instance);
        if (marker == 4) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return slotId;
    }

    /**
     * Sets sequenceA from sequenceB and returns whatever listener the ad instance currently has.
     */
    static FiveAdListener readListener(FiveAdInterface instance) {
        int step = sequenceB + 71;
        sequenceA = step % 128;
        int marker = step % 2 == 0 ? 92 : 42;
        FiveAdListener listener = getListener(instance);
        if (marker != 42) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return listener;
    }

    /**
     * Fetches the advertiser name through getAdvertiserName, updating sequenceB before and after
     * the call.
     */
    static String readAdvertiserName(FiveAdCustomLayout layout) {
        int step = sequenceA + 65;
        sequenceB = step % 128;
        String name = getAdvertiserName(layout);
        int next = sequenceA + 113;
        sequenceB = next % 128;
        if ((next % 2 != 0 ? 24 : 0) != 24) {
            return name;
        }
        try {
            int quotient = 3 / 0;
            return name;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Installs the listener through setListener; returns nothing, and the handler that calls it
     * returns null to the framework.
     */
    static void applyListener(FiveAdInterface instance, FiveAdListener listener) {
        int step = sequenceB + 95;
        sequenceA = step % 128;
        int marker = step % 2 == 0 ? 25 : 47;
        setListener(instance, listener);
        if (marker == 25) {
            try {
                ((FiveAdBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = sequenceB + 63;
        sequenceA = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int quotient = 48 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Reads the app id from the config through getAppId, with two updates to sequenceA.
     */
    static String readAppId(FiveAdConfig config) {
        int step = sequenceB + 113;
        sequenceA = step % 128;
        String appId = getAppId(config);
        int next = sequenceB + 37;
        sequenceA = next % 128;
        if ((next % 2 == 0 ? 34 : 38) != 34) {
            return appId;
        }
        try {
            ((FiveAdBridge) null).superHashCode();
            return appId;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The second counter update uses the sequenceB value just written. For example, with sequenceA
     * at 1, sequenceB becomes 86 and sequenceA becomes 81.
     */
    static String readAdParameter(FiveAdInterface instance) {
        int step = sequenceA + 85;
        sequenceB = step % 128;
        String adParameter = getAdParameter(instance);
        int next = sequenceB + 123;
        sequenceA = next % 128;
        return adParameter;
    }

    /**
     * Passes the bridge name straight to BaseBridge.
     */
    public FiveAdBridge(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        // String concatenation turns the library's reported version into text whatever its type,
        // and a null value would become the text "null".
        String version = "" + FiveAd.getSdkVersion();
        int step = sequenceA + 37;
        sequenceB = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            return version;
        }
        try {
            ((FiveAdBridge) null).superHashCode();
            return version;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    final Class resolveClass(String className) {
        // The hash code picks a candidate case first; each case then confirms the match with
        // equals, so a different name with the same hash cannot be mapped by mistake.
        int hashCode = className.hashCode();
        int index = -1;
        int zero = 0;
        // index stays -1 when no case confirms a match, and the second switch turns that into
        // null.
        switch (hashCode) {
            case -939888073:
                // The decoder arguments are built from Android calls on zero or empty input. For
                // example, Color.blue(0) and View.MeasureSpec.getMode(0) are 0, so tableOffset is
                // 288942247. A thread priority plus 20 lies in 0..39, and shifting it right by 6
                // gives 0, so lengthBias is -48.
                if (className.equals(decodeIndexedString((byte) (-12 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                        -1688940072 - TextUtils.indexOf("", '0', 0, 0), (short) View.MeasureSpec.getMode(0),
                        288942247 - Color.blue(0), (android.os.Process.getThreadPriority(0) + 20 >> 6) - 48).intern())) {
                    index = 2;
                }
                break;
            case -853874964:
                if (className.equals(decodeStringB("",
                        12 - KeyEvent.keyCodeFromString("")).intern())) {
                    index = 5;
                }
                break;
            case -624329424:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The nested ternary is a sign function on the timeout, giving -1, 0 or 1
                    // before the constant is added.
                    byte key = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 22);
                    int charBase = KeyEvent.normalizeMetaState(0) - 1688940071;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (className.equals(decodeIndexedString(key, charBase, (short) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            288942258 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            -42 - TextUtils.indexOf("", "", 0)).intern())) {
                        index = 3;
                    }
                    break;
                }
            case -189625759:
                if (className.equals(decodeIndexedString((byte) (TextUtils.lastIndexOf("", '0', 0) + 127),
                        android.os.Process.getGidForName("") - 1688940070, (short) (KeyEvent.getMaxKeyCode() >> 16),
                        288942323 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        -43 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    int step = sequenceB + 83;
                    sequenceA = step % 128;
                    index = (step % 2 == 0 ? 1 : zero) != 0 ? 54 : 7;
                }
                break;
            case -6611420:
                {
                    byte key = (byte) (View.getDefaultSize(0, 0) - 38);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (className.equals(decodeIndexedString(key,
                            -1688940070 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (short) (TextUtils.lastIndexOf("", '0', 0) + 1),
                            288942357 - AndroidCharacter.getMirror('0'),
                            -45 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                        index = 6;
                    }
                    break;
                }
            case 400045039:
                if (className.equals(decodeStringB("",
                        24 - MotionEvent.axisFromString("")).intern())) {
                    index = 10;
                }
                break;
            case 636996201:
                // The double negation sets index 8 only when the name equals the decoded one.
                if ((!className.equals(decodeStringB("",
                        14 - Color.argb(0, 0, 0, 0)).intern()) ? 1 : zero) != 1) {
                    index = 8;
                }
                break;
            case 890103511:
                {
                    byte key = (byte) (AndroidCharacter.getMirror('0') - 62);
                    int charBase = -1688940042 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    short shift = (short) (ViewConfiguration.getTapTimeout() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    // The 33/15 pair only records whether the names matched; a mismatch leaves the
                    // case through the early break with index still -1.
                    if ((className.equals(decodeIndexedString(key, charBase, shift, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 288942275,
                            -25 - TextUtils.indexOf("", "", 0, 0)).intern()) ? 33 : 15) != 33) {
                        break;
                    }
                    int step = sequenceB + 79;
                    sequenceA = step % 128;
                    index = 4;
                    break;
                }
            case 1252059573:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    float secondMinVolume = AudioTrack.getMinVolume();
                    // The same sign idiom is applied separately to two reads of
                    // AudioTrack.getMinVolume for the key and the character base.
                    if (className.equals(decodeIndexedString((byte) (-18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            -1688940071 - (secondMinVolume > 0.0F ? 1 : secondMinVolume == 0.0F ? 0 : -1),
                            (short) (TextUtils.indexOf("", '0') + 1),
                            288942340 - (ViewConfiguration.getScrollBarSize() >> 8), TextUtils.indexOf("", "", 0) - 43)
                            .intern())) {
                        index = 9;
                    }
                    break;
                }
            case 1508614908:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // Signs of two long values, from a packed list position and a timeout, shift
                    // the key and the character base.
                    byte key = (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 104);
                    int charBase = -1688940070 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    short shift = (short) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int tableOffset = 288942356 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if ((className.equals(decodeIndexedString(key, charBase, shift, tableOffset, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 49)
                            .intern()) ? 1 : zero) != 0) {
                        index = 11;
                    }
                    break;
                }
            case 1942443945:
                {
                    byte key = (byte) (-84 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    int charBase = TextUtils.getOffsetBefore("", 0) - 1688940074;
                    short shift = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int tableOffset = 288942236 - (ViewConfiguration.getEdgeSlop() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Here the sign of SystemClock.uptimeMillis() feeds lengthBias, so the decoded
                    // length depends on that value being positive, zero or negative.
                    if ((className.equals(decodeIndexedString(key, charBase, shift, tableOffset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 49)
                            .intern()) ? 38 : 10) != 10) {
                        int step = sequenceB + 33;
                        sequenceA = step % 128;
                        // The parity test has an empty body, so index 1 is set either way.
                        if (step % 2 == 0) {}
                        index = 1;
                    }
                    break;
                }
            case 2104624789:
                {
                    byte key = (byte) (-101 - Color.green(0));
                    int charBase = -1688940071 - Gravity.getAbsoluteGravity(0, 0);
                    short shift = (short) (-1 - ExpandableListView.getPackedPositionChild(0L));
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (className.equals(decodeIndexedString(key, charBase, shift,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 288942231,
                            -54 - View.getDefaultSize(0, 0)).intern())) {
                        index = 0;
                    }
                    break;
                }
            default:
                break;
        }
        // Turns the confirmed index into a library Class. Indices 3 and 4 both give
        // FiveAdCustomLayout, so two different names resolve to that class, and any other index
        // returns null.
        switch (index) {
            case 0:
                {
                    Class<FiveAd> cls = FiveAd.class;
                    // The counter update runs before the return, so resolving FiveAd also advances
                    // sequenceA.
                    int step = sequenceB + 17;
                    sequenceA = step % 128;
                    return cls;
                }
            case 1:
                return CreativeType.class;
            case 2:
                return FiveAdConfig.class;
            case 3:
            case 4:
                return FiveAdCustomLayout.class;
            case 5:
                return FiveAdFormat.class;
            case 6:
                return FiveAdInterface.class;
            case 7:
                return FiveAdInterstitial.class;
            case 8:
                return FiveAdListener.class;
            case 9:
                return FiveAdVideoReward.class;
            case 10:
                return WebViewRequestInterceptor.class;
            case 11:
                return FiveAdState.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, Handler> getHandlers() {
        // A new map is built on every call, so callers do not share or change one another's
        // handler tables.
        Map<String, Handler> handlers = new HashMap<>();
        // Keys are interned decoded names. Each handler casts args.get(0) to the type its helper
        // expects, so a caller must pass a matching first argument or get a ClassCastException,
        // and an empty list fails on get(0).
        handlers.put(decodeStringB("",
                20 - View.resolveSizeAndState(0, 0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) { return FiveAdBridge.readAppId((FiveAdConfig) args.get(0)); }
        });
        byte key = (byte) (Drawable.resolveOpacity(0, 0) + 34);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is never below zero, so the comparison with -1 gives 1 here unless the
        // value is exactly -1.
        int charBase = -1688940037 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        short shift = (short) Color.green(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Putting a key that equals an earlier one would replace that entry, since HashMap keeps
        // only the last value for each key.
        handlers.put(decodeIndexedString(key, charBase, shift, 288942367 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                -36 - ExpandableListView.getPackedPositionType(0L)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) { return FiveAdBridge.readSlotId((FiveAdInterface) args.get(0)); }
        });
        handlers.put(decodeStringB("",
                21 - View.MeasureSpec.getSize(0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) { return FiveAdBridge.readFiveAdTag((FiveAdInterface) args.get(0)); }
        });
        byte secondKey = (byte) (TextUtils.lastIndexOf("", '0', 0) + 68);
        long secondThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int secondCharBase = -1688940037 - (secondThreadTimeMillis < -1L ? -1 : secondThreadTimeMillis == -1L ? 0 : 1);
        short secondShift = (short) (TextUtils.lastIndexOf("", '0') + 1);
        long secondActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        handlers.put(decodeIndexedString(secondKey, secondCharBase, secondShift, (secondActionKeyTimeout < 0L ? -1 : secondActionKeyTimeout == 0L ? 0 : 1) + 288942388,
                TextUtils.getTrimmedLength("") - 30).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) { return FiveAdBridge.readCreativeType((FiveAdInterface) args.get(0)); }
        });
        float complexToFloat = TypedValue.complexToFloat(0);
        handlers.put(decodeStringB("",
                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 29).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) { return FiveAdBridge.readAdParameter((FiveAdInterface) args.get(0)); }
        });
        byte thirdKey = (byte) (-99 - TextUtils.indexOf("", "", 0));
        int thirdCharBase = -1688940039 - TextUtils.lastIndexOf("", '0');
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // Unlike the other keys, this lengthBias also depends on the modifier meta-state mask
        // narrowed to a byte.
        handlers.put(decodeIndexedString(thirdKey, thirdCharBase, (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                288942418 - (android.os.Process.myPid() >> 22), (byte) KeyEvent.getModifierMetaStateMask() - 33)
                .intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) { return FiveAdBridge.readListener((FiveAdInterface) args.get(0)); }
        });
        byte fourthKey = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) - 26);
        int fourthCharBase = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 1688940026;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        handlers.put(decodeIndexedString(fourthKey, fourthCharBase, (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                288942443 - (ViewConfiguration.getLongPressTimeout() >> 16), -34 - Color.red(0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) { FiveAdBridge.applyListener((FiveAdInterface) args.get(0), (FiveAdListener) args.get(1)); return null; }
        });
        // The arguments for this key come from ViewConfiguration defaults shifted right by 8 or
        // 16.
        handlers.put(decodeIndexedString((byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) - 83),
                -1688940039 - TextUtils.lastIndexOf("", '0', 0, 0),
                (short) (ViewConfiguration.getJumpTapTimeout() >> 16),
                (ViewConfiguration.getEdgeSlop() >> 16) + 288942468,
                -42 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) { return FiveAdBridge.readSingleton(); }
        });
        handlers.put(decodeStringB("",
                35 - (android.os.Process.myTid() >> 22)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) { return FiveAdBridge.readAdvertiserName((FiveAdCustomLayout) args.get(0)); }
        });
        // The last counter update runs after every handler is in place, so it cannot affect the
        // map's contents.
        int step = sequenceA + 37;
        sequenceB = step % 128;
        if ((step % 2 != 0 ? 45 : 48) != 48) {
            try {
                ((FiveAdBridge) null).superHashCode();
                return handlers;
            } catch (Throwable e) {
                throw e;
            }
        }
        return handlers;
    }

    /**
     * Reads the public appId field of FiveAdConfig directly rather than calling a method.
     */
    private static String getAppId(FiveAdConfig config) {
        int step = sequenceA + 71;
        sequenceB = step % 128;
        String appId = config.appId;
        int next = sequenceB + 35;
        sequenceA = next % 128;
        return appId;
    }

    /**
     * Wraps FiveAdInterface.getSlotId, advancing sequenceB twice.
     */
    private static String getSlotId(FiveAdInterface instance) {
        int step = sequenceA + 85;
        sequenceB = step % 128;
        int marker = step % 2 != 0 ? 52 : 28;
        String slotId = instance.getSlotId();
        if (marker != 28) {
            try {
                ((FiveAdBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = sequenceA + 39;
        sequenceB = next % 128;
        if ((next % 2 != 0 ? 9 : 88) != 88) {
            try {
                int quotient = 66 / 0;
                return slotId;
            } catch (Throwable e) {
                throw e;
            }
        }
        return slotId;
    }

    /**
     * Returns the instance's tag through FiveAdInterface.getFiveAdTag, writing both counters.
     */
    private static String getFiveAdTag(FiveAdInterface instance) {
        int step = sequenceA + 47;
        sequenceB = step % 128;
        String fiveAdTag = instance.getFiveAdTag();
        int next = sequenceB + 5;
        sequenceA = next % 128;
        return fiveAdTag;
    }

    /**
     * Returns FiveAdInterface.getCreativeType, with sequenceB feeding the second counter update.
     */
    private static CreativeType getCreativeType(FiveAdInterface instance) {
        int step = sequenceA + 31;
        sequenceB = step % 128;
        CreativeType creativeType = instance.getCreativeType();
        int next = sequenceB + 83;
        sequenceA = next % 128;
        return creativeType;
    }

    /**
     * Returns the ad parameter from FiveAdInterface.getAdParameter, after updating both counters.
     */
    private static String getAdParameter(FiveAdInterface instance) {
        int step = sequenceA + 67;
        sequenceB = step % 128;
        String adParameter = instance.getAdParameter();
        int next = sequenceB + 99;
        sequenceA = next % 128;
        if ((next % 2 == 0 ? 56 : 65) != 56) {
            return adParameter;
        }
        try {
            ((FiveAdBridge) null).superHashCode();
            return adParameter;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the current listener; the marker computed from sequenceA only affects what happens
     * after the read.
     */
    private static FiveAdListener getListener(FiveAdInterface instance) {
        int step = sequenceB + 5;
        sequenceA = step % 128;
        int marker = step % 2 == 0 ? 51 : 37;
        FiveAdListener listener = instance.getListener();
        if (marker != 37) {
            try {
                ((FiveAdBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return listener;
    }

    /**
     * Replaces the instance's listener through FiveAdInterface.setListener; the counter updates
     * around the call do not change which listener is set.
     */
    private static void setListener(FiveAdInterface instance, FiveAdListener listener) {
        int step = sequenceB + 39;
        sequenceA = step % 128;
        instance.setListener(listener);
        int next = sequenceB + 21;
        sequenceA = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((FiveAdBridge) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Both parity branches obtain the instance through FiveAd.getSingleton in the same way.
     */
    private static FiveAd getSingleton() {
        int step = sequenceA + 125;
        sequenceB = step % 128;
        FiveAd ad;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            ad = FiveAd.getSingleton();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            ad = FiveAd.getSingleton();
        }
        int next = sequenceB + 107;
        sequenceA = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int quotient = 19 / 0;
                return ad;
            } catch (Throwable e) {
                throw e;
            }
        }
        return ad;
    }

    /**
     * Calls FiveAdCustomLayout.getAdvertiserName; unlike the other getters, it writes sequenceA
     * first and then sequenceB.
     */
    private static String getAdvertiserName(FiveAdCustomLayout instance) {
        int step = sequenceB + 93;
        sequenceA = step % 128;
        String advertiserName = instance.getAdvertiserName();
        int next = sequenceA + 99;
        sequenceB = next % 128;
        return advertiserName;
    }

    /**
     * Calls the hashCode inherited through BaseBridge, since this class does not override it.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
