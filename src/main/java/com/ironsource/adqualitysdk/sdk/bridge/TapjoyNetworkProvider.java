/*
 * Supplies the Tapjoy class name, SDK class, credential pair, bridge and package name, building
 * each string with decode from the static charTable. decode reads its input codes from last to
 * first, offsets each into the table and lowers the looked-up char by charShift. The offsets
 * passed in are computed from Android framework calls. Each public method updates the static
 * counters flowCounter and flowState modulo 128, and decode holds the TableDecodeState lock
 * because its index and length are shared static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tapjoy.Tapjoy;

public final class TapjoyNetworkProvider implements NetworkProvider {

    private static int flowState = 1;
    /**
     * Subtracted from each table char that decode looks up.
     */
    private static int charShift = 233;
    /**
     * decode uses the bytes source when fromBytes is set, else the chars source when fromChars is
     * set, else the int codes.
     */
    private static boolean fromChars = true;
    private static boolean fromBytes = true;
    private static int flowCounter;
    private static char[] charTable = {};

    @Override
    public final String getSdkClassName() {
        int next = flowCounter + 57;
        flowState = next % 128;
        String value = decode(null, null, 126 - (byte) KeyEvent.getModifierMetaStateMask(),
                "")
                .intern();
        int after = flowState + 55;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 1) {
            return value;
        }
        try {
            int trap = 3 / 0;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final Class getSdkClass() {
        int next = flowCounter + 29;
        flowState = next % 128;
        Class<Tapjoy> sdkClass;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            sdkClass = Tapjoy.class;
        } else {
            sdkClass = Tapjoy.class;
            try {
                int trap = 39 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return sdkClass;
    }

    @Override
    public final NamePair getCredentials() {
        NamePair namePair = new NamePair(decode(null, null, 126 - MotionEvent.axisFromString(""),
                "")
                .intern(), decode(null, null, 127 - View.getDefaultSize(0, 0), "").intern());
        int next = flowCounter + 77;
        flowState = next % 128;
        return namePair;
    }

    @Override
    public final BaseBridge createBridge() {
        TapjoyPlacementBridge tapjoyBridge = new TapjoyPlacementBridge(decode(null, null, 127 - ExpandableListView.getPackedPositionType(0L),
                "").intern());
        int next = flowState + 101;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return tapjoyBridge;
        }
        try {
            int trap = 89 / 0;
            return tapjoyBridge;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getPackageName() {
        int next = flowCounter + 3;
        flowState = next % 128;
        // Color.blue(0) is 0, so this offset is 127.
        String value = decode(null, null, Color.blue(0) + 127, "").intern();
        int after = flowState + 91;
        flowCounter = after % 128;
        return value;
    }

    // Decodes an encoded string by reading the character table backwards from the given source.
    private static String decode(int[] codes, String charText, int offset, String byteText) {
        // An empty byteText returns at once, before any source or table is touched.
        if ("".equals(byteText)) return "";
        try {
            byte[] bytes = (byte[]) (byteText != null ? byteText.getBytes("") : byteText);
            // The chars branch needs non-null charText and the codes branch non-null codes.
            char[] chars = (char[]) (charText != null ? charText.toCharArray() : charText);
            String result;
            synchronized (TableDecodeState.lock) {
                char[] table = charTable;
                int delta = charShift;
                if (fromBytes) {
                    // The shared length is set during allocation and bounds this branch's loop.
                    char[] buffer = new char[TableDecodeState.length = bytes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        // Reads bytes from last to first and adds offset before the lookup; bytes
                        // {2, 5} with offset 3 yields table[8] - delta, then table[5] - delta.
                        buffer[TableDecodeState.index] = (char) (table[bytes[TableDecodeState.length - 1 - TableDecodeState.index] + offset] - delta);
                        TableDecodeState.index++;
                    }
                    // Returning here releases the lock and skips the other branches.
                    return new String(buffer);
                }
                if (fromChars) {
                    char[] buffer = new char[TableDecodeState.length = chars.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        // Unlike the bytes branch, this and the codes branch subtract offset from
                        // each code before the lookup.
                        buffer[TableDecodeState.index] = (char) (table[chars[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - delta);
                        TableDecodeState.index++;
                    }
                    return new String(buffer);
                }
                char[] buffer = new char[TableDecodeState.length = codes.length];
                TableDecodeState.index = 0;
                while (TableDecodeState.index < TableDecodeState.length) {
                    buffer[TableDecodeState.index] = (char) (table[codes[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - delta);
                    TableDecodeState.index++;
                }
                result = new String(buffer);
            }
            return result;
        } catch (Throwable thrown) {
            // Any Throwable, such as an index outside charTable, is rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Casting to the erased type parameter lets checked exceptions propagate undeclared; it never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
