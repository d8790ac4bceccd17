/*
 * Answers the NetworkProvider calls for the GDTAdSdk library: getSdkClass returns that class, and
 * the strings come from a private XOR decode that works like FacebookProvider's but with its own
 * seed, xorSeed. Each public method steps tickA and tickB modulo 128, and none of the returned
 * values depends on them. decode shares XorDecodeState and its lock with other providers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtProvider implements NetworkProvider {
    private static int tickA = 1;
    /**
     * Last XOR term for every decoded character; the char cast keeps only its low 16 bits.
     */
    private static long xorSeed = -657806458225723871L;
    private static int tickB;

    @Override
    public final String getSdkClassName() {
        int value = tickA + 13;
        tickB = value % 128;
        // resolveSizeAndState(0, 0, 0) returns 0, so the key is 34211.
        String result = decode("", View.resolveSizeAndState(0, 0, 0) + 34211).intern();
        int next = tickB + 67;
        tickA = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        int quotient = 86 / 0;
        return result;
    }

    @Override
    public final Class getSdkClass() {
        int value = tickB + 55;
        tickA = value % 128;
        Class sdkClass;
        if (value % 2 != 0) {
            sdkClass = GDTAdSdk.class;
        } else {
            sdkClass = GDTAdSdk.class;
            ((GdtProvider) null).superHashCode();
        }
        int next = tickA + 25;
        tickB = next % 128;
        return sdkClass;
    }

    @Override
    public final NamePair getCredentials() {
        // MeasureSpec.getSize(0) is 0, so the first key is 3433.
        NamePair pair = new NamePair(decode("", 3433 - View.MeasureSpec.getSize(0)).intern(),
                decode("", TextUtils.indexOf("", "") + 58363).intern());

        int value = tickA + 117;
        tickB = value % 128;
        if (value % 2 != 0) {
            Object[] arr = (Object[]) null;
            int len = arr.length;
        }
        return pair;
    }

    @Override
    public final BaseBridge createBridge() {
        // getPackedPositionType(0L) is 0, the group type, so the key is 28151.
        GdtAdConfig bridge = new GdtAdConfig(decode("", ExpandableListView.getPackedPositionType(0L) + 28151).intern());
        int value = tickA + 49;
        tickB = value % 128;
        return bridge;
    }

    @Override
    public final String getPackageName() {
        int next = tickA + 109;
        tickB = next % 128;

        // getScrollBarSize() >> 8 is 0 for a size under 256 pixels, which gives 28151, the key
        // createBridge uses; with equal input both then decode to equal strings.
        String result = decode("", (ViewConfiguration.getScrollBarSize() >> 8) + 28151).intern();
        int after = tickB + 49;
        tickA = after % 128;

        return result;
    }

    // XOR-decodes each character with a position-dependent key and the class seed
    private static String decode(String key, int position) {
        char[] target;
        if (key != null) {
            target = key.toCharArray();
        } else {
            target = (char[]) null;
        }

        // The lock keeps key and index, both shared static fields, from being overwritten by a
        // concurrent decode.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = position;
            char[] decoded = new char[target.length];
            XorDecodeState.index = 0;

            while (XorDecodeState.index < target.length) {
                // Position i becomes key[i] ^ (i * position) ^ xorSeed cast to char; at i = 0 only
                // the seed acts, and at i = 1 with position 28151 the middle term is 28151.
                decoded[XorDecodeState.index] = (char) (target[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.key ^ xorSeed);
                XorDecodeState.index++;
            }

            return new String(decoded);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
