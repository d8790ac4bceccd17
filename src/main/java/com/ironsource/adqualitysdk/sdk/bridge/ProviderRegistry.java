/*
 * Builds a static, insertion-ordered registry that maps decoded network names to lists of provider
 * objects, and answers lookups against it. A provider counts as available only if its SDK class
 * can be resolved, either by name or through the provider itself. isRegistered, getProviders and
 * anyAvailable all reduce to that isAvailable check. Almost every method also rewrites the shared
 * counters state and index. The decoders read key material that initKeys must set before any name
 * is decoded.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProviderRegistry {
    /**
     * Keys are network names and values are provider lists. The map is wrapped as unmodifiable at
     * the end of static initialisation, so lookups can never alter it.
     */
    private static Map<String, List<? extends NetworkProvider>> providers;
    /**
     * Each counter is rewritten as (other counter + constant) % 128, which keeps it in 0..127.
     * Their parity chooses between the paired branches below.
     */
    private static int state;
    private static int index;
    /**
     * keyChar is the grid width for decodePair, keyTable is its lookup table, and keySeed is the
     * XOR seed for decodeXor. All three are set by initKeys.
     */
    private static char keyChar;
    private static char[] keyTable;
    private static long keySeed;

    static {
        state = 1;
        // This call must come before the first decodePair or decodeXor call below, because both
        // decoders read the key fields it sets.
        initKeys();
        // A LinkedHashMap keeps insertion order, so getProviderNames lists the networks in the
        // order they are put here.
        Map<String, List<? extends NetworkProvider>> providerMap = new LinkedHashMap<>();
        // Each key is decoded from arguments computed through platform calls. The result is
        // interned so that equal names share one String instance.
        providerMap.put(decodePair((byte) (View.getDefaultSize(0, 0) + 9), TextUtils.indexOf("", "", 0, 0) + 8, "").intern(),
                listOf(new FacebookProvider()));
        providerMap.put(decodePair((byte) (75 - Color.alpha(0)), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 5, "").intern(),
                listOf(new FairBidProvider()));
        providerMap.put(decodeXor("", 38261 + View.resolveSize(0, 0)).intern(),
                listOf(new SmaatoNetworkProvider()));
        providerMap.put(decodePair((byte) (88 + TextUtils.getCapsMode("", 0, 0)), 8 - (Process.getThreadPriority(0) + 20 >> 6), "").intern(),
                listOf(new TTAdSdkProvider()));
        long uptimeMillis = SystemClock.uptimeMillis();
        // The uptime value contributes only its sign (1, 0 or -1) to the key argument.
        providerMap.put(decodeXor("", 57162 + (uptimeMillis > 0L ? 1 : (uptimeMillis == 0L ? 0 : -1))).intern(),
                listOf(new TapjoyNetworkProvider()));
        providerMap.put(decodeXor("", 58147 + View.resolveSizeAndState(0, 0, 0)).intern(),
                listOf(new VungleNetworkProvider()));
        providerMap.put(decodePair((byte) (84 - TextUtils.indexOf("", "")), (ViewConfiguration.getEdgeSlop() >> 16) + 8, "").intern(),
                listOf(new YasNetworkProvider()));
        providerMap.put(decodeXor("", 47609 + KeyEvent.getDeadChar(0, 0)).intern(),
                listOf(new AmazonProvider()));
        providerMap.put(decodeXor("", 9941 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(),
                listOf(new FiveProvider()));
        providerMap.put(decodePair((byte) (75 + TextUtils.indexOf("", '0', 0)), 5 - (ViewConfiguration.getJumpTapTimeout() >> 16), "").intern(),
                listOf(new FyberProvider()));
        providerMap.put(decodePair((byte) (97 + View.MeasureSpec.makeMeasureSpec(0, 0)), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6, "").intern(),
                listOf(new HyprMxProvider()));
        providerMap.put(decodeXor("", 1399 + KeyEvent.getDeadChar(0, 0)).intern(),
                listOf(new LevelPlayProvider()));
        providerMap.put(decodePair((byte) (66 - (ViewConfiguration.getWindowTouchSlop() >> 8)), (byte) KeyEvent.getModifierMetaStateMask() + 12, "").intern(),
                listOf(new MaioProvider()));
        providerMap.put(decodePair((byte) (28 + TextUtils.indexOf("", "", 0, 0)), 11 + TextUtils.indexOf("", '0'), "").intern(),
                listOf(new MyTargetProvider()));
        providerMap.put(decodeXor("", 7187 - Color.red(0)).intern(),
                listOf(new VerizonProvider()));
        float length = PointF.length(0.0f, 0.0f);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // As with uptime, only the signs of the length and the packed position feed the two decode
        // arguments.
        providerMap.put(decodePair((byte) (116 + (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1))), 6 - (packedPositionForChild > 0L ? 1 : (packedPositionForChild == 0L ? 0 : -1)), "").intern(),
                listOf(new GdtProvider()));
        // Wrapping the map blocks any later put or remove through the providers field.
        providers = Collections.unmodifiableMap(providerMap);
        int stateIndex = index + 11;
        state = stateIndex % 128;
        if ((stateIndex % 2 == 0 ? ']' : 'K') == ']') {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Returns a fixed-size list backed by the varargs array. Each registry entry passes exactly
     * one provider, so every list has a single element.
     */
    private static List<? extends NetworkProvider> listOf(NetworkProvider... networkProviders) {
        int stateIndex = state + 75;
        index = stateIndex % 128;
        List<? extends NetworkProvider> providerList = Arrays.asList(networkProviders);
        int stateIndex2 = state + 55;
        index = stateIndex2 % 128;
        return providerList;
    }

    static List<String> getProviderNames() {
        // Copies the key set into a new list, so callers can modify the result without touching
        // the registry. The order follows insertion.
        ArrayList names = new ArrayList(providers.keySet());
        int stateIndex = index + 63;
        state = stateIndex % 128;
        if ((stateIndex % 2 == 0 ? 'N' : 'U') == 'N') {
            Object obj = null;
            obj.hashCode();
        }
        return names;
    }

    /**
     * Returns false for an unknown network without checking anything else. For a known network it
     * returns true if at least one of its providers resolves.
     */
    static boolean isRegistered(String network) {
        int stateIndex = index + 123;
        state = stateIndex % 128;
        List<? extends NetworkProvider> networkProviders = providers.get(network);
        // Character 25 marks a missing entry, which means the network has no registered list.
        if ((networkProviders != null ? 'a' : (char) 25) == 25) {
            return false;
        }
        int stateIndex2 = state + 37;
        index = stateIndex2 % 128;
        boolean anyAvailable = anyAvailable(networkProviders);
        if (stateIndex2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return anyAvailable;
    }

    /**
     * Precondition: network must be a registered key, as isRegistered checks. For an unknown key,
     * get returns null and the iterator call throws a NullPointerException.
     */
    static List<NetworkProvider> getProviders(String network) {
        // The result holds only the providers whose SDK class resolves, in registration order. If
        // none resolve, the list is empty.
        ArrayList available = new ArrayList();
        Iterator<? extends NetworkProvider> iterator = providers.get(network).iterator();
        while (iterator.hasNext()) {
            NetworkProvider provider = iterator.next();
            if (isAvailable(provider)) {
                int stateIndex = index + 41;
                state = stateIndex % 128;
                // Both branches append the available provider.
                if ((stateIndex % 2 != 0 ? ' ' : '3') != '3') {
                    available.add(provider);
                } else {
                    available.add(provider);
                    Object obj = null;
                    obj.hashCode();
                }
            }
        }
        int stateIndex2 = index + 43;
        state = stateIndex2 % 128;
        if ((stateIndex2 % 2 == 0 ? '=' : '!') != '=') {
            return available;
        }
        Object obj2 = null;
        obj2.hashCode();
        return available;
    }

    static String getTag() {
        int stateIndex = index + 39;
        state = stateIndex % 128;
        // The tag is decoded afresh on each call and then interned, so repeated calls return the
        // same String instance.
        String tag = decodePair((byte) (34 + Color.green(0)), 15 + Drawable.resolveOpacity(0, 0), "").intern();
        int stateIndex2 = state + 45;
        index = stateIndex2 % 128;
        return tag;
    }

    /**
     * Builds a new IronSourceProvider on every call. This provider is not taken from, or added to,
     * the registry map.
     */
    static NetworkProvider createDefault() {
        IronSourceProvider ironSourceProvider = new IronSourceProvider();
        int stateIndex = index + 73;
        state = stateIndex % 128;
        return ironSourceProvider;
    }

    // Returns true as soon as one provider in the list is available.
    private static boolean anyAvailable(List<? extends NetworkProvider> networkProviders) {
        Iterator<? extends NetworkProvider> iterator = networkProviders.iterator();
        // The loop ends only by returning. It returns false once the iterator is exhausted, so an
        // empty list gives false, and true at the first available provider.
        do {
            // Character 14 marks an exhausted iterator.
            if ((!iterator.hasNext() ? (char) 14 : '_') == 14) {
                return false;
            }
            int stateIndex = index + 77;
            state = stateIndex % 128;
            if (stateIndex % 2 != 0) {
                // Character '.' means the provider did not resolve, so the loop moves on to the
                // next one.
                if ((isAvailable(iterator.next()) ? '5' : '.') == '.') {
                    continue;
                }
            } else {
                boolean isAvailable = isAvailable(iterator.next());
                Object obj = null;
                obj.hashCode();
                if ((isAvailable ? (char) 29 : 'J') == 'J') {
                    continue;
                }
            }
            int stateIndex2 = index + 117;
            state = stateIndex2 % 128;
            return true;
        } while (0 == 0);
    }

    /**
     * A provider is available when its SDK class resolves. If Prode is inactive, the class is
     * loaded by name, and Class.forName also runs that class's static initialiser. Otherwise the
     * provider's own getSdkClass is used.
     */
    public static boolean isAvailable(NetworkProvider networkProvider) {
        int i = state + 65;
        index = i % 128;
        try {
            if (i % 2 != 0) {
                boolean active = Prode.isActive();
                int i2 = 30 / 0;
                if (!active) {
                    Class.forName(networkProvider.getSdkClassName());
                } else {
                    networkProvider.getSdkClass();
                }
            } else if (!Prode.isActive()) {
                Class.forName(networkProvider.getSdkClassName());
            } else {
                networkProvider.getSdkClass();
            }
        } catch (Throwable ignored) {
            return false;
        }
        int next = index + 83;
        state = next % 128;
        if ((next % 2 == 0 ? '>' : 'C') == '>') {
            Object obj = null;
            obj.hashCode();
            return true;
        }
        return true;
    }

    // Decodes the input two characters at a time against the key table.
    private static String decodePair(byte key, int length, String input) {
        // Empty input returns an empty string before the lock is taken, and the length argument is
        // ignored in that case.
        if (input.isEmpty()) return "";
        char[] charInput = (char[]) (input != null ? input.toCharArray() : input);
        // Every working variable lives in the shared DigraphState fields. The lock serialises
        // concurrent decodes, which would otherwise overwrite each other's index, rows and
        // columns.
        synchronized (DigraphState.lock) {
            char[] localTable = keyTable;
            int localKey = keyChar;
            // The output size comes from length rather than from the input, so the input must hold
            // at least length characters.
            char[] output = new char[length];
            // For an odd length, the last character is decoded alone by subtracting key, and the
            // rest is handled as pairs. For example, with length 5, output[4] is input[4] minus
            // key, and the pairs are (0,1) and (2,3).
            if (length % 2 != 0) {
                length -= 1;
                output[length] = (char) (charInput[length] - key);
            }
            if (length > 1) {
                DigraphState.index = 0;
                while (DigraphState.index < length) {
                    DigraphState.charA = charInput[DigraphState.index];
                    DigraphState.charB = charInput[DigraphState.index + 1];
                    // When both characters of a pair are equal, each is simply shifted down by
                    // key.
                    if (DigraphState.charA == DigraphState.charB) {
                        output[DigraphState.index] = (char) (DigraphState.charA - key);
                        output[DigraphState.index + 1] = (char) (DigraphState.charB - key);
                    } else {
                        // Each character is placed in a grid that is keyChar cells wide. With a
                        // width of 6, character 20 falls at row 3, column 2.
                        DigraphState.row1 = DigraphState.charA / localKey;
                        DigraphState.col1 = DigraphState.charA % localKey;
                        DigraphState.row2 = DigraphState.charB / localKey;
                        DigraphState.col2 = DigraphState.charB % localKey;
                        // When both characters share a column, each row steps back by one and
                        // wraps around. With a width of 6, row 0 becomes row 5.
                        if (DigraphState.col1 == DigraphState.col2) {
                            DigraphState.row1 = (DigraphState.row1 + localKey - 1) % localKey;
                            DigraphState.row2 = (DigraphState.row2 + localKey - 1) % localKey;
                            int idxA = DigraphState.row1 * localKey + DigraphState.col1;
                            int idxB = DigraphState.row2 * localKey + DigraphState.col2;
                            output[DigraphState.index] = localTable[idxA];
                            output[DigraphState.index + 1] = localTable[idxB];
                        } else if (DigraphState.row1 == DigraphState.row2) {
                            DigraphState.col1 = (DigraphState.col1 + localKey - 1) % localKey;
                            DigraphState.col2 = (DigraphState.col2 + localKey - 1) % localKey;
                            int idxA = DigraphState.row1 * localKey + DigraphState.col1;
                            int idxB = DigraphState.row2 * localKey + DigraphState.col2;
                            output[DigraphState.index] = localTable[idxA];
                            output[DigraphState.index + 1] = localTable[idxB];
                        } else {
                            // Otherwise the two columns are swapped, taking the opposite corners
                            // of the rectangle. With a width of 6, (1,2) and (3,4) read table
                            // indices 1*6+4=10 and 3*6+2=20.
                            int idxA = DigraphState.row1 * localKey + DigraphState.col2;
                            int idxB = DigraphState.row2 * localKey + DigraphState.col1;
                            output[DigraphState.index] = localTable[idxA];
                            output[DigraphState.index + 1] = localTable[idxB];
                        }
                    }
                    DigraphState.index += 2;
                }
            }
            return new String(output);
        }
    }

    // Decodes each character by XOR with an index-dependent key and the seed.
    private static String decodeXor(String input, int key) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        // XorDecodeState holds the key and the index shared by all callers, so the lock keeps
        // concurrent decodes from interleaving.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = key;
            char[] decoded = new char[chars.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < chars.length) {
                // The long result is cast to char, which keeps only its low 16 bits. At index 0
                // the index term is zero, and at index 2 with key 10 that term is 20.
                decoded[XorDecodeState.index] = (char) (chars[XorDecodeState.index] ^ (XorDecodeState.index * XorDecodeState.key) ^ keySeed);
                XorDecodeState.index++;
            }
            return new String(decoded);
        }
    }

    /**
     * Invoked from the static initialiser ahead of every decode. It sets the grid width, the table
     * and the seed that both decoders read.
     */
    static void initKeys() {
        keyChar = 6;
        keyTable = new char[]{};
        keySeed = 9139956721366669022L;
    }
}
