package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

public class ProxyFactory {

    private List<String> packages;
    private int depth;
    private EventFilter eventFilter;
    private RequestConfig.Builder configBuilder;

    public final RequestConfig create(FieldFilter filter) {
        return configBuilder.build(filter, packages, depth);
    }

    public final EventFilter getEventFilter() {
        return eventFilter;
    }

    public static final class Builder extends ArgumentReader implements BridgeHandler {

        private ProxyFactory query;
        private EventFilter.Builder filterBuilder;

        public Builder(List<String> packages, int depth) {
            query = new ProxyFactory();
            query.configBuilder = new RequestConfig.Builder();
            query.packages = packages;
            query.depth = depth;
            filterBuilder = new EventFilter.Builder();
        }

        // The state counters only steer these branches; both paths build the same result.
        private ProxyFactory finish() {
            int step = state + 69;
            callCount = step % 128;
            ProxyFactory built;
            if ((step % 2 != 0 ? 1 : 0) != 0) {
                query.eventFilter = filterBuilder.build();
                built = query;
                int length = ((Object[]) null).length;
            } else {
                query.eventFilter = filterBuilder.build();
                built = query;
            }
            int after = callCount + 87;
            state = after % 128;
            if ((after % 2 == 0 ? 29 : 49) != 49) {
                int zero = 49 / 0;
                return built;
            }
            return built;
        }

