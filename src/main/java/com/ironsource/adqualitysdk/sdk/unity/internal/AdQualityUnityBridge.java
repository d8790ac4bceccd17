/*
 * Forwards static calls from Unity into the IronSourceAdQuality singleton, turning plain flags,
 * ints and a JSON string into the SDK's config, revenue and segment objects. initialize2 takes the
 * current Unity activity and can install an init-listener adapter. That adapter looks up the
 * listener stored by setListener on the single instance each time a callback fires. setSegment2
 * sorts JSON keys by comparing them with strings built by decodeString from a static byte table,
 * which the static initializer fills before any method can run. decodeString keeps its working
 * values in shared DecoderState fields, so it holds DecoderState.lock for the whole build.
 */
package com.ironsource.adqualitysdk.sdk.unity.internal;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.unity.UnityISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.unity.decoding.DecoderState;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;

import org.json.JSONObject;

public class AdQualityUnityBridge {

    // --------------------------------------- Public APIs ---------------------------------------

    private static synchronized AdQualityUnityBridge getInstance() {
        // Returns the instance created once during class initialization; every static entry point
        // shares its listener field through here.
        return instance;
    }

    //initializes with userId
    public static void initialize2(String appKey, String userId,
                                   boolean isPreloadEnabled,
                                   boolean isTestMode, ISAdQualityLogLevel logLevel, boolean hasListener) {
        // The activity is read from Unity at call time and handed to initialize together with the
        // built config.
        Activity activity = getActivity();
        ISAdQualityConfig.Builder builder = new ISAdQualityConfig.Builder()
                .setTestMode(isTestMode).setLogLevel(logLevel);
        // Without the flag no init listener is set, so the SDK's init result never reaches Unity
        // even if setListener was called.
        if (hasListener) {
            builder.setAdQualityInitListener(new ISAdQualityInitListener() {
                @Override
                public void adQualitySdkInitSuccess() {
                    // The listener is read when the callback fires, not when initialize2 runs, so
                    // one registered later still receives it; with none registered the event is
                    // dropped.
                    UnityISAdQualityInitListener listener = getListener();
                    if (listener != null) {
                        listener.adQualitySdkInitSuccess();
                    }
                }

                @Override
                public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                    UnityISAdQualityInitListener listener = getListener();
                    if (listener != null) {
                        // Unity gets error.getValue() plus the message instead of the enum object
                        // itself.
                        listener.adQualitySdkInitFailed(error.getValue(), message);
                    }
                }
            });
        }
        // The user id is applied only when isPreloadEnabled is true; otherwise the userId argument
        // is ignored.
        if (isPreloadEnabled) {
            builder.setUserId(userId);
        }
        IronSourceAdQuality.getInstance().initialize(activity, appKey, builder.build());
    }

    public static void changeUserId2(String userId) {
        IronSourceAdQuality.getInstance().changeUserId(userId);
    }

    public static void setUserConsent2(boolean userConsent){
        IronSourceAdQuality.getInstance().setUserConsent(userConsent);
    }

    public static void sendCustomMediationRevenue2(int mediationNetwork, int adType,
                                                   String placement, double revenue) {
        // Unity passes enums as ints, which fromInt maps back to the SDK's mediation network and
        // ad type values.
        ISAdQualityCustomMediationRevenue.Builder builder = new ISAdQualityCustomMediationRevenue.Builder()
                .setMediationNetwork(ISAdQualityMediationNetwork.fromInt(mediationNetwork))
                .setAdType(ISAdQualityAdType.fromInt(adType))
                .setPlacement(placement)
                .setRevenue(revenue);

        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(builder.build());
    }

    public static void setSegment2(String segment) {
        try {
            ISAdQualitySegment.Builder builder = new ISAdQualitySegment.Builder();
            // Malformed JSON throws here and the catch at the end skips setSegment, so a bad
            // string sends no segment at all.
            JSONObject jsonObject = new JSONObject(segment);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // Each known key is compared with a string that decodeString builds at call time,
                // tried in order, and the first match picks the builder setter.
                if (key.equals(decodeString(TextUtils.getCapsMode("", 0, 0) + 554158623,
                        View.MeasureSpec.getMode(0) + 1519692727,
                        (short) (-105 - Drawable.resolveOpacity(0, 0)),
                        -110 - Long.signum(SystemClock.uptimeMillis()),
                        (byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                    builder.setSegmentName(jsonObject.optString(key));
                } else if (key.equals(decodeString(554158626 - Color.blue(0),
                        1519692714 - TextUtils.indexOf("", "", 0, 0),
                        (short) (ExpandableListView.getPackedPositionType(0L) - 46),
                        (KeyEvent.getMaxKeyCode() >> 16) - 112,
                        (byte) ExpandableListView.getPackedPositionType(0L)).intern())) {
                    // optInt yields 0 when the value is missing or cannot be read as a number.
                    builder.setAge(jsonObject.optInt(key));
                } else if (key.equals(decodeString(
                        554158629 - Long.signum(ViewConfiguration.getZoomControlsTimeout()),
                        1519692719 - android.os.Process.getGidForName(""),
                        (short) (65 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                        -108 - Long.signum(SystemClock.elapsedRealtime()),
                        (byte) TextUtils.indexOf("", "", 0, 0)).intern())) {
                    builder.setGender(jsonObject.optString(key));
                } else if (key.equals(decodeString(TextUtils.indexOf("", "", 0) + 554158633,
                        1519692725 - Drawable.resolveOpacity(0, 0),
                        (short) (102 - TextUtils.indexOf("", '0')),
                        -110 - Color.argb(0, 0, 0, 0),
                        (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    builder.setLevel(jsonObject.optInt(key));
                } else if (key.equals(decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 554158637,
                        1519692722 - KeyEvent.keyCodeFromString(""),
                        (short) (-102 - Color.red(0)),
                        (android.os.Process.myTid() >> 22) - 107,
                        (byte) (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    // Any nonzero int counts as paying, so 1 or 5 gives true and 0 or a
                    // non-numeric value gives false.
                    builder.setIsPaying(jsonObject.optInt(key) != 0);
                } else {
                    float maxVolume = AudioTrack.getMaxVolume();
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (key.equals(decodeString(View.MeasureSpec.getMode(0) + 554158644,
                            1519692735 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (short) (87 - TextUtils.getTrimmedLength("")),
                            TextUtils.indexOf("", "") - 99,
                            (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                        // The creation date is read as a long, and optLong gives 0 when the value
                        // cannot be read.
                        builder.setUserCreationDate(jsonObject.optLong(key));
                    } else {
                        // Any other key is passed on as custom data
                        builder.setCustomData(key, jsonObject.optString(key));
                    }
                }
            }
            // Sent once, after every key has been applied to the builder.
            IronSourceAdQuality.getInstance().setSegment(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setListener(UnityISAdQualityInitListener listener) {
        // Replaces any earlier listener, and passing null stops callbacks from being forwarded.
        getInstance().listener = listener;
    }

    // ------------------------------------ Unity callbacks ----------------------------------------

    private UnityISAdQualityInitListener listener = null;

    private static UnityISAdQualityInitListener getListener() {
        return getInstance().listener;
    }

    // ----------------------------------------- Utils ---------------------------------------------

    private static Activity getActivity() {
        // Returns UnityPlayer.currentActivity exactly as Unity has set it.
        return UnityPlayer.currentActivity;
    }

    static {
        // Static initializers run in source order, so this fills the tables before the fields
        // declared below are reached; those fields have no initializer of their own, so the values
        // set here stay.
        initDecodeTables();
    }

    /**
     * Added to keyMultiplier to form the first character of every decoded string.
     */
    private static int decodeKey;
    /**
     * Added to bytesToCopy to get the string length, and also to a table entry when the length is
     * read from the table.
     */
    private static int decodeOffset;
    /**
     * Added to keyOffset to turn the caller's offset into a real table index.
     */
    private static int decodeIndexBase;

    /**
     * Decodes a string from the encoded table.
     */
    private static String decodeString(int keyOffset, int keyMultiplier, short reversePosition, int bytesToCopy, byte keyXor) {
        String _decodedString;
        synchronized (DecoderState.lock) {
            _decodedString = "";
            // A result of exactly -1 means the length is stored in the table at decodeIndexBase +
            // keyOffset rather than given by the caller.
            int length = bytesToCopy + decodeOffset;
            boolean isSingleByteString = (length == -1);
            if (isSingleByteString) {
                if (encodedBytes != null) {
                    // Casting to byte or short keeps the stored length within that entry type's
                    // signed range.
                    length = (byte) (encodedBytes[decodeIndexBase + keyOffset] + decodeOffset);
                } else {
                    length = (short) (encodedShorts[decodeIndexBase + keyOffset] + decodeOffset);
                }
            }
            // A length of zero or less returns the empty string and leaves DecoderState untouched.
            if (length > 0) {
                // The loop reads length - 1 entries going backward from this index, ending at
                // decodeIndexBase + keyOffset. When the length came from the table, the extra 1
                // moves the range up by one so that the length entry itself is skipped.
                DecoderState.index = keyOffset + length - 2 + decodeIndexBase + (isSingleByteString ? 1 : 0);
                DecoderState.xorKey = keyXor;
                // Only the first character comes from keyMultiplier; each later one is a delta
                // applied to the one before it.
                DecoderState.currentChar = (char) (keyMultiplier + decodeKey);
                _decodedString += DecoderState.currentChar;
                DecoderState.previousChar = DecoderState.currentChar;
                for (DecoderState.position = 1; DecoderState.position < length; DecoderState.position++) {
                    if (encodedBytes != null) {
                        byte currentByte = encodedBytes[DecoderState.index--];
                        // Each character is the previous one plus the table entry shifted by
                        // reversePosition and XORed with keyXor, and the char cast wraps the sum
                        // modulo 65536.
                        DecoderState.currentChar = (char) (DecoderState.previousChar
                                + ((byte) (currentByte + reversePosition) ^ DecoderState.xorKey));
                    } else {
                        // The short table is consulted only when encodedBytes is null.
                        short currentShort = encodedShorts[DecoderState.index--];
                        DecoderState.currentChar = (char) (DecoderState.previousChar
                                + ((short) (currentShort + reversePosition) ^ DecoderState.xorKey));
                    }
                    _decodedString += DecoderState.currentChar;
                    DecoderState.previousChar = DecoderState.currentChar;
                }
            }
        }
        return _decodedString;
    }

    static void initDecodeTables() {
        // These three constants must match the arguments used at every decodeString call site,
        // since each index and length is computed relative to them.
        decodeIndexBase = -554158623;
        decodeOffset = 115;
        decodeKey = -1519692617;

        // The trailing zero entries are part of the table and count toward its length.
        encodedBytes = new byte[]{
                97, 117, 92, 44, 52, -52, -64,
                -75, -56, -67, -96, -120, -86,
                -110, 95, 107, 86, 126, 119,
                67, 112, -102, -68, -58, 127,
                -88, -81, -98, -68, -91, -100,
                -40, 122, -74, -101, -89, 0, 0, 0, 0, 0, 0
        };
    }

    private static final AdQualityUnityBridge instance= new AdQualityUnityBridge();
    private static short encodedShorts[];
    private static byte encodedBytes[];
}
