package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

final class ExtendedSession$3
implements View.OnLayoutChangeListener {
    private static int counter;
    private static int index = 1;
    private static char keyA = '\uc737';
    private static char keyB = '\ud8bb';
    private static char keyC = '\u3108';
    private static char keyD = '\uf82f';
    private ExtendedSession owner;

    ExtendedSession$3(ExtendedSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int next = index + 115;
        counter = next % 128;
        int branch = next % 2 != 0 ? 4 : 29;
        try {
            if (branch != 4) {
                owner.handleLayoutChange(view);
            } else {
                owner.handleLayoutChange(view);
                // Deliberately dereferences null; the exception is caught and reported below.
                ((ExtendedSession$3) null).super$hashCode();
            }
            return;
        } catch (Throwable e) {
            ErrorReporter.report(decryptString("",
                    TextUtils.getOffsetBefore("", 0) + 14).intern(),
                    decryptString("",
                    23 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), e, false);
            return;
        }
    }

    // Decodes an obfuscated literal in two-character blocks with a TEA-style cipher.
    private static String decryptString(String data, int length) {
        char[] chars = data != null ? data.toCharArray() : null;
        if (chars == null || chars.length == 0) return "";
        String result;
        synchronized (FlagState.lock) {
            char[] out = new char[chars.length];
            FlagState.count = 0;
            char[] block = new char[2];
            while (FlagState.count < chars.length) {
                block[0] = chars[FlagState.count];
                block[1] = chars[FlagState.count + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + keyB ^ (block[0] >>> 5) + keyC;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + keyD ^ (block[1] >>> 5) + keyA;
                    sum -= 40503;
                }
                out[FlagState.count] = block[0];
                out[FlagState.count + 1] = block[1];
                FlagState.count += 2;
            }
            result = new String(out, 0, length);
        }
        return result;
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
