package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandHandler extends ArgumentReader implements BridgeHandler {

    private static char[] keyTable = {};
    private static long keyMask = 3158332535781668077L;
    private static char modulus = '\u0006';
    private static char[] alphabet = {};

    private String timezone;
    private String sdkVersion;
    private String sessionId;
    private String deviceId;
    private String userId;
    private String bundleId;
    private String appVersion;
    private String carrier;
    private String osVersion;
    private String networkType;
    private String adId;
    private String country;

    private void setSessionId(String value) {
        this.sessionId = value;
    }

    private String getSessionId() {
        return sessionId;
    }

    private void setDeviceId(String value) {
        this.deviceId = value;
    }

    private String getDeviceId() {
        return deviceId;
    }

    private void setUserId(String value) {
        this.userId = value;
    }

    private String getUserId() {
        return userId;
    }

    private void setSdkVersion(String value) {
        this.sdkVersion = value;
    }

    private Object getSdkVersion() {
        return sdkVersion;
    }

    private void setBundleId(String value) {
        this.bundleId = value;
    }

    private String getBundleId() {
        return bundleId;
    }

    private void setAppVersion(String value) {
        this.appVersion = value;
    }

    private String getAppVersion() {
        return appVersion;
    }

    private void setNetworkType(String value) {
        this.networkType = value;
    }

    private String getNetworkType() {
        return networkType;
    }

    private void setOsVersion(String value) {
        this.osVersion = value;
    }

    private String getOsVersion() {
        return osVersion;
    }

    private void setCountry(String value) {
        this.country = value;
    }

    private String getCountry() {
        return country;
    }

    private void setCarrier(String value) {
        this.carrier = value;
    }

    private String getCarrier() {
        return carrier;
    }

    private void setTimezone(String value) {
        this.timezone = value;
    }

    private Object getTimezone() {
        return timezone;
    }

    private void setAdId(String value) {
        this.adId = value;
    }

    private Object getAdId() {
        return adId;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(AndroidConstants.KEY_SESSION_ID, sessionId);
            json.putOpt(AndroidConstants.KEY_DEVICE_ID, deviceId);
            json.putOpt(AndroidConstants.KEY_USER_ID, userId);
            json.putOpt(AndroidConstants.KEY_BUNDLE_ID, bundleId);
            json.putOpt(AndroidConstants.KEY_APP_VERSION, appVersion);
            json.putOpt(AndroidConstants.KEY_OS_VERSION, osVersion);
            json.putOpt(AndroidConstants.KEY_COUNTRY, country);
            json.putOpt(AndroidConstants.KEY_CARRIER, carrier);
            json.putOpt(AndroidConstants.KEY_NETWORK_TYPE, networkType);
        } catch (JSONException e) {
        }
        return json;
    }


    // Commands are matched by the hash of their name first, then confirmed with equals.
    @Override
    public final Object dispatch(String command, List<Object> args, CallContext callContext) {
        switch (command.hashCode()) {
            case -2118395364: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (command.equals(decodeDigraph((byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 45),
                        TextUtils.lastIndexOf("", '0') + 16, "").intern())) {
                    return getDeviceId();
                }
                break;
            }
            case -2061646392:
                if (command.equals(decodeXor(-16777204 - Color.rgb(0, 0, 0), (char) (Color.rgb(0, 0, 0) + 16777216),
                        View.resolveSize(0, 0) + 54).intern())) {
                    setOsVersion(getArgument(args, 0, String.class));
                }
                break;
            case -1670022962:
                if (command.equals(decodeXor(10 - TextUtils.lastIndexOf("", '0'), (char) TextUtils.getCapsMode("", 0, 0),
                        105 - MotionEvent.axisFromString("")).intern())) {
                    setTimezone(getArgument(args, 0, String.class));
                }
                break;
            case -1616003519:
                if (command.equals(decodeDigraph((byte) (104 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                        13 - (ViewConfiguration.getDoubleTapTimeout() >> 16), "").intern())) {
                    return getUserId();
                }
                break;
            case -1585083924: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int length = 16 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                char key = (char) TextUtils.getTrimmedLength("");
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (command.equals(decodeXor(length, key,
                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 13).intern())) {
                    setSdkVersion(getArgument(args, 0, String.class));
                }
                break;
            }
            case -1581443134: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (command.equals(decodeDigraph((byte) (11 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        11 - (android.os.Process.myTid() >> 22), "").intern())) {
                    return getTimezone();
                }
                break;
            }
            case -1448564938:
                if (command.equals(decodeXor(Color.red(0) + 16, (char) (-1 - TextUtils.lastIndexOf("", '0')),
                        90 - View.MeasureSpec.getMode(0)).intern())) {
                    return getNetworkType();
                }
                break;
            case -1295434132: {
                int length = Color.green(0) + 14;
                char key = (char) (Color.green(0) + 43909);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (command.equals(decodeXor(length, key,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 117).intern())) {
                    setAdId(getArgument(args, 0, String.class));
                }
                break;
            }
            case -1207642840:
                if (command.equals(decodeXor(TextUtils.indexOf("", '0') + 16, (char) (ViewConfiguration.getTouchSlop() >> 8),
                        TextUtils.indexOf("", "", 0, 0) + 29).intern())) {
                    setDeviceId(getArgument(args, 0, String.class));
                }
                break;
            case -1027873480:
                if (command.equals(decodeXor(10 - TextUtils.indexOf("", "", 0), (char) (TextUtils.lastIndexOf("", '0') + 1),
                        44 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    setAppVersion(getArgument(args, 0, String.class));
                }
                break;
            case -869156349:
                if (command.equals(decodeDigraph((byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 17),
                        6 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "").intern())) {
                    return toJson();
                }
                break;
            case -841872307:
                if (command.equals(decodeDigraph((byte) (39 - View.resolveSize(0, 0)), 13 - View.MeasureSpec.getMode(0),
                        "").intern())) {
                    setUserId(getArgument(args, 0, String.class));
                }
                break;
            case -587837303:
                if (command.equals(decodeDigraph((byte) (80 - Color.green(0)), 15 - TextUtils.indexOf("", '0', 0, 0),
                        "").intern())) {
                    setCarrier(getArgument(args, 0, String.class));
                }
                break;
            case -75693804:
                if (command.equals(decodeXor(android.os.Process.getGidForName("") + 8,
                        (char) (63519 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                        7 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    return getSessionId();
                }
                break;
            case 476302072:
                if (command.equals(decodeXor(14 - TextUtils.getOffsetBefore("", 0),
                        (char) (37489 - (byte) KeyEvent.getModifierMetaStateMask()),
                        131 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                    return getAdId();
                }
                break;
            case 684328276: {
                byte shift = (byte) (10 - ExpandableListView.getPackedPositionChild(0L));
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (command.equals(decodeDigraph(shift, 11 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        "").intern())) {
                    return getOsVersion();
                }
                break;
            }
            case 1014959530: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (command.equals(decodeDigraph((byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 12),
                        17 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "").intern())) {
                    setNetworkType(getArgument(args, 0, String.class));
                }
                break;
            }
            case 1076166944: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (command.equals(decodeDigraph((byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 77),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 13, "").intern())) {
                    return getBundleId();
                }
                break;
            }
            case 1243605525:
                if (command.equals(decodeXor(15 - android.os.Process.getGidForName(""), (char) (Color.rgb(0, 0, 0) + 16810482),
                        74 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    return getCarrier();
                }
                break;
            case 1330288580:
                if (command.equals(decodeDigraph((byte) (54 - View.getDefaultSize(0, 0)), TextUtils.indexOf("", '0') + 11,
                        "").intern())) {
                    return getAppVersion();
                }
                break;
            case 1390601082: {
                int length = View.MeasureSpec.getMode(0) + 8;
                char key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                if (command.equals(decodeXor(length, key, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 66).intern())) {
                    setCountry(getArgument(args, 0, String.class));
                }
                break;
            }
            case 1799130848:
                if (command.equals(decodeDigraph((byte) (89 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                        15 - View.combineMeasuredStates(0, 0), "").intern())) {
                    return getSdkVersion();
                }
                break;
            case 1850298156:
                if (command.equals(decodeDigraph((byte) (77 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), 13 - Color.red(0),
                        "").intern())) {
                    setBundleId(getArgument(args, 0, String.class));
                }
                break;
            case 1951713542: {
                byte shift = (byte) (TextUtils.indexOf("", '0') + 39);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (command.equals(decodeDigraph(shift,
                        9 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), "").intern())) {
                    return getCountry();
                }
                break;
            }
            case 1984415776:
                if (command.equals(decodeXor((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 7,
                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 51092),
                        TextUtils.getTrimmedLength("")).intern())) {
                    setSessionId(getArgument(args, 0, String.class));
                }
                break;
            default:
                break;
        }
        return null;
    }

    private static String decodeXor(int length, char key, int offset) {
        if (keyTable.length == 0) return "";
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                chars[DecodeState.index] = (char) (keyTable[(offset + DecodeState.index)]
                        ^ (DecodeState.index * keyMask)
                        ^ key);
                DecodeState.index++;
            }

            return new String(chars);
        }
    }

    private static String decodeDigraph(byte shift, int length, String text) {
        if (text != null && text.isEmpty()) return "";
        int x, y;

        char[] source = text != null ? text.toCharArray() : null;
        synchronized (DigraphState.lock) {
            char[] table = alphabet;
            char size = modulus;
            char[] buf = new char[length]; // Result buffer
            if (length % 2 != 0) // Odd length: the last character is handled on its own
            {
                length--;
                buf[length] = (char) (source[length] - shift);
            }
            if (length > 1) {
                DigraphState.index = 0;
                while (DigraphState.index < length) {
                    DigraphState.charA = source[DigraphState.index];
                    DigraphState.charB = source[DigraphState.index + 1]; // Get two characters
                    if (DigraphState.charA == DigraphState.charB) {
                        // Just subtract
                        buf[DigraphState.index] = (char) (DigraphState.charA - shift);
                        buf[DigraphState.index + 1] = (char) (DigraphState.charB - shift);
                    } else {
                        // Locate characters in table
                        DigraphState.row1 = DigraphState.charA / size;
                        DigraphState.col1 = DigraphState.charA % size;
                        DigraphState.row2 = DigraphState.charB / size;
                        DigraphState.col2 = DigraphState.charB % size;
                        if (DigraphState.col1 == DigraphState.col2) {
                            DigraphState.row1 = (DigraphState.row1 + size - 1) % size;
                            DigraphState.row2 = (DigraphState.row2 + size - 1) % size;
                            x = (DigraphState.row1 * size) + DigraphState.col1;
                            y = (DigraphState.row2 * size) + DigraphState.col2;
                            buf[DigraphState.index] = table[x]; buf[DigraphState.index + 1] = table[y];
                        } else if (DigraphState.row1 == DigraphState.row2) {
                            DigraphState.col1 = (DigraphState.col1 + size - 1) % size;
                            DigraphState.col2 = (DigraphState.col2 + size - 1) % size;
                            x = (DigraphState.row1 * size) + DigraphState.col1;
                            y = (DigraphState.row2 * size) + DigraphState.col2;
                            buf[DigraphState.index] = table[x]; buf[DigraphState.index + 1] = table[y];
                        } else {
                            x = (DigraphState.row1 * size) + DigraphState.col2;
                            y = (DigraphState.row2 * size) + DigraphState.col1;
                            buf[DigraphState.index] = table[x]; buf[DigraphState.index + 1] = table[y];
                        }
                    }
                    DigraphState.index += 2;
                }
            }
            return new String(buf);
        }
    }

}
