/*
 * Answers JSON callback requests for an EventSender. handle compares the incoming event type with
 * a name built by decode from the static character table. On a match it returns the sender's
 * default data, and for every other event type it returns null. The static counters are only
 * stepped modulo 128, and their parity picks which argument set decode receives.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;
import android.widget.ExpandableListView;

import org.json.JSONObject;

final class JsonCallbackHandler implements JsonCallback {

    private static int flowState;
    private static int flowCounter = 1;
    private static char[] table = {};
    private static long longKey = -2023111470572809899L;

    private EventSender eventSender;

    JsonCallbackHandler(EventSender eventSender) {
        this.eventSender = eventSender;
    }

    @Override
    public final JSONObject handle(String eventType, JSONObject data) {
        // flowState and flowCounter are static, so the parity seen here depends on every earlier
        // call in the process, not just on this instance.
        int i = flowState + 81;
        flowCounter = i % 128;
        boolean matches;
        // Both branches end in the same equals check. Only the length, key and offset passed to
        // decode differ between them.
        if (i % 2 != 0) {
            matches = eventType.equals(decode(7 - Process.getGidForName(""), (char) (Process.myTid() >> 22),
                    -1 - ExpandableListView.getPackedPositionChild(0L)).intern());
        } else {
            matches = eventType.equals(decode(127 << Process.getGidForName(""), (char) (Process.myTid() + 33),
                    -1 % ExpandableListView.getPackedPositionChild(1L)).intern());
        }
        // A matching event type returns the sender's default data object directly, and nothing is
        // copied here.
        if (matches) {
            int next = flowCounter + 69;
            flowState = next % 128;
            return eventSender.getDefaultData();
        }
        // Any event type that does not match ends in null.
        int next = flowState + 63;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            // Always throws a NullPointerException
            ((JsonCallbackHandler) null).superHashCode();
            return null;
        }
        return null;
    }

    // XOR-decodes a slice of the character table.
    private static String decode(int length, char key, int offset) {
        String result;
        // Each char is table[index + offset] XOR index*longKey XOR key. The table is read forward
        // from offset for length entries, so offset + length must not exceed the table's length.
        // The shared index lives in TableCipherState and is guarded by its lock.
        synchronized (TableCipherState.lock) {
            char[] chars = new char[length];
            TableCipherState.index = 0;
            while (TableCipherState.index < length) {
                chars[TableCipherState.index] = (char) (int) (table[TableCipherState.index + offset] ^ TableCipherState.index * longKey ^ key);
                TableCipherState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * Returns Object's identity-based hashCode through super, bypassing any override in this
     * class.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
