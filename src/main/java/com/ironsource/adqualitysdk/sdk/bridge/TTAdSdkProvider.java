package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class TTAdSdkProvider implements NetworkProvider {
    @Override
    public final String getSdkClassName() {
        return decodeString(null,
                null, 127 - (android.os.Process.myPid() >> 22), "").intern();
    }

    @Override
    public final Class getSdkClass() {
        return TTAdSdk.class;
    }

    @Override
    public final BaseBridge createBridge() {
        return new TTAdSdkPlatform(decodeString(null, null, Color.rgb(0, 0, 0) + 16777343, "").intern());
    }

    @Override
    public final NamePair getCredentials() {
        return new NamePair(decodeString(null,
                null, 127 - ExpandableListView.getPackedPositionGroup(0L), "").intern(),  decodeString(null,
                null, 127 - ExpandableListView.getPackedPositionGroup(0L), "").intern());
    }

    @Override
    public final String getPackageName() {
        return decodeString(null, null,
                MotionEvent.axisFromString("") + 128, "").intern();
    }

    // Reads the indices back to front and maps each one through the lookup table
    private static String decodeString(int[] s, String pe, int prK, String ts) {
        if ("".equals(ts)) return "";
        try {
            byte[] pD = (byte[]) (ts != null ? ts.getBytes("") : ts);
            char[] dK = (char[]) (pe != null ? pe.toCharArray() : pe);
            String decoded;
            synchronized (CounterState.lock) {
                char[] table = lK;
                int limit = TTAdSdkProvider.limit;
                if (counterB) {
                    char[] cCS = new char[CounterState.secondaryCount = pD.length];
                    CounterState.primaryCount = 0;
                    while (CounterState.primaryCount < CounterState.secondaryCount) {
                        cCS[CounterState.primaryCount] = (char) (table[pD[CounterState.secondaryCount - 1 - CounterState.primaryCount] + prK] - limit);
                        CounterState.primaryCount++;
                    }
                    return new String(cCS);
                }
                if (counterC) {
                    char[] cCS = new char[CounterState.secondaryCount = dK.length];
                    CounterState.primaryCount = 0;
                    while (CounterState.primaryCount < CounterState.secondaryCount) {
                        cCS[CounterState.primaryCount] = (char) (table[dK[CounterState.secondaryCount - 1 - CounterState.primaryCount] - prK] - limit);
                        CounterState.primaryCount++;
                    }
                    return new String(cCS);
                }
                char[] cCS = new char[CounterState.secondaryCount = s.length];
                CounterState.primaryCount = 0;
                while (CounterState.primaryCount < CounterState.secondaryCount) {
                    cCS[CounterState.primaryCount] = (char) (table[s[CounterState.secondaryCount - 1 - CounterState.primaryCount] - prK] - limit);
                    CounterState.primaryCount++;
                }
                decoded = new String(cCS);
            }
            return decoded;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static char[] lK =  {};
    private static int limit =  200;
    private static boolean counterB = true;
    private static boolean counterC = true;
}
