package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

final class AdQualityInitializer$4$1
implements Callback {
    private static int index = 1;
    private static int counter;
    private static long key = -8197769711098621682L;
    private AdQualityInitializer$4 owner;
    private String versionName;

    AdQualityInitializer$4$1(AdQualityInitializer$4 owner, String versionName) {
        this.owner = owner;
        this.versionName = versionName;
    }

    @Override
    public final void onReady() {
        if ((SdkHub.getInstance()
                .compare(xorDecode("",
                337 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), versionName) ? 19 : 16) != 19) {
            // Counter bookkeeping around the call; the parity results are unused.
            int next = counter + 15;
            index = next % 128;
            int parity = next % 2;
            AdQualityInitializer.handleReady(owner.this$0);
            int after = counter + 63;
            index = after % 128;
            int afterParity = after % 2;
        }
    }

    // Decodes an obfuscated literal with a position-dependent XOR.
    private static String xorDecode(String data, int seed) {
        char[] chars = data != null ? data.toCharArray() : null;
        String result;
        synchronized (XorState.lock) {
            XorState.key = seed;
            char[] out = new char[chars.length];
            XorState.index = 0;
            while (XorState.index < chars.length) {
                out[XorState.index] = (char) (int) (chars[XorState.index] ^ XorState.index * XorState.key ^ key);
                XorState.index++;
            }
            result = new String(out);
        }
        return result;
    }
}
