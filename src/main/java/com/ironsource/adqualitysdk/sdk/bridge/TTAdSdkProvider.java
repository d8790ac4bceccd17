/*
 * Supplies the NetworkProvider values for the imported TTAdSdk entry class: an SDK class name, the
 * class itself, a TTAdSdkPlatform bridge, a NamePair built from two identical decode calls and a
 * package name. Strings come from decodeString, which maps each code, read back to front, through
 * keyTable and subtracts limit; the keyShift argument is computed from platform calls. Any
 * exception raised while decoding is rethrown unchanged through sneakyThrow.
 */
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
    private static String decodeString(int[] indices, String charSource, int keyShift, String byteSource) {
        if ("".equals(byteSource)) return "";
        try {
            byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("") : byteSource);
            char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
            String decoded;
            synchronized (CounterState.lock) {
                char[] table = keyTable;
                int limit = TTAdSdkProvider.limit;
                // The source is picked by the static flags in a fixed order: bytes when useBytes
                // is set, else chars when useChars is set, else the indices array; the first two
                // paths return while still holding the lock.
                if (useBytes) {
                    // secondaryCount and primaryCount are static fields of CounterState, so the
                    // lock keeps concurrent decodes from sharing a counter.
                    char[] buffer = new char[CounterState.secondaryCount = bytes.length];
                    CounterState.primaryCount = 0;
                    while (CounterState.primaryCount < CounterState.secondaryCount) {
                        // Reversed read: for three bytes, buffer[0] takes bytes[2] and buffer[2]
                        // takes bytes[0]; this path adds keyShift before the table lookup, while
                        // the char and index paths subtract it.
                        buffer[CounterState.primaryCount] = (char) (table[bytes[CounterState.secondaryCount - 1 - CounterState.primaryCount] + keyShift] - limit);
                        CounterState.primaryCount++;
                    }
                    return new String(buffer);
                }
                if (useChars) {
                    char[] buffer = new char[CounterState.secondaryCount = chars.length];
                    CounterState.primaryCount = 0;
                    while (CounterState.primaryCount < CounterState.secondaryCount) {
                        buffer[CounterState.primaryCount] = (char) (table[chars[CounterState.secondaryCount - 1 - CounterState.primaryCount] - keyShift] - limit);
                        CounterState.primaryCount++;
                    }
                    return new String(buffer);
                }
                char[] buffer = new char[CounterState.secondaryCount = indices.length];
                CounterState.primaryCount = 0;
                while (CounterState.primaryCount < CounterState.secondaryCount) {
                    buffer[CounterState.primaryCount] = (char) (table[indices[CounterState.secondaryCount - 1 - CounterState.primaryCount] - keyShift] - limit);
                    CounterState.primaryCount++;
                }
                decoded = new String(buffer);
            }
            return decoded;
        } catch (Throwable e) {
            // Catching Throwable covers the checked exception from getBytes as well as lookup
            // errors; the throw keyword only lets the method end without a return value.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unwrapped even
        // when it is checked, and the method never returns normally.
        throw (T) thrown;
    }

    private static char[] keyTable =  {};
    private static int limit =  200;
    private static boolean useBytes = true;
    private static boolean useChars = true;
}
