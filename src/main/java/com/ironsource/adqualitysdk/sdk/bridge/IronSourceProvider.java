/*
 * Supplies the NetworkProvider values: an SDK class name, the imported entry class, a TextDecoder
 * bridge, a credential NamePair and a package name. Each string comes from decodeString, whose
 * rotation, reverse flag, length and char offset arguments are built from platform calls, and each
 * result is interned. The decoder holds RotationDecodeState.lock while it works because its loop
 * counters live in that shared class rather than in locals.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class IronSourceProvider implements NetworkProvider {

    @Override
    public final String getSdkClassName() {
        float maxVolume = AudioTrack.getMaxVolume();
        // The nested ternary is the sign of the maximum volume (1, 0 or -1), and 11 is added to it
        // to form the rotation amount.
        int rotation = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 11;
        int len = 50 - TextUtils.lastIndexOf("", '0', 0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        return decodeString(rotation, false, len, "", 200 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern();
    }

    @Override
    public final Class getSdkClass() {
        return IronSourceAdQuality.class;
    }

    @Override
    public final BaseBridge createBridge() {
        return new TextDecoder(decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 5, false, 14 - TextUtils.indexOf("", '0'), "", 206 - View.MeasureSpec.getSize(0)).intern());
    }

    @Override
    public final NamePair getCredentials() {
        return new NamePair(decodeString(TextUtils.lastIndexOf("", '0', 0) + 10, true, View.MeasureSpec.getMode(0) + 26, "", TextUtils.getOffsetAfter("", 0) + 204).intern(), decodeString(3 - KeyEvent.normalizeMetaState(0), false, 3 - TextUtils.getOffsetBefore("", 0), "", (android.os.Process.myPid() >> 22) + 148).intern());
    }

    @Override
    public final String getPackageName() {
        return decodeString(TextUtils.indexOf("", "") + 5, false, 15 -  Color.red(0), "", 206 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
    }

    // Shifts each char by the offset, then optionally rotates and reverses the result
    private static int decodeOffset =  99; private static String decodeString( int rotation,  boolean reverse, int len,  String input, int offset) {
        if (input.isEmpty()) return "";

        // Each output char is the input char plus offset minus decodeOffset, computed in char
        // arithmetic so it wraps to 16 bits; only the first len input chars are read.
        char[] encoded = (char[]) (input != null ? input.toCharArray() : input); String decoded; synchronized (RotationDecodeState.lock) {char[] output = new char[len];
            RotationDecodeState.counterA = 0; while (RotationDecodeState.counterA < len) {RotationDecodeState.counterC = encoded[RotationDecodeState.counterA]; output[RotationDecodeState.counterA] = (char) (RotationDecodeState.counterC + offset);
                output[RotationDecodeState.counterA] -= decodeOffset; RotationDecodeState.counterA++;

            } if (rotation > 0) {RotationDecodeState.counterB = rotation; char[] temp = new char[len];
                // Rotates left by counterB: for len 5 and rotation 2, abcde becomes cdeab, since
                // temp's first two chars go to the end of output and the remaining three shift to
                // the front.
                System.arraycopy(output, 0, temp, 0, len); System.arraycopy(temp, 0, output, len - RotationDecodeState.counterB, RotationDecodeState.counterB);
                System.arraycopy(temp, RotationDecodeState.counterB, output, 0, len - RotationDecodeState.counterB);

            } if (reverse) {char[] reversed = new char[len]; RotationDecodeState.counterA = 0;
                // Reversal runs after rotation, so with both set, the cdeab from the rotation
                // example ends as baedc.
                while (RotationDecodeState.counterA < len) {reversed[RotationDecodeState.counterA] = output[len - RotationDecodeState.counterA - 1]; RotationDecodeState.counterA++;}
                output = reversed;

            } decoded = new String(output); }
        return decoded;
    }
}
