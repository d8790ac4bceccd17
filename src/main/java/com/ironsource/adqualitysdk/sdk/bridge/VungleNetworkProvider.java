package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

import com.vungle.warren.VungleApiClient;

public final class VungleNetworkProvider implements NetworkProvider {

    private static long cipherKey = -3447727267343855929L;
    private static int flowState = 1;
    private static int flowCounter;

    @Override
    public final String getSdkClassName() {
        int next = flowState + 59;
        flowCounter = next % 128;
        return decode("",
                -TextUtils.indexOf("", (next % 2 != 0 ? 76 : 30) != 76 ? '0' : '\u0007')).intern();
    }

    @Override
    public final Class getSdkClass() {
        int next = flowState + 99;
        flowCounter = next % 128;
        Class<VungleApiClient> sdkClass;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            sdkClass = VungleApiClient.class;
        } else {
            sdkClass = VungleApiClient.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = flowCounter + 107;
        flowState = after % 128;
        return sdkClass;
    }

    @Override
    public final NamePair getCredentials() {
        NamePair namePair = new NamePair(decode("",
                TextUtils.indexOf("", "", 0, 0) + 1).intern(),
                decode("", -TextUtils.lastIndexOf("", '0', 0)).intern());
        int next = flowCounter + 49;
        flowState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            try {
                int length = ((Object[]) null).length;
                return namePair;
            } catch (Throwable e) {
                throw e;
            }
        }
        return namePair;
    }

    @Override
    public final BaseBridge createBridge() {
        VungleBridge vungleBridge = new VungleBridge(decode("",
                1 - View.resolveSizeAndState(0, 0, 0)).intern());
        int next = flowState + 35;
        flowCounter = next % 128;
        return vungleBridge;
    }

    @Override
    public final String getPackageName() {
        int next = flowCounter + 87;
        flowState = next % 128;
        return decode("",
                -TextUtils.indexOf("", (next % 2 == 0 ? 0 : 1) != 1 ? '?' : '0')).intern();
    }

    // Decodes an XOR-encoded string keyed by cipherKey; the first four chars are the key block.
    private static String decode(String text, int offset) {
        if (text.isEmpty()) return "";
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);
        String result;
        synchronized (XorDecodeState.lock) {
            char[] buffer = XorDecodeState.prepare(cipherKey, chars, offset);
            XorDecodeState.index = 4;
            while (XorDecodeState.index < buffer.length) {
                XorDecodeState.position = XorDecodeState.index - 4;
                buffer[XorDecodeState.index] = (char) (int) (buffer[XorDecodeState.index] ^ buffer[XorDecodeState.index % 4] ^ XorDecodeState.position * cipherKey);
                XorDecodeState.index++;
            }
            result = new String(buffer, 4, buffer.length - 4);
        }
        return result;
    }
}