        // Resolves the method name to an action index, then applies that action to the builders.
        @Override
        public final Object dispatch(String methodName, List<Object> args, final CallContext context) {
            int hashCode = methodName.hashCode();
            int fallback = 3;
            int action;
            switch (hashCode) {
                case -1930334554:
                    if (methodName.equals(unscramblePairs((byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 69),
                            15 - View.getDefaultSize(0, 0),
                            "")
                            .intern())) {
                        int step = state + 77;
                        callCount = step % 128;
                        action = 7;
                        break;
                    }
                    action = -1;
                    break;
                case -1826216039:
                    if (methodName.equals(unscrambleShift(5 - android.os.Process.getGidForName(""), false, 10 - View.resolveSize(0, 0),
                            "", 128 - TextUtils.indexOf("", '0', 0))
                            .intern())) {
                        action = 12;
                        break;
                    }
                    action = -1;
                    break;
                case -994397843:
                    if (methodName.equals(unscramblePairs((byte) Color.argb(0, 0, 0, 0), ExpandableListView.getPackedPositionChild(0L) + 19,
                            "")
                            .intern())) {
                        action = 6;
                        break;
                    }
                    action = -1;
                    break;
                case -941967812:
                    if (methodName.equals(unscramblePairs((byte) (91 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                            17 - TextUtils.lastIndexOf("", '0', 0),
                            "").intern())) {
                        action = 3;
                        break;
                    }
                    action = -1;
                    break;
                case -770599694:
                    if (methodName.equals(unscrambleShift(Color.rgb(0, 0, 0) + 16777217, false, (ViewConfiguration.getEdgeSlop() >> 16) + 19,
                            "",
                            ExpandableListView.getPackedPositionType(0L) + 122).intern())) {
                        int step = callCount + 63;
                        state = step % 128;
                        action = 0;
                        break;
                    }
                    action = -1;
                    break;
                case -235079533:
                    {
                        int rotation = (KeyEvent.getMaxKeyCode() >> 16) + 15;
                        int length = 18 - Color.red(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (methodName.equals(unscrambleShift(rotation, false, length,
                                "",
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 121).intern())) {
                            action = 10;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case -213689933:
                    {
                        int rotation = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        float maxVolume = AudioTrack.getMaxVolume();
                        if ((!methodName.equals(unscrambleShift(rotation, false,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 22,
                                "",
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 125).intern()) ? 85 : fallback) != 85) {
                            int step = state + 111;
                            callCount = step % 128;
                            action = 5;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case 94094958:
                    {
                        float length = PointF.length(0.0F, 0.0F);
                        int rotation = 4 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        int size = 5 - (ViewConfiguration.getTouchSlop() >> 8);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (methodName.equals(unscrambleShift(rotation, false, size, "",
                                128 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                            int step = state + 41;
                            callCount = step % 128;
                            action = (step % 2 != 0 ? 1 : 0) != 0 ? 78 : 15;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case 841006591:
                    {
                        float maxVolume = AudioTrack.getMaxVolume();
                        if ((methodName.equals(unscrambleShift((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 3, false,
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 25,
                                "",
                                125 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern()) ? 97 : 22) != 22) {
                            action = 8;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case 902024524:
                    {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (methodName.equals(unscramblePairs((byte) (104
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                10 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                "").intern())) {
                            int step = callCount + 99;
                            state = step % 128;
                            action = 13;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case 923334616:
                    {
                        float minVolume = AudioTrack.getMinVolume();
                        if ((methodName.equals(unscramblePairs((byte) (41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                (android.os.Process.myPid() >> 22) + 17,
                                "")
                                .intern()) ? 0 : 1) != 0) {
                            action = -1;
                            break;
                        }
                        action = 14;
                        break;
                    }
                case 1080975014:
                    if (methodName.equals(unscramblePairs((byte) (92 - TextUtils.getCapsMode("", 0, 0)),
                            21 - TextUtils.indexOf("", '0', 0, 0),
                            "")
                            .intern())) {
                        action = 9;
                        break;
                    }
                    action = -1;
                    break;
                case 1083215325:
                    if ((methodName.equals(unscrambleShift(12 - TextUtils.lastIndexOf("", '0', 0, 0), false,
                            16 - ExpandableListView.getPackedPositionType(0L),
                            "",
                            125 - ExpandableListView.getPackedPositionGroup(0L)).intern()) ? 0 : 1) != 0) {
                        action = -1;
                        break;
                    }
                    action = 11;
                    break;
                case 1202614773:
                    if ((methodName.equals(unscramblePairs((byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 36),
                            View.resolveSize(0, 0) + 21,
                            "")
                            .intern()) ? 81 : 85) != 85) {
                        action = 2;
                        break;
                    }
                    action = -1;
                    break;
                case 1689765750:
                    {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        if (methodName.equals(unscrambleShift(22 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                false, 28 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                "",
                                124 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                            int step = state + 65;
                            callCount = step % 128;
                            action = 4;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case 1766229249:
                    {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        if (methodName.equals(unscrambleShift(17 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                false, 26 - (android.os.Process.myPid() >> 22),
                                "",
                                KeyEvent.getDeadChar(0, 0) + 125).intern())) {
                            action = 1;
                            break;
                        }
                        action = -1;
                        break;
                    }
                default:
                    action = -1;
                    break;
            }
            switch (action) {
                case 0:
                    query.configBuilder.setMaxHeight(getArgument(args, 0, Integer.class).intValue());
                    return this;
                case 1:
                    query.configBuilder.setMaxWidth(getArgument(args, 0, Integer.class).intValue());
                    return this;
                case 2:
                    query.configBuilder.setEnabled(getArgument(args, 0, Boolean.class).booleanValue());
                    return this;
                case 3:
                    query.configBuilder.setMinSize(getArgument(args, 0, Integer.class).intValue());
                    return this;
                case 4:
                    query.configBuilder.setMinWidth(getArgument(args, 0, Integer.class).intValue());
                    return this;
                case 5:
                    query.configBuilder.setUnlimitedHeight(getArgument(args, 0, Boolean.class).booleanValue());
                    return this;
                case 6:
                    query.configBuilder.setMinHeight(getArgument(args, 0, Integer.class).intValue());
                    return this;
                case 7:
                    query.configBuilder.setUnlimitedMaxSize(getArgument(args, 0, Boolean.class).booleanValue());
                    return this;
                case 8:
                    query.configBuilder.setMaxSize(getArgument(args, 0, Integer.class).intValue());
                    return this;
                case 9:
                    query.configBuilder.setUnlimitedWidth(getArgument(args, 0, Boolean.class).booleanValue());
                    return this;
                case 10:
                    query.configBuilder.setUnlimitedMinSize(getArgument(args, 0, Boolean.class).booleanValue());
                    return this;
                case 11:
                    filterBuilder.subtypeOf(getArgument(args, 0, Class.class));
                    return this;
                case 12:
                    filterBuilder.instanceOf(getArgument(args, 0, Class.class));
                    return this;
                case 13:
                    filterBuilder.exactType(getArgument(args, 0, Class.class));
                    return this;
                case 14:
                    final ScriptFunction callback = getArgument(args, 0, ScriptFunction.class);
                    filterBuilder.withHandler(callback);
                    query.configBuilder.setHandler(callback);
                    return this;
                case 15:
                    return this.finish();
                default:
                    return null;
            }
        }

        // Decodes a string by shifting each char, rotating the buffer and optionally reversing it.
        private static String unscrambleShift(int rotation, boolean reverse, int length, String input, int offset) {
            if (input != null && input.isEmpty()) return "";
            char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
            synchronized (RotationDecodeState.lock) {
                char[] buf = new char[length];
                RotationDecodeState.counterA = 0;
                while (RotationDecodeState.counterA < length) {
                    RotationDecodeState.counterC = inputChars[RotationDecodeState.counterA];
                    buf[RotationDecodeState.counterA] = (char) (RotationDecodeState.counterC + offset);
                    buf[RotationDecodeState.counterA] -= shift;
                    RotationDecodeState.counterA++;
                }
                if (rotation > 0) {
                    RotationDecodeState.counterB = rotation;
                    char[] tmp = new char[length];
                    System.arraycopy(buf, 0, tmp, 0, length);
                    System.arraycopy(tmp, 0, buf, length - RotationDecodeState.counterB, RotationDecodeState.counterB);
                    System.arraycopy(tmp, RotationDecodeState.counterB, buf, 0, length - RotationDecodeState.counterB);
                }
                if (reverse) {
                    char[] tmp = new char[length];
                    RotationDecodeState.counterA = 0;
                    while (RotationDecodeState.counterA < length) {
                        tmp[RotationDecodeState.counterA] = buf[length - RotationDecodeState.counterA - 1];
                        RotationDecodeState.counterA++;
                    }
                    buf = tmp;
                }
                return new String(buf);
            }
        }

        // Decodes a string pair by pair with a digraph substitution over the alphabet table.
        private static String unscramblePairs(byte modulo, int alphaSize, String input) {
            if (input != null && input.isEmpty()) return "";
            char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
            synchronized (DigraphState.lock) {
                char[] A = alphabet;
                char B = modulus;
                char[] result = new char[alphaSize];
                int len = alphaSize;
                if (len % 2 != 0) {
                    --len;
                    result[len] = (char)(inputChars[len] - modulo);
                }
                if (len > 1) {
                    for (DigraphState.index = 0; DigraphState.index < len; DigraphState.index += 2) {
                        DigraphState.charA = inputChars[DigraphState.index];
                        DigraphState.charB = inputChars[DigraphState.index + 1];
                        if (DigraphState.charA == DigraphState.charB) {
                            result[DigraphState.index] = (char)(DigraphState.charA - modulo);
                            result[DigraphState.index + 1] = (char)(DigraphState.charB - modulo);
                        } else {
                            DigraphState.row1 = DigraphState.charA / B;
                            DigraphState.col1 = DigraphState.charA % B;
                            DigraphState.row2 = DigraphState.charB / B;
                            DigraphState.col2 = DigraphState.charB % B;
                            if (DigraphState.col1 == DigraphState.col2) {
                                DigraphState.row1 = (DigraphState.row1 + B - 1) % B;
                                DigraphState.row2 = (DigraphState.row2 + B - 1) % B;
                                int indexA = DigraphState.row1 * B + DigraphState.col1;
                                int indexB = DigraphState.row2 * B + DigraphState.col2;
                                result[DigraphState.index] = A[indexA];
                                result[DigraphState.index + 1] = A[indexB];
                            } else if (DigraphState.row1 == DigraphState.row2) {
                                DigraphState.col1 = (DigraphState.col1 + B - 1) % B;
                                DigraphState.col2 = (DigraphState.col2 + B - 1) % B;
                                int indexA = DigraphState.row1 * B + DigraphState.col1;
                                int indexB = DigraphState.row2 * B + DigraphState.col2;
                                result[DigraphState.index] = A[indexA];
                                result[DigraphState.index + 1] = A[indexB];
                            } else {
                                int indexA = DigraphState.row1 * B + DigraphState.col2;
                                int indexB = DigraphState.row2 * B + DigraphState.col1;
                                result[DigraphState.index] = A[indexA];
                                result[DigraphState.index + 1] = A[indexB];
                            }
                        }
                    }
                }
                return new String(result);
            }
        }

        private static int state = 1;

        private static int callCount;

        private static char modulus;

        static {
            callCount = 0;
            modulus = '\u0005';
        }

        private static int shift = Integer.parseInt("23");

        private static char[] alphabet = {};
    }
}
