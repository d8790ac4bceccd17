/*
 * Wraps a MediaPlayer.OnInfoListener so that each info event reaches an InfoCallback before the
 * delegate. Callback failures are caught and reported through ErrorReporter.report with strings
 * built by decodeText. The value returned to the player comes only from the delegate, or is false
 * when there is none.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.ViewConfiguration;

public final class InfoListenerWrapper extends ListenerWrapper<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {
    private InfoCallback callback;

    public InfoListenerWrapper(MediaPlayer.OnInfoListener delegate, InfoCallback callback) {
        super(delegate);
        this.callback = callback;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {

        try {
            // The boolean returned by dispatchInfo is discarded; it never affects what onInfo
            // returns.
            callback.dispatchInfo(this, mp, what, extra);
        } catch (Throwable throwable) {
            ErrorReporter.report(decodeText("",
                    21377 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(),
                    decodeText("",
                    60509 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), throwable, false);
        }
        if (getDelegate() != null) {
            return getDelegate().onInfo(mp, what, extra);
        }
        // With no delegate the event is reported to the player as not handled.
        return false;
    }

    public interface InfoCallback {
        boolean dispatchInfo(InfoListenerWrapper wrapper, MediaPlayer mp, int what, int extra);
    }

    private static long cipherKey = 869969073451659335L;

    // Decodes a hidden string using the given seed
    private static String decodeText(String buffer, int keyInt) {
        // A null buffer leaves charArray null, so the length read below would throw
        // NullPointerException.
        char[] charArray = buffer != null ? buffer.toCharArray() : null;
        synchronized (CipherState.lock) {
            // The seed is stored in the shared CipherState under its lock, so the loop uses the
            // value set for this call.
            CipherState.seed = keyInt;
            char[] ca = new char[charArray.length];

            for (CipherState.index = 0; CipherState.index < charArray.length; CipherState.index++) {
                // Each char is XORed with index times seed and then with cipherKey; the char cast
                // keeps only the low 16 bits of the long result.
                ca[CipherState.index] = (char) (charArray[CipherState.index] ^ CipherState.index * CipherState.seed ^ cipherKey);
            }

            return new String(ca);
        }
    }
}
