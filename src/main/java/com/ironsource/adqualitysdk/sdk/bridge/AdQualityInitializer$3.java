package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

final class AdQualityInitializer$3
extends Task {
    private static int counter;
    private static int index = 1;
    private static boolean useBytes = true;
    private static boolean useChars = true;
    private static int cipherKey = 168;
    private static char[] cipherTable = {};
    final AdQualityInitializer this$0;
    final boolean flag;
    final String label;
    final boolean secure;

    AdQualityInitializer$3(AdQualityInitializer initializer, boolean flag, String label, boolean secure) {
        super();
        this.this$0 = initializer;
        this.flag = flag;
        this.label = label;
        this.secure = secure;
    }

    @Override
    public final void execute() throws UnsupportedEncodingException {
        AdQualityInitializer.getExecutor(this$0)
                .register(decryptString(null, null, 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                "").intern(),
                new AdQualityInitializer$3$1(this));
        // Counter bookkeeping; the parity result is unused.
        int next = counter + 1;
        index = next % 128;
        int parity = next % 2;
    }

    // Decodes an obfuscated literal by looking its characters up in the cipher table in reverse order.
    private static String decryptString(String charData, int[] intData, int offset, String byteData) throws UnsupportedEncodingException {
        byte[] bytes = byteData != null ? byteData.getBytes("ISO-8859-1") : null;
        char[] chars = charData != null ? charData.toCharArray() : null;
        String result;
        synchronized (CipherState.lock) {
            char[] table = cipherTable;
            int key = cipherKey;
            if (useBytes) {
                char[] out = new char[CipherState.secondaryCount = bytes.length];
                CipherState.primaryCount = 0;
                while (CipherState.primaryCount < CipherState.secondaryCount) {
                    out[CipherState.primaryCount] = (char) (table[bytes[CipherState.secondaryCount - 1 - CipherState.primaryCount] + offset] - key);
                    CipherState.primaryCount++;
                }
                return new String(out);
            }
            if (useChars) {
                char[] out = new char[CipherState.secondaryCount = chars.length];
                CipherState.primaryCount = 0;
                while (CipherState.primaryCount < CipherState.secondaryCount) {
                    out[CipherState.primaryCount] = (char) (table[chars[CipherState.secondaryCount - 1 - CipherState.primaryCount] - offset] - key);
                    CipherState.primaryCount++;
                }
                return new String(out);
            }
            char[] out = new char[CipherState.secondaryCount = intData.length];
            CipherState.primaryCount = 0;
            while (CipherState.primaryCount < CipherState.secondaryCount) {
                out[CipherState.primaryCount] = (char) (table[intData[CipherState.secondaryCount - 1 - CipherState.primaryCount] - offset] - key);
                CipherState.primaryCount++;
            }
            result = new String(out);
        }
        return result;
    }
}
