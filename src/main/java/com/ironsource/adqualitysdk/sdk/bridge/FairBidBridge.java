/*
 * Exposes a fixed set of FairBid SDK calls and classes to a caller that selects them by string
 * name, through the BaseBridge contract. getHandlers builds a map from run-time-computed keys to
 * handlers. Each handler except the MediationManager one casts its first argument to a FairBid
 * type, passes it to one private static accessor and returns the result; the two listener setters
 * return null. resolveClass maps a class-name string to one of nineteen FairBid classes, and
 * getSdkVersion reads a static field by reflection, falling back to ServiceHub's field reader.
 * Every key and name comes from decryptString or decodeString, which keep loop state in shared
 * static fields guarded by locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final bridge; its only per-instance state is the name handed to BaseBridge by the constructor,
 * so all lookups below are static and behave the same for every instance.
 */
public final class FairBidBridge extends BaseBridge {
    @Override
    final Map<String, BaseBridge.Handler> getHandlers() {

        // A fresh map is built on each call. If two computed keys are equal, the later put
        // replaces the earlier handler, so which handlers stay reachable depends on the keys being
        // distinct.
        Map<String, BaseBridge.Handler> handlers = new HashMap<>();

        // Keys are interned so they are the pooled canonical String instance; this handler ignores
        // its arguments and returns the SDK-wide MediationManager singleton.
        handlers.put(decodeString("", 7151).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getMediationManager();
            }
        });
        handlers.put(decryptString(true, "", new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Every argument-taking handler needs args to hold at least one element of the
                // cast type; otherwise IndexOutOfBoundsException or ClassCastException propagates
                // to the caller unchanged.
                return toPlacementType((Constants.AdType) args.get(0));
            }
        });
        handlers.put(decryptString(false, "", new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getPlacementType((ImpressionData) args.get(0));
            }
        });
        handlers.put(decodeString("", 30757).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getRenderingSdk((ImpressionData) args.get(0));
            }
        });
        handlers.put(decryptString(false, "", new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getRenderingSdkVersion((ImpressionData) args.get(0));
            }
        });
        handlers.put(decodeString("", 13367).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getDemandSource((ImpressionData) args.get(0));
            }
        });
        handlers.put(decodeString("", 21893).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getVariantId((ImpressionData) args.get(0));
            }
        });
        handlers.put(decodeString("", 63311).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // The primitive double from getNetPayout is autoboxed to a Double to fit the
                // Object return type.
                return getNetPayout((ImpressionData) args.get(0));
            }
        });
        handlers.put(decryptString(true, null, new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getCreativeId((ImpressionData) args.get(0));
            }
        });
        handlers.put(decryptString(false, "", new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getAdvertiserDomain((ImpressionData) args.get(0));
            }
        });
        handlers.put(decodeString("", 16183).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getCampaignId((ImpressionData) args.get(0));
            }
        });
        handlers.put(decodeString("", 30649).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // AdsConfig values are read from public fields rather than getters; the same holds
                // for the store handler below.
                return getAppId((FairBid.AdsConfig) args.get(0));
            }
        });
        handlers.put(decodeString("", 6007).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getStore((FairBid.AdsConfig) args.get(0));
            }
        });
        handlers.put(decryptString(false, "", new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getAdapterConfigurations((MediationConfig) args.get(0));
            }
        });
        handlers.put(decodeString("", 33071).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getAdType((Placement) args.get(0));
            }
        });
        handlers.put(decryptString(true, "", new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getPlacementName((Placement) args.get(0));
            }
        });
        handlers.put(decodeString("", 35267).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return getPlacementsHandler((MediationManager) args.get(0));
            }
        });
        handlers.put(decryptString(false, "", new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Can return null when the name matches none of the four known ad-type names, so
                // callers must handle a null result.
                return adTypeFromName((String) args.get(0));
            }
        });
        handlers.put(decryptString(false, "", new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Called only for its side effect; null is returned because the registration has
                // no result.
                setInterstitialListener((InterstitialListener) args.get(0));
                return null;
            }
        });
        handlers.put(decryptString(true, "", new int[]{}).intern(), new BaseBridge.Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Mirrors the interstitial case, registering on the static Rewarded entry point
                // instead.
                setRewardedListener((RewardedListener) args.get(0));
                return null;
            }
        });

        return handlers;
    }

    /**
     * Goes through the Kotlin companion object, so no instance has to be created or passed in.
     */
    private static MediationManager getMediationManager() {
         return MediationManager.Companion.getInstance();
    }

    /**
     * The ImpressionData accessors below are plain pass-throughs; a null argument throws
     * NullPointerException instead of returning null.
     */
    private static PlacementType getPlacementType(final ImpressionData impressionData) {
        return impressionData.getPlacementType();
    }

    private static String getRenderingSdk(final ImpressionData impressionData) {
        return impressionData.getRenderingSdk();
    }

    private static String getRenderingSdkVersion(final ImpressionData impressionData) {
        return impressionData.getRenderingSdkVersion();
    }

    private static String getDemandSource(final ImpressionData impressionData) {
        return impressionData.getDemandSource();
    }

    private static String getVariantId(final ImpressionData impressionData) {
        return impressionData.getVariantId();
    }

    private static double getNetPayout(final ImpressionData impressionData) {
        return impressionData.getNetPayout();
    }

    private static String getCreativeId(final ImpressionData impressionData) {
        return impressionData.getCreativeId();
    }

    private static String getAdvertiserDomain(final ImpressionData impressionData) {
        return impressionData.getAdvertiserDomain();
    }

    private static String getCampaignId(final ImpressionData impressionData) {
        return impressionData.getCampaignId();
    }

    /**
     * The conversion is done by the enum constant itself, so the mapping lives in the SDK, not in
     * this bridge.
     */
    private static PlacementType toPlacementType(final Constants.AdType adType) {
        return adType.getPlacementType();
    }

    private static String getAppId(final FairBid.AdsConfig adsConfig) {
        return adsConfig.appId;
    }

    private static String getStore(final FairBid.AdsConfig adsConfig) {
        return adsConfig.store;
    }

    private static List<AdapterConfiguration> getAdapterConfigurations(final MediationConfig mediationConfig) {
        return mediationConfig.getAdapterConfigurations();
    }

    private static Constants.AdType getAdType(final Placement placement) {
        return placement.getAdType();
    }

    private static String getPlacementName(final Placement placement) {
        return placement.getName();
    }

    /**
     * Takes the manager as an argument, so a caller usually chains it after the
     * getMediationManager handler.
     */
    private static PlacementsHandler getPlacementsHandler(final MediationManager mediationManager) {
        return mediationManager.getPlacementsHandler();
    }

    // Matches the hash first, then confirms against the decoded name.
    private static Constants.AdType adTypeFromName(final String name) {
        // -1 is the no-match sentinel; it reaches the default branch of the second switch and
        // yields null.
        int index = -1;
        // A null name throws NullPointerException here. A string that shares a hash, for example
        // 433141802, but is not equal to the computed name leaves index at -1, so the result is
        // null and not UNKNOWN.
        switch (name.hashCode()) {
            case -1372958932:
                if (name.equals(decodeString("", 12401).intern())) {
                    index = 2;
                }
                break;
            case 433141802:
                if (name.equals(decryptString(false, "", new int[]{}).intern())) {
                    index = 0;
                }
                break;
            case 543046670:
                if (name.equals(decodeString("", 61813).intern())) {
                    index = 3;
                }
                break;
            case 1951953708:
                if (name.equals(decryptString(true, "", new int[]{}).intern())) {
                    index = 1;
                }
                break;
            default:
                break;
        }
        // The second switch turns the index into an enum constant; the index numbers have nothing
        // to do with the order of the hash cases above.
        switch (index) {
            case 0:
                return Constants.AdType.UNKNOWN;
            case 1:
                return Constants.AdType.BANNER;
            case 2:
                return Constants.AdType.INTERSTITIAL;
            case 3:
                return Constants.AdType.REWARDED;
            default:
                return null;
        }
    }

    /**
     * Registers the listener through the static Interstitial setter, so no ad instance is needed.
     */
    private static void setInterstitialListener(final InterstitialListener listener) {
        Interstitial.setInterstitialListener(listener);
    }

    private static void setRewardedListener(final RewardedListener listener) {
        Rewarded.setRewardedListener(listener);
    }

    /**
     * The name is only forwarded to BaseBridge; this class keeps no copy of it.
     */
    public FairBidBridge(final String name) {
        super(name);
    }

    // Matches the hash first, then confirms against the decoded class name.
    @Override
    public final Class resolveClass(String className) {
        // Same two-stage match as adTypeFromName. For example, a name equal to the string computed
        // in the -2041833493 case sets index 16 and returns AdapterPool.class; any other input
        // returns null.
        int index = -1;
        switch (className.hashCode()) {
            case -2041833493:
                if (className.equals(decryptString(false, "", new int[]{}).intern())) {
                    index = 16;
                }
                break;
            case -1598046662:
                if (className.equals(decodeString("", 45361).intern())) {
                    index = 4;
                }
                break;
            case -1115843213:
                if (className.equals(decryptString(true, "", new int[]{}).intern())) {
                    index = 9;
                }
                break;
            case -847426041:
                if (className.equals(decodeString("", 24247).intern())) {
                    index = 17;
                }
                break;
            case -498060603:
                if (className.equals(decodeString("", 32983).intern())) {
                    index = 6;
                }
                break;
            case -368841467:
                if (className.equals(decodeString("", 14591).intern())) {
                    index = 14;
                }
                break;
            case -174936018:
                if (className.equals(decryptString(true, "", new int[]{}).intern())) {
                    index = 12;
                }
                break;
            case 99044255:
                if (className.equals(decodeString("", 20897).intern())) {
                    index = 11;
                }
                break;
            case 438795617:
                if (className.equals(decryptString(false, "", new int[]{}).intern())) {
                    index = 15;
                }
                break;
            case 578208537:
                if (className.equals(decryptString(false, "", new int[]{}).intern())) {
                    index = 0;
                }
                break;
            case 769047372:
                if (className.equals(decodeString("", 42683).intern())) {
                    index = 10;
                }
                break;
            case 806552769:
                if (className.equals(decryptString(false, "", new int[]{}).intern())) {
                    index = 13;
                }
                break;
            case 1062384924:
                if (className.equals(decryptString(false, "", new int[]{}).intern())) {
                    index = 5;
                }
                break;
            case 1212533506:
                if (className.equals(decodeString("", 22469).intern())) {
                    index = 8;
                }
                break;
            case 1297340448:
                if (className.equals(decryptString(true, "", new int[]{}).intern())) {
                    index = 7;
                }
                break;
            case 1775008410:
                if (className.equals(decryptString(false, "", new int[]{}).intern())) {
                    index = 18;
                }
                break;
            case 1884304309:
                if (className.equals(decryptString(false, "", new int[]{}).intern())) {
                    index = 1;
                }
                break;
            case 1955869213:
                if (className.equals(decodeString("", 2333).intern())) {
                    index = 2;
                }
                break;
            case 1969669106:
                if (className.equals(decodeString("", 12697).intern())) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // Indexes 0 through 18 each map to exactly one class; no two cases share a class.
        switch (index) {
            case 0:
                return FairBid.class;
            case 1:
                return MediationManager.class;
            case 2:
                return Constants.AdType.class;
            case 3:
                return FairBid.AdsConfig.class;
            case 4:
                return MediationConfig.class;
            case 5:
                return PlacementsHandler.class;
            case 6:
                return Placement.class;
            case 7:
                return InterstitialListener.class;
            case 8:
                return RewardedListener.class;
            case 9:
                return ImpressionData.class;
            case 10:
                return Interstitial.class;
            case 11:
                return PlacementType.class;
            case 12:
                return Rewarded.class;
            case 13:
                return ShowOptions.class;
            case 14:
                return CachedAd.class;
            case 15:
                return NetworkAdapter.class;
            case 16:
                return AdapterPool.class;
            case 17:
                return AdapterConfiguration.class;
            case 18:
                return EventStream.class;
            default: return null;
        }
    }

    @Override
    public final String getSdkVersion() {
        // First attempt: read a static field of FairBid by computed name, using get(null) because
        // the field is static. A missing field, denied access or a non-String value all throw and
        // fall through to the second attempt.
        try {
            return (String) FairBid.class.getDeclaredField(decryptString(true, null, new int[]{}).intern()).get(null);
        } catch (Exception ignored) {
        }

        try {
            // Fallback route through the shared ServiceHub field reader, keyed by another computed
            // field name; its exceptions are also swallowed.
            return ServiceHub.getInstance().getFieldValueReader().lookup(FairBid.class, decryptString(false, "", new int[]{}).intern());
        } catch (Exception ignored) {
        }
        // null means the version could not be read by either route.
        return null;
    }


    /**
     * Shared source that decryptString slices; the options array chooses which part of it a call
     * reads.
     */
    private static char[] cipherChars = new char[]{};
    /**
     * XORed into every char by decodeString; the char cast keeps only its low 16 bits.
     */
    private static long cipherKey = -3754418195845355318L;

    // Decodes a slice of cipherChars: optional bit unfolding, rotation, reversal and offset.
    private static String decryptString(boolean needInversion, String encoded, int[] options) {
        // An empty options array returns an empty string right away. Otherwise options must hold
        // at least four ints: start, count, subtraction amount and rotation amount.
        if (options.length == 0) return "";
        byte[] keyBytes = null;
        try {
            // A null encoded skips the bit-unfolding step entirely; a failure from getBytes is
            // rethrown unchecked through sneakyThrow, so the method declares no checked exception.
            keyBytes = encoded != null ? encoded.getBytes("") : null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        // The loop counter is the static CharRotationState.index, so the lock keeps concurrent
        // callers from advancing each other's loops.
        synchronized (CharRotationState.lock) {
            int startIndex = options[0];
            int count = options[1];
            int rotation = options[2];
            int shiftAmount = options[3];
            char[] sourceChars = cipherChars;
            char[] chars = new char[count];
            // The slice must fit inside cipherChars, or arraycopy throws
            // ArrayIndexOutOfBoundsException; keyBytes must also be at least count long for the
            // loop below.
            System.arraycopy(sourceChars, startIndex, chars, 0, count);
            if (keyBytes != null) {
                char[] result = new char[count];
                CharRotationState.index = 0;
                char previous = 0;
                // Each output char is twice the input char plus the key bit, minus the previous
                // output char. For example, input 5 with bit 1 after a previous output of 3 gives
                // 10 + 1 - 3 = 8, and 8 becomes the next step's previous value.
                while (CharRotationState.index < count) {
                    char current = chars[CharRotationState.index];
                    if (keyBytes[CharRotationState.index] == 1) {
                        result[CharRotationState.index] = (char) ((current << 1) + 1 - previous);
                    } else {
                        result[CharRotationState.index] = (char) ((current << 1) - previous);
                    }
                    previous = result[CharRotationState.index];
                    CharRotationState.index++;
                }
                chars = result;
            }
            // Rotates left by shiftAmount: with count 5 and shift 2, "abcde" becomes "cdeab". A
            // shift larger than count throws from arraycopy.
            if (shiftAmount > 0) {
                char[] shifted = new char[count];
                System.arraycopy(chars, 0, shifted, 0, count);
                System.arraycopy(shifted, 0, chars, count - shiftAmount, shiftAmount);
                System.arraycopy(shifted, shiftAmount, chars, 0, count - shiftAmount);
            }
            // Reversal runs after rotation; the two steps do not commute, so swapping their order
            // would give a different string.
            if (needInversion) {
                char[] reversed = new char[count];
                CharRotationState.index = 0;
                while (CharRotationState.index < count) {
                    reversed[CharRotationState.index] = chars[count - CharRotationState.index - 1];
                    CharRotationState.index++;
                }
                chars = reversed;
            }
            // Subtracts options[2] from every char, wrapping modulo 65536 through the char cast;
            // for example 'd' (100) with an amount of 3 becomes 'a' (97).
            if (rotation > 0) {
                CharRotationState.index = 0;
                while (CharRotationState.index < count) {
                    chars[CharRotationState.index] = (char) (chars[CharRotationState.index] - options[2]);
                    CharRotationState.index++;
                }
            }
            return new String(chars);
        }
    }

    // XORs each char with its position times the key and with cipherKey.
    private static String decodeString(String encoded, int key) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        // The key and the index live in static XorDecodeState fields, so the lock serialises
        // callers that would otherwise overwrite each other's key mid-loop.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = key;
            char[] decoded = new char[encodedChars.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < encodedChars.length) {
                // Multiplication binds tighter than XOR, so each char is c ^ (i * key) ^
                // cipherKey, truncated to 16 bits. At i = 0 only cipherKey applies, and because
                // XOR undoes itself, applying the same step again restores the input.
                decoded[XorDecodeState.index] = (char) (encodedChars[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.key ^ cipherKey);
                XorDecodeState.index++;
            }
            return new String(decoded);
        }
    }
    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is rethrown without
     * being declared or wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e) so the compiler sees the branch end.
        throw (T) throwable;
    }


}
