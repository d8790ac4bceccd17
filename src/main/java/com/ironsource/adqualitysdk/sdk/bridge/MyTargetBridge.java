/*
 * Connects the bridge layer to the MyTarget ad SDK. resolveClass turns a key into one of twenty
 * index slots that map to MyTarget classes, getHandlers exposes a single handler that reads a
 * Reward's type, and getSdkVersion reads the version through reflection with a fallback lookup.
 * Every key and field name is produced at run time by decryptChars or decryptString, and both hold
 * a helper lock because they loop with shared static indices. The static counters stateOffset and
 * stateIndex are advanced by several methods, and their parity picks the branch in getSdkVersion
 * and in one resolveClass case, so results can depend on earlier calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.BaseAd;
import com.my.target.common.CustomParams;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;
import com.my.target.common.MyTargetVersion;
import com.my.target.common.models.AudioData;
import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MyTargetBridge extends BaseBridge {
    /**
     * Shared mutable counters written by several methods. Each update is taken mod 128, so both
     * stay in 0..127. They are plain statics with no lock, so concurrent calls interleave their
     * updates.
     */
    private static int stateOffset = 0;
    private static int stateIndex = 1;
    /**
     * Multiplier for decryptString: each output char beyond the first four is mixed with its
     * position offset times this value.
     */
    private static final long xorKey = -4091384307808741090L;
    /**
     * Per-position multiplier for decryptChars: char i is XORed with the low 16 bits of i times
     * this value.
     */
    private static final long keyMask = -8798158860773141299L;
    /**
     * Source characters for decryptChars, which reads length entries starting at offsetModifier.
     */
    private static final char[] charTable = {};

    public MyTargetBridge(String name) {
        super(name);
    }

    // Resolves a MyTarget SDK class from its encoded key.
    @Override
    final Class resolveClass(String className) {
        int index;
        // First stage: the hash code narrows the key to one candidate and equals confirms it,
        // because distinct strings can share a hash. A hash hit whose text differs sets index to
        // -1, the same as an unknown hash.
        switch (className.hashCode()) {
            case -2103294848:
                if (className.equals(decryptChars(Color.blue(0) + 9, (char) (54116 - MotionEvent.axisFromString("")), 127 - View.resolveSize(0, 0)).intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -1850459313: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                if (className.equals(decryptString("", 1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)).intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            }
            case -1766129765: {
                int length = 15 - View.resolveSize(0, 0);
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decryptChars(length, (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 32039), (Process.myTid() >> 22) + 41).intern())) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            }
            case -1282477456:
                if (className.equals(decryptChars(15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (64729 - TextUtils.getOffsetBefore("", 0)), 26 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                    // This key maps to MyTargetConfig or MyTargetManager depending on the parity
                    // of the updated stateOffset. With stateIndex 1, (1 + 45) % 128 = 46 is even,
                    // so index 1 selects MyTargetManager. An odd result selects index 0,
                    // MyTargetConfig.
                    stateOffset = (stateIndex + 45) % 128;
                    if ((stateOffset % 2) != 0) {
                        index = 0;
                        break;
                    } else {
                        index = 1;
                        break;
                    }
                }
                index = -1;
                break;
            case -958537051:
                if (className.equals(decryptChars(9 - ExpandableListView.getPackedPositionType(0L), (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 51164), 109 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -609786639:
                if (className.equals(decryptString("", KeyEvent.getDeadChar(0, 0)).intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case -498709917:
                if (className.equals(decryptChars(22 - TextUtils.getTrimmedLength(""), (char) (ViewConfiguration.getJumpTapTimeout() >> 16), 150 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -393802555:
                if (className.equals(decryptString("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern())) {
                    // Only advances the counter; index 15 is chosen either way.
                    stateOffset = (stateIndex + 101) % 128;
                    if ((stateOffset % 2) != 0) {
                    }
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 65555862: {
                float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                int length = (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1) + 20;
                char charKey = (char) View.MeasureSpec.getMode(0);
                long realtime = SystemClock.elapsedRealtime();
                if (className.equals(decryptChars(length, charKey, (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 183).intern())) {
                    // Only advances the counter; index 19 is chosen either way.
                    stateOffset = (stateIndex + 49) % 128;
                    if ((stateOffset % 2) != 0) {
                    }
                    index = 19;
                    break;
                }
                index = -1;
                break;
            }
            case 320151695:
                if (className.equals(decryptChars((KeyEvent.getMaxKeyCode() >> 16) + 14, (char) (Color.green(0) + 60277), AndroidCharacter.getMirror('0') + 88).intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 421929408:
                if (className.equals(decryptString("", View.MeasureSpec.getMode(0)).intern())) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 448638071: {
                float minVolume = AudioTrack.getMinVolume();
                int length = 12 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);
                char charKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decryptChars(length, charKey, 173 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)).intern())) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            }
            case 487251537: {
                long cpuTime = Process.getElapsedCpuTime();
                if (className.equals(decryptString("", (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            }
            case 544598087:
                if (className.equals(decryptChars(36 - Process.getGidForName(""), (char) (-16777216 - Color.rgb(0, 0, 0)), Gravity.getAbsoluteGravity(0, 0) + 72).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 1125320581: {
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decryptChars(10 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1), (char) (ViewConfiguration.getTapTimeout() >> 16), 117 - Process.getGidForName("")).intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            }
            case 1146816194:
                if (className.equals(decryptString("", TextUtils.getTrimmedLength("")).intern())) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case 1413638316: {
                int length = (ViewConfiguration.getTapTimeout() >> 16) + 16;
                long threadTime = SystemClock.currentThreadTimeMillis();
                long uptime = SystemClock.uptimeMillis();
                if (className.equals(decryptChars(length, (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1), 57 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            }
            case 1955824356:
                if (className.equals(decryptString("", -1 - Process.getGidForName("")).intern())) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 1982630644:
                if (className.equals(decryptString("", TextUtils.indexOf("", '0', 0, 0) + 1).intern())) {
                    // Here stateIndex is updated from stateOffset, the reverse of most cases;
                    // index 6 is chosen either way.
                    stateIndex = (stateOffset + 79) % 128;
                    if ((stateIndex % 2) != 0) {
                    }
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 2040577055:
                if (className.equals(decryptChars(14 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (Color.green(0) + 54703), View.combineMeasuredStates(0, 0) + 12).intern())) {
                    // Shares index 0 with one outcome of the -1282477456 case, so both keys can
                    // yield MyTargetConfig.
                    index = 0;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Second stage maps the index to a Class. -1 and any other unmatched value return null, so
        // callers must handle a missing class.
        switch (index) {
            case 0:
                return MyTargetConfig.class;
            case 1:
                // Advances the counter before returning; the class returned does not depend on it.
                stateOffset = (stateIndex + 81) % 128;
                if ((stateOffset % 2) != 0) {
                }
                return MyTargetManager.class;
            case 2:
                return MyTargetVersion.class;
            // Indices 3 and 4 both resolve to MyTargetActivity, so two distinct keys name the same
            // class.
            case 3:
            case 4:
                return MyTargetActivity.class;
            case 5:
                return MyTargetActivity.ActivityEngine.class;
            case 6:
                return BaseAd.class;
            case 7:
                return VideoData.class;
            case 8:
                return ImageData.class;
            case 9:
                return AudioData.class;
            case 10:
                return BaseInterstitialAd.class;
            case 11:
                return InterstitialAd.class;
            case 12:
                return InterstitialAd.InterstitialAdListener.class;
            case 13:
                return Reward.class;
            case 14:
                return RewardedAd.class;
            case 15:
                return RewardedAd.RewardedAdListener.class;
            case 16:
                return CustomParams.class;
            case 17:
                return MyTargetView.class;
            case 18:
                stateOffset = (stateIndex + 27) % 128;
                if ((stateOffset % 2) != 0) {
                }
                return MyTargetView.AdSize.class;
            case 19:
                return MyTargetView.MyTargetViewListener.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, Handler> getHandlers() {
        // Builds a fresh map on every call, holding one entry whose key is decoded at run time.
        Map<String, Handler> handlers = new HashMap<>();
        handlers.put(decryptString("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                // Expects a Reward as the first argument. An empty list throws
                // IndexOutOfBoundsException and another type throws ClassCastException.
                return MyTargetBridge.getRewardType((Reward) args.get(0));
            }
        });
        stateOffset = (stateIndex + 49) % 128;
        if ((stateOffset % 2) != 0) {
        }
        return handlers;
    }

    @Override
    public final String getSdkVersion() {
        boolean useFirstName;
        // The parity of the updated stateIndex picks which of two decoded field names is read.
        // With stateOffset 0, (0 + 25) % 128 = 25 is odd, so useFirstName is false and the second
        // name is used.
        stateIndex = (stateOffset + 25) % 128;
        if ((stateIndex % 2) == 0) {
            useFirstName = true;
        } else {
            useFirstName = false;
        }
        try {
            Field field = useFirstName ? MyTargetVersion.class.getDeclaredField(decryptString("", 0 >>> TextUtils.lastIndexOf("", '^')).intern()) : MyTargetVersion.class.getDeclaredField(decryptString("", TextUtils.lastIndexOf("", '0') + 1).intern());
            // get(null) reads a static field. A missing field, an instance field or a non-String
            // value throws, and control falls to the catch.
            return (String) field.get(null);
        } catch (Exception e) {
            try {
                // The fallback asks the shared ServiceHub field reader for a third decoded name on
                // the same class. Any failure there yields null instead of propagating.
                return ServiceHub.getInstance().getFieldValueReader().lookup(MyTargetVersion.class, decryptChars((KeyEvent.getMaxKeyCode() >> 16) + 12, (char) (24126 - (Process.myTid() >> 22)), ViewConfiguration.getEdgeSlop() >> 16).intern());
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    private static String getRewardType(Reward reward) {
        // Both counter updates here are side effects, which getSdkVersion and resolveClass later
        // read for their parity checks.
        stateIndex = (stateOffset + 65) % 128;
        if ((stateIndex % 2) != 0) {
        }
        // Reads the reward's public type field directly, so a null reward throws
        // NullPointerException.
        String rewardType = reward.type;
        stateOffset = (stateIndex + 33) % 128;
        if ((stateOffset % 2) != 0) {
            try {
                if (12 / 0 == 0) {
                    return rewardType;
                }
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return rewardType;
    }

    // Decodes a string from the character table, starting at offsetModifier.
    private static String decryptChars(int length, char key, int offsetModifier) {
        if (charTable.length == 0) return "";
        char[] decoded = new char[length];
        // DecodeState.index is a shared static loop counter, so the lock keeps two decoders from
        // overwriting each other's position.
        synchronized (DecodeState.lock) {
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Output char i is charTable[i + offsetModifier] XOR (i * keyMask) XOR key,
                // keeping the low 16 bits. The caller must keep offsetModifier + length within the
                // table, or an ArrayIndexOutOfBoundsException follows.
                decoded[DecodeState.index] = (char) ((charTable[DecodeState.index + offsetModifier] ^ (((long) DecodeState.index) * keyMask)) ^ key);
                DecodeState.index++;
            }
        }
        return new String(decoded);
    }

    // Decodes an encrypted string; the first four decoded chars act as the key and are dropped.
    private static String decryptString(String input, int offsetModifier) {
        if (input.isEmpty()) return "";
        char[] chars;
        if (input != null) {
            chars = input.toCharArray();
        } else {
            chars = null;
        }
        // DecryptHelper's static fields serve as the loop index and the multiplier, so the whole
        // pass runs under its lock.
        synchronized (DecryptHelper.lock) {
            char[] decrypted = DecryptHelper.decrypt(xorKey, chars, offsetModifier);
            // From position 4 on, each char is XORed with one of the first four chars (position
            // mod 4) and with (position - 4) * xorKey. For a 10-char buffer, position 5 uses char
            // 1 and multiplier 1, and the result keeps the last 6 chars.
            for (DecryptHelper.stateOffset = 4; DecryptHelper.stateOffset < decrypted.length; DecryptHelper.stateOffset++) {
                DecryptHelper.keyMask = DecryptHelper.stateOffset - 4;
                decrypted[DecryptHelper.stateOffset] = (char) ((decrypted[DecryptHelper.stateOffset] ^ decrypted[DecryptHelper.stateOffset % 4]) ^ (DecryptHelper.keyMask * xorKey));
            }
            // Drops the four key chars. A decrypted buffer shorter than 4 gives an out-of-range
            // offset and count, which throws StringIndexOutOfBoundsException.
            input = new String(decrypted, 4, decrypted.length - 4);
        }
        return input;
    }
}
