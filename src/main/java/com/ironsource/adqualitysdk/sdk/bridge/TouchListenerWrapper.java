package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Wraps a View.OnTouchListener so that each touch event goes to a TouchCallback and then to the
 * delegate from ListenerWrapper. A throwable from the callback is caught and reported through
 * ErrorReporter.report with strings from decodeText. Whether the touch counts as consumed depends
 * only on the delegate's return value, or is false when there is none. decodeText shares
 * CipherState's lock, seed and index with InfoListenerWrapper.
 */
public final class TouchListenerWrapper extends ListenerWrapper<View.OnTouchListener> implements View.OnTouchListener {
    private TouchCallback callback;

    public TouchListenerWrapper(View.OnTouchListener delegate, TouchCallback callback) {
        super(delegate);
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        try {
            // The callback's boolean result is ignored; it cannot consume the event.
            callback.dispatchTouch(this, v, event);
        } catch (Throwable throwable) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            String tag = decodeText("",
                    14622 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(tag,
                    decodeText("",
                    56768 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), throwable, false);
        }
        if (getDelegate() != null) {
            return getDelegate().onTouch(v, event);
        }
        // Without a delegate the touch is reported as not consumed, so the view's normal handling
        // continues.
        return false;
    }

    public interface TouchCallback {
        boolean dispatchTouch(TouchListenerWrapper wrapper, View v, MotionEvent event);
    }

    private static long cipherKey = -6352295992791338588l;

    // Decodes a hidden string using the given seed
    private static String decodeText(String buffer, int keyInt) {
        // A null buffer leaves charArray null, making the array creation below throw
        // NullPointerException.
        char[] charArray = buffer != null ? buffer.toCharArray() : null;
        synchronized (CipherState.lock) {
            CipherState.seed = keyInt;
            char[] ca = new char[charArray.length];

            for (CipherState.index = 0; CipherState.index < charArray.length; CipherState.index++) {
                // CipherState.seed and index are shared statics, so this loop relies on the lock.
                // Each char is XORed with index times seed and with cipherKey, then cut to 16
                // bits.
                ca[CipherState.index] = (char) (charArray[CipherState.index] ^ CipherState.index * CipherState.seed ^ cipherKey);
            }

            return new String(ca);
        }
    }
}
