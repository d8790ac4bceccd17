package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Exposes typed settings read from the JSON object returned by getConfigJson(). Each getter looks
 * up a key produced by one of two private decoders and falls back to a default when the key is
 * absent: a 120000 ms poll interval, a batch size of 40, a limit of 9850, and 0 for the timestamp
 * and expiry. The two host getters merge entries from the ConfigSource with a JSON string array.
 * The two URL getters read a nested JSON object and return a decoded default when it is missing.
 */
public final class RemoteConfig extends BaseConfig {
    private static int flowCounter = 1;
    private static int flowState;

    /**
     * These four chars are the key words that decryptB feeds into its rounds; changing any of them
     * changes every string decryptB produces.
     */
    private static char httpMethod0 = '\u5ca8';
    private static char remoteConfigEnabled = '\u2d89';
    /**
     * Feeds both decryptChars and the per-position XOR in decryptString.
     */
    private static long FREE_TRIAL_PERIOD = -7132644287375047257L;
    private static char appId = '\u8380';
    private static char sneakyVar = '\u20c0';

    /**
     * TimeUnit converts 120 seconds to 120000 ms; getPollInterval uses it as its default.
     */
    private final int timeoutMs = (int) TimeUnit.SECONDS.toMillis(120L);

    /**
     * Both decoders run once before init(config), so their lock objects and static state are
     * touched before any getter runs.
     */
    public RemoteConfig(final ConfigSource config) {
        decryptString( "", 1 - TextUtils.getCapsMode( "", 0, 0 ) ).intern();
        decryptB( "", (byte) KeyEvent.getModifierMetaStateMask() + 10 ).intern();
        init(config);
    }


    /**
     * optInt returns timeoutMs when the key is absent or its value cannot be read as a number.
     */
    public final int getPollInterval() {
        final int next = flowState + 77;
        flowCounter = next % 128;
        final JSONObject json;
        final int keyLength;
        if (next % 2 == 0) {
            json = this.getConfigJson();
            keyLength = (ViewConfiguration.getLongPressTimeout() << 108) * 1;
        }
        else {
            json = this.getConfigJson();
            // A long-press timeout below 65536 ms shifts to 0, so this branch uses seed 1.
            keyLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 1;
        }
        final int value = json.optInt(decryptString( "", keyLength ).intern(), this.timeoutMs);
        final int after = flowCounter + 67;
        flowState = after % 128;

        return value;
    }

    public final int getBatchSize() {
        final int next = flowState + 21;
        flowCounter = next % 128;

        // Color.alpha(0) is 0, so the seed is 1 and the default batch size is 40.
        final int value = this.getConfigJson().optInt(decryptString( "", Color.alpha(0) + 1 ).intern(), 40);
        final int after = flowState + 15;
        flowCounter = after % 128;

        return value;
    }

    public final int getLimit() {
        final int next = flowState + 65;
        flowCounter = next % 128;

        final int value = this.getConfigJson().optInt(decryptB( "", 3 - TextUtils.indexOf("", "", 0) ).intern(), 9850);
        final int after = flowState + 45;
        flowCounter = after % 128;

        return value;
    }

    /**
     * The source's items come first in the returned list, followed by the strings from the JSON
     * array. With no array, the empty ArrayList default adds nothing.
     */
    public final List<String> getHosts() {
        final List<String> hosts = this.getSource().getItems();
        final JSONObject configJson = this.getConfigJson();
        hosts.addAll(JsonUtils.getStringList(configJson, decryptString( "", -MotionEvent.axisFromString("") ).intern(), new ArrayList()));
        final int next = flowCounter + 37;
        flowState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }

