/*
 * Answers the NetworkProvider calls for the AdSettings library: getSdkClass returns that class,
 * and every other method builds its strings through the private XOR decode and interns them. Each
 * public method also steps the static counters stateIndex and stateCounter, keeping them in 0..127
 * by taking each sum modulo 128, and none of the returned values depends on them. decode works on
 * fields of XorDecodeState shared with other providers, so it runs under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.facebook.ads.AdSettings;

public final class FacebookProvider implements NetworkProvider {
    /**
     * Last XOR term applied to every decoded character; only its low 16 bits survive the cast to
     * char.
     */
    private static long cipherSeed = 419130200102151755L;
    private static int stateIndex;
    private static int stateCounter = 1;

    @Override
    public final String getSdkClassName() {
        int value = stateCounter + 7;
        stateIndex = value % 128;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The key is 33378 minus the sign of the CPU time, so a positive reading gives 33377 and a
        // zero reading gives 33378.
        String result = decode("", 33378 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern();
        int next = stateCounter + 17;
        stateIndex = next % 128;
        return result;
    }

    @Override
    public final Class getSdkClass() {
        int value = stateIndex + 27;
        stateCounter = value % 128;
        if (value % 2 == 0) {
            ((FacebookProvider) null).superHashCode();
        }
        return AdSettings.class;
    }

    @Override
    public final NamePair getCredentials() {
        // Shifting each timeout right by 16 leaves 0 for any timeout under 65536 ms, so the two
        // keys then come to 39191 and 23593.
        NamePair pair = new NamePair(
                decode("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 39191).intern(),
                decode("", 23593 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
        int value = stateIndex + 53;
        stateCounter = value % 128;
        if (value % 2 == 0) {
            ((FacebookProvider) null).superHashCode();
        }
        return pair;
    }

    @Override
    public final BaseBridge createBridge() {
        FacebookAdConfig bridge = new FacebookAdConfig(decode("", 47599 - TextUtils.getOffsetAfter("", 0)).intern());
        int value = stateIndex + 27;
        stateCounter = value % 128;
        return bridge;
    }

    @Override
    public final String getPackageName() {
        int value = stateCounter + 37;
        stateIndex = value % 128;

        // indexOf finds no '0' and returns -1, so the key is 47599.
        String result = decode("", TextUtils.indexOf("", '0', 0) + 47600).intern();
        int next = stateIndex + 71;
        stateCounter = next % 128;

        return result;
    }

    // XOR-decodes each character with a position-dependent key and the class seed
    private static String decode(String encoded, int seed) {
        char[] target;
        if (encoded != null) {
            target = encoded.toCharArray();
        } else {
            target = (char[]) null;
        }

        // XorDecodeState.key and index are shared static fields, so without the lock two
        // concurrent decodes would overwrite each other's key and position.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = seed;
            char[] decoded = new char[target.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < target.length) {
                // Position i becomes target[i] ^ (i * key) ^ cipherSeed cast to char: at i = 0 the
                // middle term is 0 so only the seed acts, and at i = 2 with key 33377 it is 66754.
                // The int product is widened to long before it meets the seed.
                decoded[XorDecodeState.index] = (char) (target[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.key ^ cipherSeed);
                XorDecodeState.index++;
            }

            return new String(decoded);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
