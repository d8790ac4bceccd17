package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

final class ConfigProvider$5 implements View.OnLayoutChangeListener {
    private static int seedA;
    private static int stateIndex = 1;
    private static boolean useBytes = true;
    private static int offset = 22;
    private static boolean useChars = true;
    private static char[] table = {};
    private ConfigProvider owner;
    private ViewGroup group;

    ConfigProvider$5(ConfigProvider configProvider, ViewGroup viewGroup) {
        owner = configProvider;
        group = viewGroup;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!AdQualityInitializer.getInstance().isEnabled()) {
            int next = seedA + 19;
            stateIndex = next % 128;
            int odd;
            if (next % 2 != 0) {
                odd = 1;
            } else {
                odd = 0;
            }
            try {
                if (odd != 0) {
                    ConfigProvider.access$30200(owner, group, this);
                    return;
                }
                ConfigProvider.access$30200(owner, group, this);
                ((ConfigProvider$5) null).hashCode();
                return;
            } catch (Throwable thrown) {
                String first = decode(null, null, 127 - Drawable.resolveOpacity(0, 0), "").intern();
                int tapTimeout = 127 + (ViewConfiguration.getTapTimeout() >> 16);
                String second = decode(null, null, tapTimeout, "").intern();
                ErrorReporter.report(first, second, thrown, false);
            }
        }

        int next = stateIndex + 109;
        seedA = next % 128;
        int even;
        if (next % 2 != 0) {
            even = 0;
        } else {
            even = 1;
        }
        if (even != 0) {
            return;
        }
        try {
            ((ConfigProvider$5) null).hashCode();
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    // Builds a string by reading the source values in reverse and mapping each through the table.
    private static String decode(int[] codes, String chars, int shift, String bytes) {
        if (table.length == 0) return "";
        try {
            byte[] byteValues = bytes != null ? bytes.getBytes("") : null;
            char[] charValues = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (DecodeState.lock) {
                char[] source = table;
                int delta = offset;
                if (useBytes) {
                    char[] output = new char[DecodeState.length = byteValues.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        output[DecodeState.index] = (char) (source[byteValues[DecodeState.length - 1 - DecodeState.index] + shift] - delta);
                        DecodeState.index++;
                    }
                    return new String(output);
                }
                if (useChars) {
                    char[] output = new char[DecodeState.length = charValues.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        output[DecodeState.index] = (char) (source[charValues[DecodeState.length - 1 - DecodeState.index] - shift] - delta);
                        DecodeState.index++;
                    }
                    return new String(output);
                }
                char[] output = new char[DecodeState.length = codes.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    output[DecodeState.index] = (char) (source[codes[DecodeState.length - 1 - DecodeState.index] - shift] - delta);
                    DecodeState.index++;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