        return hosts;
    }

    /**
     * Built the same way as getHosts, from the source's secondary items plus a separate JSON
     * array.
     */
    public final List<String> getFallbackHosts() {
        final List<String> fallbackHosts = this.getSource().getSecondaryItems();
        fallbackHosts.addAll(JsonUtils.getStringList(this.getConfigJson(), decryptB( "", 2 - TextUtils.indexOf("", '0') ).intern(), new ArrayList()));
        final int next = flowState + 97;
        flowCounter = next % 128;

        return fallbackHosts;
    }

    /**
     * A missing nested object returns a decoded default at once. Otherwise the value is read
     * inside that object, and its default is also decoded.
     */
    public final String getServerUrl() {
        final JSONObject server = this.getConfigJson().optJSONObject(decryptString( "", 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16) ).intern());
        if (server == null ) {
            final String s = decryptString( "", (ViewConfiguration.getJumpTapTimeout() >> 16) + 1 ).intern();
            final int next = flowState + 53;
            flowCounter = next % 128;
            return s;
        }
        final int next = flowCounter + 79;
        flowState = next % 128;
        String s;
        int fallbackChar;
        if (next % 2 != 0) {
            s = decryptString( "", 0 >>> TextUtils.indexOf( "", "" ) ).intern();
            fallbackChar = 54;
        }
        else {
            s = decryptString( "", TextUtils.indexOf( "", "" ) + 1 ).intern();
            fallbackChar = 48;
        }
        // Both branches search an empty text, so lastIndexOf returns -1 and the default's seed is
        // 1 whatever fallbackChar holds.
        final String url = server.optString(s, decryptString( "", -TextUtils.lastIndexOf( "", (char) fallbackChar ) ).intern());
        return url;
    }

    /**
     * Both the missing-object path and the missing-key path fall back to decryptB with a length of
     * 9.
     */
    public final String getFallbackUrl() {
        final int next = flowCounter + 15;
        flowState = next % 128;

        final JSONObject server = this.getConfigJson().optJSONObject(decryptString( "", 1 - View.resolveSizeAndState( 0, 0, 0 ) ).intern());
        if (server != null ) {
            final int step = flowState + 65;
            flowCounter = step % 128;
            final String url = server.optString(decryptString( "", 1 - Color.alpha(0) ).intern(), decryptB( "", 9 - View.MeasureSpec.makeMeasureSpec( 0, 0 ) ).intern());
            final int after = flowState + 63;
            flowCounter = after % 128;
            if (after % 2 == 0) {
                ((RemoteConfig) null).hashCode();
            }
            return url;
        }
        // complexToFraction(0, 0, 0) gives 0.0, so the sign term is 0 and the length stays 9.
        final float complexToFraction = TypedValue.complexToFraction( 0, 0.0F, 0.0F );
        return decryptB( "", (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 9 ).intern();
    }

    public final long getTimestamp() {
        final int next = flowState + 75;
        flowCounter = next % 128;

        // optLong gives 0 when the key is absent, so callers must treat 0 as unset.
        final long timestamp = this.getConfigJson().optLong(decryptString( "", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1 ).intern(), 0L);
        final int after = flowCounter + 35;
        flowState = after % 128;
        if (after % 2 != 0) {
            ((RemoteConfig) null).hashCode();
        }

        return timestamp;
    }

    public final long getDelay() {
        final int next = flowState + 113;
        flowCounter = next % 128;
        final JSONObject json;
        final long actionKeyTimeout;
        final long fallback;
        if (next % 2 != 0) {
            json = this.getConfigJson();
            actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            fallback = 0L;
        }
        else {
            json = this.getConfigJson();
            actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            fallback = 1L;
        }
        // The key seed is the sign of timeout minus fallback; a 500 ms timeout gives seed 1 in
        // either branch.
        return json.optLong(decryptString( "", actionKeyTimeout < fallback ? -1 : actionKeyTimeout == fallback ? 0 : 1 ).intern(), fallback);
    }

    public final long getExpiry() {
        final int next = flowCounter + 43;
        flowState = next % 128;
        // getTrimmedLength("") is 0, so decryptB returns its first 2 decoded chars as the key.
        final long value = this.getConfigJson().optLong(decryptB( "", 2 - TextUtils.getTrimmedLength("") ).intern(), 0L);
        final int after = flowState + 61;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        return value;
    }

    /**
     * The input is first decoded by DecryptHelper.decryptChars. From index 4 on, each char is then
     * XORed with decoded[i % 4] and with (i - 4) * FREE_TRIAL_PERIOD. The first four chars serve
     * as a per-string key and are dropped from the result. For example, at i = 5 the char is XORed
     * with decoded[1] and with FREE_TRIAL_PERIOD cut to 16 bits.
     */
    private static String decryptString( final String inAppBilling, final int observerMode )
    {
        char[] stringKey = ( char[ ] ) ( inAppBilling != null ? inAppBilling.toCharArray( ) : inAppBilling );
        if ( stringKey == null || stringKey.length == 0 ) return "";
        final Object lock = DecryptHelper.lock;
        Object result;
        synchronized ( lock )
        {
            final char[] decoded = DecryptHelper.decryptChars(FREE_TRIAL_PERIOD, stringKey, observerMode );
            DecryptHelper.counter = 4;
            while ( DecryptHelper.counter < decoded.length )
            {
                DecryptHelper.temp = DecryptHelper.counter - 4;
                decoded[ DecryptHelper.counter ] = ( char ) ( decoded[ DecryptHelper.counter ] ^ decoded[ DecryptHelper.counter % 4 ] ^ DecryptHelper.temp * FREE_TRIAL_PERIOD );
                ++DecryptHelper.counter;
            }
            result = new String( decoded, 4, decoded.length - 4 );
        }
        return (String) result;
    }

    /**
     * Decrypts the input two chars at a time with a 16-round TEA-style Feistel pass, then returns
     * only the first opticalAdapter chars.
     */
    private static String decryptB( final String fileExplorer, final int opticalAdapter )
    {
        char[] deviceConfigAsBytes = ( char[ ] ) ( fileExplorer != null ? fileExplorer.toCharArray( ) : fileExplorer );
        if ( deviceConfigAsBytes == null || deviceConfigAsBytes.length == 0 ) return "";
        final Object lock = TeaDecodeState.lock;
        Object result;
        synchronized ( lock )
        {
            final char[] decodedBuffer = new char[ deviceConfigAsBytes.length ];
            TeaDecodeState.index = 0;
            final char[] sevenSegmentDisplay = new char[ 2 ];
            while ( TeaDecodeState.index < deviceConfigAsBytes.length )
            {
                sevenSegmentDisplay[ 0 ] = deviceConfigAsBytes[ TeaDecodeState.index ];
                sevenSegmentDisplay[ 1 ] = deviceConfigAsBytes[ TeaDecodeState.index + 1 ];
                int jobEntryId = 58224;
                int deviceAdminReceiver = 0;
                while ( deviceAdminReceiver < 16 ) {
                    // Char compound assignment wraps each round's result to 16 bits; the sum
                    // starts at 58224 and drops by 40503 per round, so each round's mix differs.
                    sevenSegmentDisplay[ 1 ] -= ( ( sevenSegmentDisplay [ 0 ] << 4 ) + remoteConfigEnabled ) ^ ( ( sevenSegmentDisplay [ 0 ] + jobEntryId ) ^ ( ( sevenSegmentDisplay [ 0 ] >>> 5 ) + httpMethod0 ) );
                    sevenSegmentDisplay[ 0 ] -= ( ( sevenSegmentDisplay [ 1 ] << 4 ) + sneakyVar ) ^ ( ( sevenSegmentDisplay [ 1 ] + jobEntryId ) ^ ( ( sevenSegmentDisplay [ 1 ] >>> 5 ) + appId ) );
                    jobEntryId -= 40503;
                    ++deviceAdminReceiver;
                }
                decodedBuffer[ TeaDecodeState.index ] = sevenSegmentDisplay[ 0 ];
                decodedBuffer[ TeaDecodeState.index + 1 ] = sevenSegmentDisplay[ 1 ];
                TeaDecodeState.index += 2;
            }
            result = new String( decodedBuffer, 0, opticalAdapter );
        }
        return (String) result;
    }
}
