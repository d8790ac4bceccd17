package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public final class BridgeFunctions extends ArgumentReader {

    // Rolling counters behind the branch checks in every method.
    private static int counter;
    private static int toggle = 1;
    private static char[] charTable = {};

    public static Object dispatchEvent(ExecutionContext executionContext, List<Object> args) {
        int i = counter + 107;
        toggle = i % 128;
        executionContext.addData(i % 2 == 0 ? getArgument(args, 1, String.class) : getArgument(args, 0, String.class), getArgument(args, 1, JSONObject.class));
        int i1 = toggle + 25;
        counter = i1 % 128;
        return null;
    }

    public final Object registerCallback(final ExecutionContext executionContext, final List<Object> args, final Request request) {
        int i = toggle + 11;
        counter = i % 128;
        final ScriptFunction callback = getArgument(args, 0, ScriptFunction.class);
        if (callback == null) {
            return null;
        }
        executionContext.setCallback(new JsonCallback() {

            @Override
            public final JSONObject handle(String eventType, JSONObject data) {
                return (JSONObject) callback.call(request, executionContext, Arrays.asList(new Object[]{eventType, data})).getValue();
            }
        });
        int i2 = counter + 77;
        toggle = i2 % 128;
        return null;
    }

    public static CallInfoHolder getCallInfo(ExecutionContext executionContext) {
        int i = toggle + 3;
        counter = i % 128;
        boolean z = i % 2 != 0;
        CallInfoHolder callInfo = executionContext.getCallInfo();
        if (z) {
            Object obj = null;
            obj.hashCode();
        }
        return callInfo;
    }

    public static Context getContext(ExecutionContext executionContext) {
        int i = toggle + 21;
        counter = i % 128;
        boolean z = i % 2 != 0;
        Context context = executionContext.getContext();
        if (z) {
            Object obj = null;
            obj.hashCode();
        }
        return context;
    }

    public static long getTimestamp() {
        int i = counter + 29;
        toggle = i % 128;
        long timestamp = WebTaskUtils.getCalendarTimeMillis();
        int i2 = toggle + 99;
        counter = i2 % 128;
        return timestamp;
    }

    public static JSONObject getConfigJson() {
        int i = counter + 117;
        toggle = i % 128;
        boolean z = i % 2 == 0;
        SizeInfo sizeInfo = getSizeInfo();
        JSONObject metrics = JsonUtils.buildMetrics(sizeInfo.getWidth(), sizeInfo.getHeight(), sizeInfo.getStartMillis(), sizeInfo.getEndMillis());
        if (z) {
            Object obj = null;
            obj.hashCode();
        }
        return metrics;
    }

    public static long getConfigLong() {
        int i = counter + 55;
        toggle = i % 128;
        boolean z = i % 2 == 0;
        long startMillis = getSizeInfo().getStartMillis();
        if (z) {
            Object obj = null;
            obj.hashCode();
        }
        int i1 = counter + 65;
        toggle = i1 % 128;
        return startMillis;
    }

    public static Activity getActivity() {
        int i = toggle + 53;
        counter = i % 128;
        boolean z = i % 2 != 0;
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        if (z) {
            int i1 = 42 / 0;
        }
        int i2 = counter + 83;
        toggle = i2 % 128;
        if (i2 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return currentActivity;
    }

    public static DeviceInfo createDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        int i = counter + 51;
        toggle = i % 128;
        return deviceInfo;
    }

    public static ProfileData createAppInfo() {
        ProfileData profileData = new ProfileData();
        int i = toggle + 93;
        counter = i % 128;
        return profileData;
    }

    public static CommandHandler createNetworkInfo() {
        CommandHandler commandHandler = new CommandHandler();
        int i = counter + 79;
        toggle = i % 128;
        return commandHandler;
    }

    public static RevenueJsonBuilder createScreenInfo() {
        RevenueJsonBuilder revenueJsonBuilder = new RevenueJsonBuilder();
        int i = toggle + 87;
        counter = i % 128;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return revenueJsonBuilder;
    }

    public static String getCallId(ExecutionContext executionContext) {
        int i = toggle + 55;
        counter = i % 128;
        boolean z = i % 2 != 0;
        String callId = executionContext.getCallInfo().getCallId();
        if (z) {
            Object obj = null;
            obj.hashCode();
        }
        int i2 = counter + 7;
        toggle = i2 % 128;
        return callId;
    }

    public static String getCallType(ExecutionContext executionContext) {
        int i = counter + 101;
        toggle = i % 128;
        boolean z = i % 2 == 0;
        String callType = executionContext.getCallInfo().getCallType();
        if (z) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = toggle + 71;
        counter = i2 % 128;
        return callType;
    }

    public static String getDecodedConstant() {
        int i = toggle + 7;
        counter = i % 128;
        String constant = decodeString(false, "", new int[]{}).intern();
        int i2 = counter + 55;
        toggle = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return constant;
    }

    public static JSONObject getSettingsJson() {
        int i = counter + 63;
        toggle = i % 128;
        boolean z = i % 2 == 0;
        JSONObject settingsJson = SdkHub.getInstance().getSettingsJson();
        if (z) {
            int i1 = 66 / 0;
        }
        return settingsJson;
    }

    @SuppressWarnings("ConstantConditions")
    public final Object forwardEvent(List<Object> args) {
        int i = counter + 19;
        toggle = i % 128;
        boolean z2 = i % 2 == 0;
        String eventName = z2 ? getArgument(args, 1, String.class) : getArgument(args, 0, String.class);
        List<Object> eventArgs = z2 ? getListArgument(args, 0) : getListArgument(args, 1);
        EventSender eventSender = AdQualityInitializer.getInstance().getEventSender();
        if (eventSender == null) {
            return null;
        }
        int i3 = counter + 57;
        toggle = i3 % 128;
        eventSender.send(eventName, eventArgs);
        if (i3 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return null;
    }

    /** A config script tells the SDK that a tracked ad was displayed: adDisplayed(adUnitId, adType), the type as an int. */
    public static void adDisplayed(List<Object> args) {
        AdQualityInitializer.getInstance().getEventSender().adDisplayed(getArgument(args, 0, String.class),
                ISAdQualityAdType.fromInt(getArgument(args, 1, Integer.class)));
    }

    /** A config script tells the SDK that a tracked ad was closed: adClosed(adUnitId, adType), the type as an int. */
    public static void adClosed(List<Object> args) {
        AdQualityInitializer.getInstance().getEventSender().adClosed(getArgument(args, 0, String.class),
                ISAdQualityAdType.fromInt(getArgument(args, 1, Integer.class)));
    }

    public static JSONObject getParams(ExecutionContext executionContext) {
        int i = toggle + 23;
        counter = i % 128;
        boolean z = i % 2 != 0;
        JSONObject params = executionContext.getParams();
        if (z) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = toggle + 47;
        counter = i2 % 128;
        return params;
    }

    public static String getCallName(ExecutionContext executionContext) {
        int i = toggle + 27;
        counter = i % 128;
        boolean z = i % 2 != 0;
        String callName = executionContext.getCallInfo().getCallName();
        if (z) {
            int i2 = 12 / 0;
        }
        return callName;
    }

    public static Object logMessage(List<Object> args) {
        int i = toggle + 63;
        counter = i % 128;
        boolean z = i % 2 == 0;
        Logger.log((z ? decodeString(true, "", new int[]{}) : decodeString(true, "", new int[]{})).intern(), getArgument(args, 0, String.class));
        int i1 = toggle + 95;
        counter = i1 % 128;
        return null;
    }

    public static boolean isSettingEnabled() {
        int i = toggle + 109;
        counter = i % 128;
        boolean z = i % 2 != 0;
        boolean isSettingEnabled = SdkHub.getInstance().isSettingEnabled();
        if (z) {
            int i1 = 95 / 0;
        }
        return isSettingEnabled;
    }

    public static String getAdTypeName(List<Object> args) {
        int i = counter + 95;
        toggle = i % 128;
        boolean z = i % 2 == 0;
        ISAdQualityAdType adType = ISAdQualityAdType.fromInt((z ? getArgument(args, 1, Integer.class) : getArgument(args, 0, Integer.class)).intValue());
        String name = adType.name().toLowerCase(Locale.ROOT);
        int i1 = counter + 27;
        toggle = i1 % 128;
        return name;
    }

    public static String getCallMethod(ExecutionContext executionContext) {
        int i = counter + 91;
        toggle = i % 128;
        boolean z = i % 2 == 0;
        String callMethod = executionContext.getCallInfo().getCallMethod();
        if (z) {
            Object obj = null;
            obj.hashCode();
        }
        return callMethod;
    }

    public static String getRequestId(ExecutionContext executionContext) {
        int i = counter + 101;
        toggle = i % 128;
        String id = executionContext.getRequest().getId();
        int i2 = counter + 47;
        toggle = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return id;
    }

    public static boolean isFeatureOn() {
        int i = counter + 65;
        toggle = i % 128;
        boolean z = i % 2 == 0;
        boolean isFeatureOn = SdkHub.getInstance().isFeatureOn();
        if (z) {
            int i1 = 82 / 0;
        }
        int i3 = counter + 113;
        toggle = i3 % 128;
        if (i3 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return isFeatureOn;
    }

    public static double getSettingDouble() {
        int i = toggle + 49;
        counter = i % 128;
        double settingDouble = SdkHub.getInstance().getSettingDouble();
        int i2 = counter + 3;
        toggle = i2 % 128;
        if (i2 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return settingDouble;
    }

    private static SizeInfo getSizeInfo() {
        int i = toggle + 121;
        counter = i % 128;
        boolean z = i % 2 != 0;
        SizeInfo sizeInfo = ConfigProvider.getInstance().getSizeInfo();
        if (z) {
            Object obj = null;
            obj.hashCode();
        }
        return sizeInfo;
    }

    // Rebuilds a string from the char table: copy, optional bit decode, rotation, reversal and shift.
    private static String decodeString(boolean z, String str, int[] iArr) {
        if (iArr.length == 0) return "";
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            String str2;
            synchronized (ArrayDecodeState.lock) {
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] chars = charTable;
                char[] cArr = new char[i2];
                System.arraycopy(chars, i, cArr, 0, i2);
                chars = cArr;
                if (bytes != null) {
                    char[] cArr2 = new char[i2];
                    ArrayDecodeState.index = 0;
                    char c = '\u0000';
                    while (ArrayDecodeState.index < i2) {
                        cArr2[ArrayDecodeState.index] = (char) (bytes[ArrayDecodeState.index] == (byte) 1 ? (chars[ArrayDecodeState.index] << 1) + 1 - c : (chars[ArrayDecodeState.index] << 1) - c);
                        c = cArr2[ArrayDecodeState.index];
                        ArrayDecodeState.index++;
                    }
                    chars = cArr2;
                }
                if (i4 > 0) {
                    char[] cArr3 = new char[i2];
                    System.arraycopy(chars, 0, cArr3, 0, i2);
                    int i6 = i2 - i4;
                    System.arraycopy(cArr3, 0, chars, i6, i4);
                    System.arraycopy(cArr3, i4, chars, 0, i6);
                }
                if (z) {
                    char[] cArr4 = new char[i2];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < i2) {
                        cArr4[ArrayDecodeState.index] = chars[(i2 - ArrayDecodeState.index) - 1];
                        ArrayDecodeState.index++;
                    }
                    chars = cArr4;
                }
                if (i3 > 0) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < i2) {
                        chars[ArrayDecodeState.index] = (char) ((int) (chars[ArrayDecodeState.index] - iArr[2]));
                        ArrayDecodeState.index++;
                    }
                }
                str2 = new String(chars);
            }
            return str2;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
