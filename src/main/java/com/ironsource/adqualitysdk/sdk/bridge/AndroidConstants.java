package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class AndroidConstants {

    private static int counter = 1;

    private static int offset;

    private static long KEY;

    private static long KEY_SALT;

    private static char mask;

    public static String constantString01;

    public static String constantString02;

    public static String constantString03;

    public static String constantString04;

    public static String constantString05;

    public static String SESSION_TIME_KEY;

    public static String constantString07;

    public static String constantString08;

    public static String constantString09;

    public static String constantString10;

    public static String constantString11;

    public static String constantString12;

    public static String constantString13;

    public static String constantString14;

    public static String constantString15;

    public static String constantString16;

    public static String constantString17;

    public static String constantString18;

    public static String constantString19;

    public static String constantString20;

    public static String constantString21;

    public static String constantString22;

    public static String constantString23;

    public static String constantString24;

    public static String constantString25;

    public static String constantString26;

    public static String constantString27;

    public static String constantString28;

    public static String constantString29;

    public static String constantString30;

    public static String constantString31;

    public static String constantString32;

    public static String constantString33;

    public static String constantString34;

    public static String constantString35;

    public static String constantString36;

    public static String constantString37;

    public static String constantString38;

    public static String constantString39;

    public static String constantString40;

    public static String constantString41;

    public static String constantString42;

    public static String constantString43;

    public static String constantString44;

    public static String constantString45;

    public static String BROADCAST_DATA_EXTRA;

    public static String constantString47;

    public static String constantString48;

    public static String constantString49;

    public static String constantString50;

    public static String constantString51;

    public static String constantString52;

    public static String constantString53;

    public static String constantString54;

    public static String constantString55;

    // keys of the web view trackers' events (plain: their hidden names are not known)
    public static final String HAS_WINDOW_KEY = "hasWindow";
    public static final String REMOVED_KEY = "sensitiveData";
    // the record key that JsonRecord never trims (plain: its hidden name is not known)
    public static final String AUCTION_DATA = "auctionData";

    // keys of the network info that scripts build (plain: their hidden names are not known)
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_BUNDLE_ID = "bundleId";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_OS_VERSION = "osVersion";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_CARRIER = "carrier";
    public static final String KEY_NETWORK_TYPE = "networkType";
    // the session duration that ElapsedTimeTracker merges into an event (plain: its hidden name is not known)
    public static final String DURATION_KEY = "duration";

    private static int counterState;

    // Decodes the string table; the platform calls only produce constant offsets.
    static {
        initKeys();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        constantString01 = decodeWithKey("", (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 33702).intern();
        int negatedIndex = -1 - TextUtils.indexOf("", '0', 0, 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        constantString02 = decodeWithSalt(negatedIndex, "\u0000\u0000\u0000\u0000", (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 25463), "", "").intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        constantString03 = decodeWithSalt(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1, "\u0000\u0000\u0000\u0000", (char) (52535 - Color.alpha(0)), "", "").intern();
        constantString04 = decodeWithKey("", View.resolveSizeAndState(0, 0, 0) + 5591).intern();
        constantString05 = decodeWithSalt(View.MeasureSpec.getSize(0), "\u0000\u0000\u0000\u0000", (char) (35741 - (ViewConfiguration.getTouchSlop() >> 8)), "", "").intern();
        int emptyIndex = TextUtils.indexOf("", "", 0, 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        SESSION_TIME_KEY = decodeWithSalt(emptyIndex, "\u0000\u0000\u0000\u0000", (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 10157), "", "").intern();
        constantString07 = decodeWithKey("", 22079 - View.resolveSize(0, 0)).intern();
        constantString08 = decodeWithKey("", 33599 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        constantString09 = decodeWithKey("", 34362 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern();
        constantString10 = decodeWithKey("", TextUtils.getTrimmedLength("") + 64151).intern();
        constantString11 = decodeWithKey("", (ViewConfiguration.getLongPressTimeout() >> 16) + 48571).intern();
        int zeroIndex = TextUtils.indexOf("", '0') + 1;
        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
        constantString12 = decodeWithSalt(zeroIndex, "\u0000\u0000\u0000\u0000", (char) (1 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1)), "", "").intern();
        constantString13 = decodeWithKey("", 64601 - AndroidCharacter.getMirror('0')).intern();
        constantString14 = decodeWithKey("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 49843).intern();
        constantString15 = decodeWithKey("", 4793 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
        constantString16 = decodeWithKey("", 23447 - View.combineMeasuredStates(0, 0)).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        constantString17 = decodeWithKey("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 8922).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        constantString18 = decodeWithSalt(1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "\u0000\u0000\u0000\u0000", (char) Color.red(0), "", "").intern();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        constantString19 = decodeWithSalt(1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), "\u0000\u0000\u0000\u0000", (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 18507), "", "").intern();
        constantString20 = decodeWithSalt(-1931519899 - Color.green(0), "\u0000\u0000\u0000\u0000", (char) (ViewConfiguration.getTapTimeout() >> 16), "", "").intern();
        constantString21 = decodeWithSalt(Color.red(0), "\u0000\u0000\u0000\u0000", (char) (64078 - Color.blue(0)), "", "").intern();
        constantString22 = decodeWithKey("", 56956 - TextUtils.lastIndexOf("", '0', 0, 0)).intern();
        constantString23 = decodeWithSalt((android.os.Process.getThreadPriority(0) + 20 >> 6) - 303248235, "\u0000\u0000\u0000\u0000", (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), "", "").intern();
        constantString24 = decodeWithKey("", 58600 - ImageFormat.getBitsPerPixel(0)).intern();
        constantString25 = decodeWithKey("", 26309 - Color.alpha(0)).intern();
        constantString26 = decodeWithSalt(TextUtils.indexOf("", '0', 0, 0) - 2090595319, "\u0000\u0000\u0000\u0000", (char) Color.red(0), "", "").intern();
        constantString27 = decodeWithKey("", 46061 - KeyEvent.keyCodeFromString("")).intern();
        int blueOffset = Color.blue(0) - 1239238324;
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        constantString28 = decodeWithSalt(blueOffset, "\u0000\u0000\u0000\u0000", (char) (9220 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)), "", "").intern();
        constantString29 = decodeWithKey("", TextUtils.indexOf("", '0') + 20850).intern();
        float minVolume = AudioTrack.getMinVolume();
        constantString30 = decodeWithSalt((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 239662636, "\u0000\u0000\u0000\u0000", (char) (ExpandableListView.getPackedPositionType(0L) + 29553), "", "").intern();
        constantString31 = decodeWithSalt(Gravity.getAbsoluteGravity(0, 0) + 1314247648, "\u0000\u0000\u0000\u0000", (char) (5984 - Color.argb(0, 0, 0, 0)), "", "").intern();
        constantString32 = decodeWithSalt(Gravity.getAbsoluteGravity(0, 0), "\u0000\u0000\u0000\u0000", (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 24828), "", "").intern();
        constantString33 = decodeWithSalt(1730028851 - TextUtils.indexOf("", "", 0, 0), "\u0000\u0000\u0000\u0000", (char) (46725 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), "", "").intern();
        constantString34 = decodeWithSalt(Gravity.getAbsoluteGravity(0, 0), "\u0000\u0000\u0000\u0000", (char) (-16721200 - Color.rgb(0, 0, 0)), "", "").intern();
        constantString35 = decodeWithKey("", (KeyEvent.getMaxKeyCode() >> 16) + 12437).intern();
        constantString36 = decodeWithSalt(Color.green(0), "\u0000\u0000\u0000\u0000", (char) (KeyEvent.getMaxKeyCode() >> 16), "", "").intern();
        constantString37 = decodeWithSalt((KeyEvent.getMaxKeyCode() >> 16) - 1193471648, "\u0000\u0000\u0000\u0000", (char) (ViewConfiguration.getEdgeSlop() >> 16), "", "").intern();
        constantString38 = decodeWithKey("", View.MeasureSpec.getMode(0) + 51869).intern();
        constantString39 = decodeWithSalt(ViewConfiguration.getScrollDefaultDelay() >> 16, "\u0000\u0000\u0000\u0000", (char) Gravity.getAbsoluteGravity(0, 0), "", "").intern();
        constantString40 = decodeWithSalt(-150683483 - KeyEvent.normalizeMetaState(0), "\u0000\u0000\u0000\u0000", (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), "", "").intern();
        float pointLength = PointF.length(0.0F, 0.0F);
        constantString41 = decodeWithKey("", (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 37441).intern();
        constantString42 = decodeWithSalt(-874224376 - TextUtils.indexOf("", ""), "\u0000\u0000\u0000\u0000", (char) View.resolveSizeAndState(0, 0, 0), "", "").intern();
        constantString43 = decodeWithKey("", 13997 - TextUtils.indexOf("", "", 0, 0)).intern();
        constantString44 = decodeWithKey("", Color.alpha(0) + 2039).intern();
        constantString45 = decodeWithKey("", (ViewConfiguration.getScrollBarSize() >> 8) + 36451).intern();
        BROADCAST_DATA_EXTRA = decodeWithSalt(View.MeasureSpec.makeMeasureSpec(0, 0), "\u0000\u0000\u0000\u0000", (char) Gravity.getAbsoluteGravity(0, 0), "", "").intern();
        float maxVolumeAgain = AudioTrack.getMaxVolume();
        constantString47 = decodeWithSalt((maxVolumeAgain > 0.0F ? 1 : maxVolumeAgain == 0.0F ? 0 : -1) - 1, "\u0000\u0000\u0000\u0000", (char) (ViewConfiguration.getTouchSlop() >> 8), "", "").intern();
        constantString48 = decodeWithKey("", TextUtils.getTrimmedLength("") + 18973).intern();
        constantString49 = decodeWithSalt(TextUtils.indexOf("", '0') - 1631893964, "\u0000\u0000\u0000\u0000", (char) (View.MeasureSpec.getMode(0) + 37194), "", "").intern();
        int cacheSizeOffset = -1807831520 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        constantString50 = decodeWithSalt(cacheSizeOffset, "\u0000\u0000\u0000\u0000", (char) (5539 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)), "", "").intern();
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        constantString51 = decodeWithSalt((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) - 1, "\u0000\u0000\u0000\u0000", (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 39403), "", "").intern();
        constantString52 = decodeWithSalt(ViewConfiguration.getEdgeSlop() >> 16, "\u0000\u0000\u0000\u0000", (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), "", "").intern();
        constantString53 = decodeWithSalt(-235381897 - TextUtils.indexOf("", '0', 0, 0), "\u0000\u0000\u0000\u0000", (char) (Color.red(0) + 3636), "", "").intern();
        long cpuTime = android.os.Process.getElapsedCpuTime();
        constantString54 = decodeWithSalt(-72429666 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), "\u0000\u0000\u0000\u0000", (char) (23163 - TextUtils.indexOf("", '0')), "", "").intern();
        int gidOffset = android.os.Process.getGidForName("") + 1;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        constantString55 = decodeWithSalt(gidOffset, "\u0000\u0000\u0000\u0000", (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 8595), "", "").intern();
        int state = counter + 69;
        counterState = state % 128;
    }

    // XORs each character with its index times the key and the static KEY.
    private static String decodeWithKey(String s, int key) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        synchronized (KeyDecodeState.lock) {
            KeyDecodeState.key = key;
            char[] decoded = new char[chars.length];
            KeyDecodeState.index = 0;
            while (KeyDecodeState.index < decoded.length) {
                decoded[KeyDecodeState.index] = (char) (int) (chars[KeyDecodeState.index] ^ KeyDecodeState.index * KeyDecodeState.key ^ KEY);
                KeyDecodeState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    // Decodes textData with a key stream generated from textKey and the salt.
    private static String decodeWithSalt(int key, String saltStr, char firstChar, String textData, String textKey) {

        char[] keyChars = textKey != null ? textKey.toCharArray() : null;
        char[] dataChars = textData != null ? textData.toCharArray() : null;
        char[] saltChars = saltStr != null ? saltStr.toCharArray() : null;
        if (dataChars == null || dataChars.length == 0) return "";
        String result;

        synchronized (KeyStreamDecodeState.lock) {

            char[] keyData = (char[]) keyChars.clone();
            char[] saltData = (char[]) saltChars.clone();

            keyData[0] = (char) (keyData[0] ^ firstChar);
            saltData[2] = (char) (saltData[2] + ((char) key));

            char[] decoded = new char[dataChars.length];
            KeyStreamDecodeState.index = 0;
            while (KeyStreamDecodeState.index < dataChars.length) {
                KeyStreamDecodeState.streamChar = (char) ((keyData[KeyStreamDecodeState.index % 4] * 32718 + saltData[(KeyStreamDecodeState.index + 2) % 4]) % 65535);
                saltData[(KeyStreamDecodeState.index + 3) % 4] = (char) ((keyData[(KeyStreamDecodeState.index + 3) % 4] * 32718 + saltData[(KeyStreamDecodeState.index + 2) % 4]) / 65535);
                keyData[(KeyStreamDecodeState.index + 3) % 4] = (char) KeyStreamDecodeState.streamChar;

                decoded[KeyStreamDecodeState.index] = (char) (int) (keyData[(KeyStreamDecodeState.index + 3) % 4] ^ dataChars[KeyStreamDecodeState.index] ^ KEY_SALT ^ offset ^ mask);
                KeyStreamDecodeState.index++;
            }

            result = new String(decoded);
        }
        return result;
    }

    static void initKeys() {
        KEY = 833231399137572787L;
        KEY_SALT = 0L;
        offset = 0;
        mask = '\ue1d7';
    }

}
