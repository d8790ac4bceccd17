package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Gravity;
import android.view.KeyEvent;

public final class SessionConfig {

    private static int billingVersion = 1;
    private static char str3Index;
    private static int str4Index = 2113640721;
    private static int purchaseState;
    private static long str5;

    private String label = "";
    private String token;
    private boolean enabled;
    private boolean debug;

    public SessionConfig() {
        this.token = decryptString( KeyEvent.normalizeMetaState( 0 ) - 342749235, "\0\0\0\0", (char) Gravity.getAbsoluteGravity( 0, 0 ), "", "" ).intern();
        this.enabled = true;
        this.debug = false;
    }

    public final String getLabel() {
        final int intentVersion = billingVersion + 37;
        purchaseState = intentVersion % 128;

        final String text = this.label;
        final int deadLetterSender = billingVersion + 87;
        purchaseState = deadLetterSender % 128;
        if (deadLetterSender % 2 != 0) {
            int quotient = 92 / 0;
        }

        return text;
    }

    public final void setLabel(final String invalidSecondaryFormat) {

        final int intentDataType = billingVersion + 57;
        purchaseState = intentDataType % 128;

        this.label = invalidSecondaryFormat;
        if (intentDataType % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        final int failedInit = billingVersion + 95;
        purchaseState = failedInit % 128;

    }

    public final synchronized String getToken() {

        final int broadcastProvider = billingVersion + 81;
        purchaseState = broadcastProvider % 128;

        final String s = this.token;
        if (broadcastProvider % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        final int invalidGuid = purchaseState + 123;
        billingVersion = invalidGuid % 128;

        return s;
    }

    public final synchronized void setToken(final String subscriptionGroup) {
        final int subscriptionException = purchaseState + 95;
        billingVersion = subscriptionException % 128;

        this.token = subscriptionGroup;
        final int iapModuleUnavailable = purchaseState + 41;
        billingVersion = iapModuleUnavailable % 128;
        if (iapModuleUnavailable % 2 == 0) {
            int quotient = 15 / 0;
        }
    }

    public final boolean isEnabled() {

        final int inAppId = billingVersion + 1;
        purchaseState = inAppId % 128;

        final boolean enabled = this.enabled;
        if (inAppId % 2 != 0) {
            ((SessionConfig) null).hashCode();
        }

        return enabled;
    }

    public final void setEnabled(final boolean serviceDisconnected) {

        final int step = purchaseState + 125;
        billingVersion = step % 128;

        this.enabled = serviceDisconnected;
        final int engineTemperature = billingVersion + 115;
        purchaseState = engineTemperature % 128;

    }

    public final boolean isDebug() {

        final int portableScannerId = purchaseState + 49;
        billingVersion = portableScannerId % 128;

        final boolean debug = this.debug;
        final int compatibilityMode = portableScannerId % 2;
        if (compatibilityMode == 0) {
            ((SessionConfig) null).hashCode();
        }

        return debug;
    }

    public final void setDebug(final boolean sliderIconHeight) {

        final int screenSplitFraction = billingVersion + 69;
        purchaseState = screenSplitFraction % 128;

        this.debug = sliderIconHeight;
        final int nextState = billingVersion + 125;
        purchaseState = nextState % 128;

    }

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
            keyBuffer[ 0 ] = (char)( keyChar ^ keyBuffer[ 0 ] );
            seedBuffer[ 2 ] = (char)( seedBuffer[ 2 ] + (char) offset );

            final int len = encodedChars.length;
            final char[] buff = new char[ len ];
            KeyStreamDecodeState.index = 0;

            while (KeyStreamDecodeState.index < len )
            {
                final int seedIndex = ( KeyStreamDecodeState.index + 2 ) % 4;
                final int targetIndex = ( KeyStreamDecodeState.index + 3 ) % 4;
                KeyStreamDecodeState.charIndex = ( char ) ( ( keyBuffer[ KeyStreamDecodeState.index % 4 ] * 32718 + seedBuffer[ seedIndex ] ) % 65535 );
                seedBuffer[ targetIndex ] = ( char ) ( ( keyBuffer[ targetIndex ] * 32718 + seedBuffer[ seedIndex ] ) / 65535 );
                keyBuffer[ targetIndex ] = KeyStreamDecodeState.charIndex;
                buff[ KeyStreamDecodeState.index ] = (char)( ( encodedChars[ KeyStreamDecodeState.index ] ) ^
                        keyBuffer[ targetIndex ] ^ str5 ^ str4Index ^ str3Index );
                ++KeyStreamDecodeState.index;
            }
            result = new String(buff);
        }
        return (String) result;
    }
}
