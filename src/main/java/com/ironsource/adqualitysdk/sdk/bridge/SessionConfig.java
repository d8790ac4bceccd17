package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Gravity;
import android.view.KeyEvent;

/**
 * Holds mutable per-session settings: a label (empty by default), a token (initialised from the
 * decoder), an enabled flag that starts true and a debug flag that starts false. Only the token
 * getter and setter are synchronized on the instance; the label and both flags are plain fields
 * with no locking. Every accessor also advances the shared static counters flowCounter and
 * flowState modulo 128.
 */
public final class SessionConfig {

    private static int flowCounter = 1;
    private static char decodeCharMask;
    private static int decodeIntMask = 2113640721;
    private static int flowState;
    private static long decodeMask;

    private String label = "";
    private String token;
    private boolean enabled;
    private boolean debug;

    public SessionConfig() {
        // normalizeMetaState(0) and getAbsoluteGravity(0, 0) both return 0, so the offset is
        // -342749235 and the key char is 0.
        this.token = decryptString( KeyEvent.normalizeMetaState( 0 ) - 342749235, "\0\0\0\0", (char) Gravity.getAbsoluteGravity( 0, 0 ), "", "" ).intern();
        this.enabled = true;
        this.debug = false;
    }

    public final String getLabel() {
        final int next = flowCounter + 37;
        flowState = next % 128;

        final String text = this.label;
        final int after = flowCounter + 87;
        flowState = after % 128;
        if (after % 2 != 0) {
            int quotient = 92 / 0;
        }

        return text;
    }

    public final void setLabel(final String label) {

        final int next = flowCounter + 57;
        flowState = next % 128;

        this.label = label;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        final int after = flowCounter + 95;
        flowState = after % 128;

    }

    /**
     * Synchronized together with setToken, so a reader never sees a token set halfway by another
     * thread.
     */
    public final synchronized String getToken() {

        final int next = flowCounter + 81;
        flowState = next % 128;

        final String s = this.token;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        final int after = flowState + 123;
        flowCounter = after % 128;

        return s;
    }

    public final synchronized void setToken(final String token) {
        final int next = flowState + 95;
        flowCounter = next % 128;

        this.token = token;
        final int after = flowState + 41;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            int quotient = 15 / 0;
        }
    }

    public final boolean isEnabled() {

        final int next = flowCounter + 1;
        flowState = next % 128;

        final boolean enabled = this.enabled;
        if (next % 2 != 0) {
            ((SessionConfig) null).hashCode();
        }

        return enabled;
    }

    public final void setEnabled(final boolean enabled) {

        final int next = flowState + 125;
        flowCounter = next % 128;

        this.enabled = enabled;
        final int after = flowCounter + 115;
        flowState = after % 128;

    }

    public final boolean isDebug() {

        final int next = flowState + 49;
        flowCounter = next % 128;

        final boolean debug = this.debug;
        if (next % 2 == 0) {
            ((SessionConfig) null).hashCode();
        }

        return debug;
    }

    public final void setDebug(final boolean debug) {

        final int next = flowCounter + 69;
        flowState = next % 128;

        this.debug = debug;
        final int after = flowCounter + 125;
        flowState = after % 128;

    }

    /**
     * Runs a multiply-with-carry keystream over four-slot key and seed buffers. key and seed must
     * each hold at least four chars, since slots 0 to 3 are indexed. Both are cloned first, so the
     * caller's arrays keep their values.
     */
    private static String decryptString(int offset, String seed, char keyChar, String encoded, String key)
    {
        char[] keyChars = (char[])( key != null ? key.toCharArray() : key );
        char[] encodedChars = (char[])( encoded != null ? encoded.toCharArray() : encoded );
        char[] seedChars = (char[])( seed != null ? seed.toCharArray() : seed );
        if ( encodedChars == null || encodedChars.length == 0 ) return "";

        final Object lock = KeyStreamDecodeState.lock;
        Object result;
        synchronized (lock)
        {
            char[] keyBuffer = (char[])keyChars.clone();
            char[] seedBuffer = (char[])seedChars.clone();
            // Mixes keyChar into key slot 0 and adds offset to seed slot 2, so different call
            // arguments start different streams from the same literals.
            keyBuffer[ 0 ] = (char)( keyChar ^ keyBuffer[ 0 ] );
            seedBuffer[ 2 ] = (char)( seedBuffer[ 2 ] + (char) offset );

            final int len = encodedChars.length;
            final char[] buff = new char[ len ];
            KeyStreamDecodeState.index = 0;

            while (KeyStreamDecodeState.index < len )
            {
                // At i = 0 the code reads seed slot 2 and writes slot 3. At i = 1 it reads slot 3
                // and writes slot 0. The slots rotate this way every four chars.
                final int seedIndex = ( KeyStreamDecodeState.index + 2 ) % 4;
                final int targetIndex = ( KeyStreamDecodeState.index + 3 ) % 4;
                // The remainder mod 65535 becomes the next key char, and the quotient is kept as
                // the carry in the seed slot.
                KeyStreamDecodeState.streamChar = ( char ) ( ( keyBuffer[ KeyStreamDecodeState.index % 4 ] * 32718 + seedBuffer[ seedIndex ] ) % 65535 );
                seedBuffer[ targetIndex ] = ( char ) ( ( keyBuffer[ targetIndex ] * 32718 + seedBuffer[ seedIndex ] ) / 65535 );
                keyBuffer[ targetIndex ] = KeyStreamDecodeState.streamChar;
                // The output char is the input XORed with the fresh key char and the three static
                // masks, cut to 16 bits.
                buff[ KeyStreamDecodeState.index ] = (char)( ( encodedChars[ KeyStreamDecodeState.index ] ) ^
                        keyBuffer[ targetIndex ] ^ decodeMask ^ decodeIntMask ^ decodeCharMask );
                ++KeyStreamDecodeState.index;
            }
            result = new String(buff);
        }
        return (String) result;
    }
}
