/*
 * Maps class-name strings to LevelPlay mediation SDK types, and exposes a few SDK calls as named
 * handlers, for the generic BaseBridge layer. resolveClass checks a name's hashCode, confirms the
 * match with equals against a decoded constant, and returns a fixed Class or null. getHandlers
 * builds a map from decoded names to Handler objects. Each handler casts its first argument and
 * calls a package-private static wrapper, which in turn calls a private helper that talks to
 * IronSource or its model objects. Almost every method first updates the shared static counters
 * branchSeed and branchCounter modulo 128 and reads their parity. Constant strings are decoded on
 * each call by decryptString or unscrambleString, each under its own lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amazon.device.ads.DTBAdView;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoAutomaticListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.ironsource.sdk.controller.OpenUrlActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class LevelPlayBridge extends BaseBridge {
    // Counters driving the opaque branch checks.
    private static int branchSeed = 1;
    /**
     * Starts at 0. After any update it holds a value from 0 to 127, because every write takes a
     * sum of non-negative values modulo 128.
     */
    private static int branchCounter;
    // Key parts for the string block cipher.
    private static char keyPart0 = '\ua28b';
    private static char keyPart1 = '\u3b40';
    private static char keyPart3 = '\u2509';
    private static char keyPart2 = '\u8b87';
    /**
     * Source characters for unscrambleString. Every call copies a slice chosen by its offset and
     * length parameters, so those must lie within this array.
     */
    private static char[] stringTable = {};

    /**
     * Wrapper used by a handler in getHandlers. It moves the counters and delegates to the
     * banner-layout overload of getPlacementName, returning its result unchanged.
     */
    static String placementNameOf(IronSourceBannerLayout layout) {
        int step = branchCounter + 13;
        branchSeed = step % 128;
        String name = getPlacementName(layout);
        int nextStep = branchCounter + 81;
        branchSeed = nextStep % 128;
        return name;
    }

    /**
     * Delegates to removeListener, which detaches the listener from IronSource's impression-data
     * notifications. The counter updates around the call do not change which listener is removed.
     */
    static void unregisterListener(ImpressionDataListener listener) {
        int step = branchSeed + 89;
        branchCounter = step % 128;
        removeListener(listener);
        int nextStep = branchCounter + 123;
        branchSeed = nextStep % 128;
        // Reached only when the updated sum is even. The normal path is an odd sum, which returns
        // after removal.
        if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the full impression payload as a JSONObject built by ImpressionData.getAllData. A
     * null argument fails inside the helper, which does no null check.
     */
    static JSONObject impressionDataJsonOf(ImpressionData data) {
        int step = branchCounter + 121;
        branchSeed = step % 128;
        int parity = step % 2 == 0 ? 1 : 0;
        JSONObject json = getImpressionDataJson(data);
        if (parity == 1) {
            try {
                int trap = 62 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return json;
    }

    /**
     * Unlike the banner overload, this path tolerates a null placement, because the helper returns
     * null for it before touching the counters.
     */
    static String placementNameOf(Placement placement) {
        int step = branchCounter + 89;
        branchSeed = step % 128;
        int parity = step % 2 == 0 ? 80 : 92;
        String name = getPlacementName(placement);
        if (parity != 92) {
            try {
                ((LevelPlayBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return name;
    }

    /**
     * Counterpart of unregisterListener. The same listener instance must be passed to both for
     * removal to match the registration.
     */
    static void registerListener(ImpressionDataListener listener) {
        int step = branchCounter + 121;
        branchSeed = step % 128;
        addListener(listener);
        int nextStep = branchSeed + 79;
        branchCounter = nextStep % 128;
    }

    /**
     * The name is passed straight to BaseBridge, which owns how it is used.
     */
    public LevelPlayBridge(String name) {
        super(name);
    }

    /**
     * Two-stage lookup. The first switch turns the string's hashCode into an index, and equals
     * against a decoded name guards against hash collisions. The second switch turns the index
     * into a Class. A name whose hash matches no case, or whose hash matches but whose text
     * differs, gets index -1 and returns null. A null className throws NullPointerException at the
     * hashCode call.
     */
    @Override
    public final Class resolveClass(String className) {
        int hashCode = className.hashCode();
        int ten = 10;
        int one = 1;
        int zero = 0;
        int index;
        switch (hashCode) {
            case -1879025222:
                // Equals yields 1, so the inequality is false and the name maps to 19. Any
                // mismatch yields zero and falls to -1.
                if ((className.equals(unscrambleString(false, "", new int[]{}).intern()) ? 1 : zero)
                        != 1) {
                    index = -1;
                    break;
                }
                index = 19;
                break;
            case -1704786309:
                // The 67/45 ternary is just a boolean test: the result differs from 45 only when
                // equals matched.
                if ((className.equals(unscrambleString(true,
                        "",
                        new int[]{}).intern()) ? 67 : 45) != 45) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -1678289205:
                // The second argument to decryptString only sets how many decoded characters are
                // kept. The platform call folds into that count.
                if (className.equals(decryptString("",
                        47 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -1627944928:
                // The condition is inverted twice: a matching name gives 10, which differs from
                // 99, so the name maps to 11.
                if ((!className.equals(decryptString("",
                        14 - TextUtils.getCapsMode("", 0, 0)).intern()) ? 99 : ten) != 99) {
                    int step = branchSeed + 5;
                    branchCounter = step % 128;
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case -1474736959:
                if (className.equals(decryptString("",
                        20 - TextUtils.indexOf("", '0')).intern())) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case -1406023077:
                if (className.equals(unscrambleString(true,
                        "",
                        new int[]{}).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -1323215337:
                if (className.equals(decryptString("",
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 12).intern())) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case -1276273849:
                if (className.equals(decryptString("",
                        22 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case -1115843213:
                if (className.equals(unscrambleString(false, "",
                        new int[]{}).intern())) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case -755171110:
                if (className.equals(decryptString("",
                        17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                    int step = branchSeed + 97;
                    branchCounter = step % 128;
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case -643050252:
                // Same shape as the other ternary tests: 39 differs from 63 only on a match.
                if ((className.equals(decryptString("",
                        45 - KeyEvent.keyCodeFromString("")).intern()) ? 39 : 63) != 63) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -559540471:
                if (className.equals(unscrambleString(true,
                        "",
                        new int[]{}).intern())) {
                    index = 24;
                    break;
                }
                index = -1;
                break;
            case -498060603:
                if (className.equals(unscrambleString(true, "", new int[]{}).intern())) {
                    int step = branchSeed + 75;
                    branchCounter = step % 128;
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 30304559:
                if ((className.equals(unscrambleString(true,
                        "",
                        new int[]{}).intern()) ? 71 : 2) != 2) {
                    int step = branchSeed + 59;
                    branchCounter = step % 128;
                    index = 25;
                    break;
                }
                index = -1;
                break;
            case 149942051:
                {
                    // A mismatch gives 30, which differs from 91, so the index becomes -1. On a
                    // match the index depends on the parity of the updated counter.
                    if ((className.equals(decryptString("",
                            10 - View.resolveSizeAndState(0, 0, 0)).intern()) ? 91 : 30) != 91) {
                        index = -1;
                        break;
                    }
                    int step = branchCounter + 123;
                    branchSeed = step % 128;
                    // Only 16 has a case in the second switch. Any other value falls to the
                    // default there and yields null.
                    index = step % 2 == 0 ? 113 : 16;
                    break;
                }
            case 334118616:
                if (className.equals(unscrambleString(false,
                        "",
                        new int[]{}).intern())) {
                    int step = branchCounter + 69;
                    branchSeed = step % 128;
                    // On a match the index is 21 when the counter sum is odd and 30 when it is
                    // even. Only 21 has a case below.
                    index = (step % 2 == 0 ? 47 : 64) != 47 ? 21 : 30;
                    break;
                }
                index = -1;
                break;
            case 663296747:
                if (className.equals(unscrambleString(true,
                        "",
                        new int[]{}).intern())) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 779287609:
                if (className.equals(unscrambleString(true,
                        "",
                        new int[]{}).intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 1180349927:
                if (className.equals(unscrambleString(false,
                        "",
                        new int[]{}).intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 1297340448:
                // Passing null as the encoded text skips the bit-decoding step inside
                // unscrambleString.
                if (className.equals(unscrambleString(true, null, new int[]{}).intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case 1304950957:
                if (className.equals(decryptString("",
                        15 - View.getDefaultSize(0, 0)).intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1432059210:
                // zero makes a mismatch compare equal to 0, so only a match enters the branch.
                if ((className.equals(unscrambleString(true,
                        "",
                        new int[]{}).intern()) ? 27 : zero) != 0) {
                    int step = branchCounter + 121;
                    branchSeed = step % 128;
                    // On a match the index is 23 when the counter sum is odd and 27 when it is
                    // even. Only 23 maps to a class below.
                    index = step % 2 == 0 ? 27 : 23;
                    break;
                }
                index = -1;
                break;
            case 1517126868:
                if (className.equals(unscrambleString(true, "",
                        new int[]{}).intern())) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 1910219460:
                if (className.equals(unscrambleString(false,
                        "",
                        new int[]{}).intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 1955530641:
                if (className.equals(unscrambleString(true, "", new int[]{}).intern())) {
                    index = 26;
                    break;
                }
                index = -1;
                break;
            case 2019413793:
                if (className.equals(unscrambleString(false,
                        "",
                        new int[]{}).intern())) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case 2019599576:
                // The inverted ternary gives 0 on a match, so a matching name skips to index 22.
                if ((className.equals(decryptString("",
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 29).intern()) ? 0 : one) != 0) {
                    index = -1;
                    break;
                }
                index = 22;
                break;
            default:
                index = -1;
                break;
        }
        // Some classes sit behind two indices (2/3, 4/5, 6/7, 8/9, 19/20), so two different names
        // resolve to the same class. Indices without a case here, including -1, return null.
        switch (index) {
            case 0:
                return AbstractAdapter.class;
            case 1:
                return Placement.class;
            case 2:
            case 3:
                return ControllerActivity.class;
            case 4:
            case 5:
                return InterstitialActivity.class;
            case 6:
            case 7:
                return OpenUrlActivity.class;
            case 8:
            case 9:
                return IronSourceBannerLayout.class;
            case 10:
                return ISBannerSize.class;
            case 11:
                return BannerListener.class;
            case 12:
                return BannerSmashListener.class;
            case 13:
                return InterstitialListener.class;
            case 14:
                return OfferwallListener.class;
            case 15:
                return RewardedVideoListener.class;
            case 16:
                return IronSource.class;
            case 17:
                return ImpressionData.class;
            case 18:
                return ImpressionDataListener.class;
            case 19:
            case 20:
                return DTBAdView.class;
            case 21:
                return LevelPlayBannerListener.class;
            case 22:
                return LevelPlayInterstitialListener.class;
            case 23:
                return LevelPlayRewardedVideoAutomaticListener.class;
            case 24:
                return LevelPlayRewardedVideoListener.class;
            case 25:
                return LevelPlayRewardedVideoManualListener.class;
            case 26:
                return AdInfo.class;
            default:
                return null;
        }
    }

    /**
     * Both branches below fetch the same value from IronSourceUtils.getSDKVersion. The counter
     * parity only decides which branch runs.
     */
    @Override
    public final String getSdkVersion() {
        int step = branchSeed + 71;
        branchCounter = step % 128;
        String sdkVersion;
        if ((step % 2 != 0 ? 26 : 3) != 3) {
            sdkVersion = IronSourceUtils.getSDKVersion();
            try {
                ((LevelPlayBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            sdkVersion = IronSourceUtils.getSDKVersion();
        }
        int nextStep = branchSeed + 53;
        branchCounter = nextStep % 128;
        return sdkVersion;
    }

    /**
     * Builds a new HashMap on each call, so callers never share handler instances. If two decoded
     * keys are equal, the later put replaces the earlier handler.
     */
    @Override
    final Map<String, BaseBridge.Handler> getHandlers() {
        Map<String, BaseBridge.Handler> handlers = new HashMap<>();
        handlers.put(unscrambleString(false, "", new int[]{}).intern(),
                new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return LevelPlayBridge.placementNameOf((Placement) args.get(0));
            }
        });
        handlers.put(unscrambleString(true,
                "",
                new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return LevelPlayBridge.placementNameOf((IronSourceBannerLayout) args.get(0));
            }
        });
        handlers.put(unscrambleString(false, "",
                new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return LevelPlayBridge.impressionDataJsonOf((ImpressionData) args.get(0));
            }
        });
        handlers.put(decryptString("",
                25 - TextUtils.indexOf("", "")).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Registration has no result, so the handler reports null to the bridge caller.
                LevelPlayBridge.registerListener((ImpressionDataListener) args.get(0));
                return null;
            }
        });
        // The platform value is shifted right before it adjusts the kept length, as with the other
        // decryptString keys.
        handlers.put(decryptString("",
                28 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                LevelPlayBridge.unregisterListener((ImpressionDataListener) args.get(0));
                return null;
            }
        });
        // The counter update happens after all five handlers are stored and has no effect on the
        // returned map.
        int step = branchSeed + 57;
        branchCounter = step % 128;
        return handlers;
    }

    /**
     * A null placement returns null at once, before either counter changes.
     */
    private static String getPlacementName(Placement placement) {
        int zero = 0;
        if ((placement != null ? 1 : 0) != 1) {
            return null;
        }
        int step = branchCounter + 37;
        branchSeed = step % 128;
        int parity = step % 2 != 0 ? 1 : zero;
        String placementName = placement.getPlacementName();
        if (parity != 1) {
            try {
                ((LevelPlayBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = branchCounter + 27;
        branchSeed = nextStep % 128;
        return placementName;
    }

    /**
     * This overload calls bannerLayout.getPlacementName() without a null check, so a null layout
     * throws NullPointerException.
     */
    private static String getPlacementName(IronSourceBannerLayout bannerLayout) {
        int step = branchSeed + 95;
        branchCounter = step % 128;
        int parity = step % 2 != 0 ? 0 : 1;
        String placementName = bannerLayout.getPlacementName();
        if (parity == 0) {
            try {
                int trap = 78 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = branchCounter + 15;
        branchSeed = nextStep % 128;
        // The normal return needs an odd sum here. The even branch reaches its return only after
        // the array access.
        if ((nextStep % 2 == 0 ? 51 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return placementName;
            } catch (Throwable e) {
                throw e;
            }
        }
        return placementName;
    }

    /**
     * Returns whatever getAllData returns, without copying it.
     */
    private static JSONObject getImpressionDataJson(ImpressionData data) {
        int step = branchCounter + 1;
        branchSeed = step % 128;
        int parity = step % 2 == 0 ? 18 : 58;
        JSONObject allData = data.getAllData();
        if (parity != 58) {
            try {
                int trap = 72 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = branchCounter + 3;
        branchSeed = nextStep % 128;
        return allData;
    }

    /**
     * Registers the listener with the IronSource static registry, so it stays registered until
     * removeListener is given the same instance.
     */
    private static void addListener(ImpressionDataListener impressionDataListener) {
        int step = branchCounter + 67;
        branchSeed = step % 128;
        int parity = step % 2 == 0 ? 92 : 57;
        IronSource.addImpressionDataListener(impressionDataListener);
        if (parity != 57) {
            try {
                int trap = 11 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = branchCounter + 77;
        branchSeed = nextStep % 128;
        // An odd sum returns right away, after the listener has already been added.
        if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int trap = 48 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Removes the listener from IronSource's impression-data registry. The counter updates do not
     * depend on whether the listener was registered.
     */
    private static void removeListener(ImpressionDataListener impressionDataListener) {
        int step = branchSeed + 109;
        branchCounter = step % 128;
        IronSource.removeImpressionDataListener(impressionDataListener);
        int nextStep = branchSeed + 27;
        branchCounter = nextStep % 128;
    }

    // Decodes a string with a 16-round block cipher over character pairs.
    private static String decryptString(String input, int length) {
        // Input must be non-null, because isEmpty is called before the null check on the next
        // line. It must also have even length, because characters are read in pairs and an odd
        // length overruns at count + 1.
        if (input.isEmpty()) return "";
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        String result;
        // CipherState.count is a shared static index, so the lock keeps concurrent decodes from
        // stepping on each other's position.
        synchronized (CipherState.lock) {
            char[] decoded = new char[chars.length];
            CipherState.count = 0;
            char[] block = new char[2];
            while (CipherState.count < chars.length) {
                block[0] = chars[CipherState.count];
                block[1] = chars[CipherState.count + 1];
                // Round sums fall by 40503 each round: 58224, then 17721, and so on for 16 rounds.
                // Char arithmetic wraps modulo 65536.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Addition binds tighter than XOR, so this is (b0+sum) ^ ((b0<<4)+k2) ^
                    // ((b0>>>5)+k3). The compound assignment narrows the result back to 16 bits.
                    // The right half is updated first, then the left half uses the new right
                    // value, and that order must be kept.
                    block[1] -= block[0] + sum ^ (block[0] << 4) + keyPart2 ^ (block[0] >>> 5) + keyPart3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + keyPart0 ^ (block[1] >>> 5) + keyPart1;
                    sum -= 40503;
                }
                decoded[CipherState.count] = block[0];
                decoded[CipherState.count + 1] = block[1];
                CipherState.count += 2;
            }
            // Only the first length decoded characters are kept. A length above the input length
            // throws StringIndexOutOfBoundsException.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    // Rebuilds a string from the string table: bit decoding, rotation, optional reversal and shift.
    private static String unscrambleString(boolean reverse, String encoded, int[] params) {
        // params holds offset, length, shift and rotation, in that order, and at least four
        // entries are needed past this check.
        if (params.length == 0) return "";
        try {
            byte[] bits = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
            String result;
            // ScrambleState.count is a shared static loop index, so the whole decode runs under
            // ScrambleState.lock.
            synchronized (ScrambleState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = stringTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                // Each output is twice the source char plus the bit, minus the previous output.
                // For example, with sources 3 and 5 and bits 1 and 0: 2*3+1-0 = 7, then 2*5-7 = 3.
                if (bits != null) {
                    char[] temp = new char[length];
                    ScrambleState.count = 0;
                    char previous = '\0';
                    while (ScrambleState.count < length) {
                        if (bits[ScrambleState.count] == 1) {
                            temp[ScrambleState.count] = (char) ((chars[ScrambleState.count] << 1) + 1 - previous);
                        } else {
                            temp[ScrambleState.count] = (char) ((chars[ScrambleState.count] << 1) - previous);
                        }
                        previous = temp[ScrambleState.count];
                        ScrambleState.count++;
                    }
                    chars = temp;
                }
                // Left rotation by rotation places. For "abcde" with rotation 2, split is 3:
                // chars[3..4] gets "ab" and chars[0..2] gets "cde", giving "cdeab". A rotation
                // greater than length makes split negative and arraycopy throws.
                if (rotation > 0) {
                    char[] temp = new char[length];
                    System.arraycopy(chars, 0, temp, 0, length);
                    int split = length - rotation;
                    System.arraycopy(temp, 0, chars, split, rotation);
                    System.arraycopy(temp, rotation, chars, 0, split);
                }
                // Reversal runs after rotation, and the steps are not interchangeable. Changing
                // the order yields a different string for the same parameters.
                if (reverse) {
                    char[] temp = new char[length];
                    ScrambleState.count = 0;
                    while (ScrambleState.count < length) {
                        temp[ScrambleState.count] = chars[length - ScrambleState.count - 1];
                        ScrambleState.count++;
                    }
                    chars = temp;
                }
                // Subtracts params[2] from every character as the last step, wrapping modulo 65536
                // through the char cast.
                if (shift > 0) {
                    ScrambleState.count = 0;
                    while (ScrambleState.count < length) {
                        chars[ScrambleState.count] = (char) (chars[ScrambleState.count] - params[2]);
                        ScrambleState.count++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is unchecked and erased.
     * The original Throwable is thrown unchanged without a throws clause, and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives static code in this class access to the superclass hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
