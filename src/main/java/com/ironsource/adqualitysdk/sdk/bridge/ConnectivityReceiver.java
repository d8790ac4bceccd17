/*
 * Tracks network connectivity as a broadcast receiver. The constructor registers it on the
 * application context, and each broadcast is wrapped in a ConnectivityTask and posted through
 * HandlerExecutor. That task later calls setConnected and then notifyListeners or drainListeners
 * on this receiver. The connected flag and the listener set are guarded by the receiver's own
 * monitor through its synchronized methods, while notification walks a snapshot so callbacks run
 * outside that lock. decodeString rebuilds log and action strings from packed int data using
 * keyTable, which the static initializer fills through initKeys before any decoding.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Round keys for decodeString, which reads entries 0 through 17, so the table needs at least
     * 18 entries whenever non-empty input is decoded.
     */
    private static int[] keyTable;
    // Counters advanced on every call; their parity selects between equivalent branches.
    static int cursor;
    static int phase;


    /**
     * Log tag shared with ConnectivityTask, decoded once in the static initializer.
     */
    static String tag;
    private Context appContext;
    /**
     * Last value passed to setConnected; false until a broadcast task reports a connected network.
     */
    private boolean connected = false;

    
    /**
     * Only read or changed inside this receiver's synchronized methods, so the monitor is its
     * guard.
     */
    private Set<ConnectivityListener> listeners = new HashSet<>();

    
    public ConnectivityReceiver(Context context) {
        // Keeping the application context means registration and the later unregister call use the
        // same long-lived context, not whichever context the caller passed in.
        appContext = context.getApplicationContext();
        float minVolume = AudioTrack.getMinVolume();
        Logger.logInfo(tag, decodeString(new int[]{}, 30 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1))).intern());
        IntentFilter filter = new IntentFilter();
        filter.addAction(decodeString(new int[]{}, 36 - (ViewConfiguration.getScrollDefaultDelay() >> 16))
                                 .intern());
        // The filter holds a single decoded action, and every matching broadcast reaches onReceive
        // until unregister is called.
        appContext.registerReceiver(this, filter);
    }

    static {
        ConnectivityReceiver.phase = 1;
        // Must run before the tag is decoded, because decodeString clones keyTable.
        initKeys();
        ConnectivityReceiver.tag = decodeString(new int[]{}, View.MeasureSpec.getSize(0) + 20)
                                           .intern();
        ConnectivityReceiver.phase =
            ((ConnectivityReceiver.cursor + 69) % 128);
    }

    
    public final void unregister() {
        phase = (cursor + 125) % 128;
        if ((phase % 2) != 0) {
            // Both branches unregister from the same application context used in the constructor.
            // A second call without re-registering makes the platform throw
            // IllegalArgumentException.
            appContext.unregisterReceiver(this);
        } else {
            appContext.unregisterReceiver(this);
            Object obj = null;
            obj.hashCode();
        }
        cursor = (phase + 45) % 128;
    }

    
    synchronized public final void addListener(ConnectivityListener listener) {
        cursor = (phase + 41) % 128;
        // HashSet ignores a listener that is already present, so adding it twice still gives one
        // onConnected per notification.
        listeners.add(listener);
        cursor = (phase + 75) % 128;
    }


    /**
     * Removing a listener that is not in the set leaves the set unchanged.
     */
    synchronized public final void removeListener(ConnectivityListener listener) {
        cursor = (phase + 87) % 128;
        if (((phase + 87) % 2) != 0) {
            listeners.remove(listener);
            Object obj = null;
            obj.hashCode();
        } else {
            listeners.remove(listener);
        }
    }


    /**
     * Copies under the lock so callers can iterate while other threads add or remove listeners,
     * without a ConcurrentModificationException.
     */
    synchronized private Set<ConnectivityListener> copyListeners() {
        Set<ConnectivityListener> copy = new HashSet<>(listeners);
        cursor = (phase + 73) % 128;
        return copy;
    }


    
    /**
     * Calls onConnected on each listener in a snapshot. The lock is released after copying, so a
     * listener may remove itself during its callback, and that removal only affects later
     * notifications.
     */
    public final void notifyListeners() {
        cursor = (phase + 47) % 128;
        Iterator<ConnectivityListener> it;
        if ((cursor % 2) != 0) {
            it = copyListeners().iterator();
            Object obj = null;
            obj.hashCode();
        } else {
            it = copyListeners().iterator();
        }
        while (it.hasNext()) {
            cursor = (phase + 63) % 128;
            it.next().onConnected();
            cursor = (phase + 95) % 128;
        }
    }


    
    /**
     * Walks a snapshot of the listeners, advancing the iterator without calling any method on
     * them, so listeners get no callback here.
     */
    public final void drainListeners() {
        phase = (cursor + 77) % 128;
        Iterator<ConnectivityListener> it;
        if ((phase % 2) != 0) {
            it = copyListeners().iterator();
        } else {
            it = copyListeners().iterator();
            Object obj = null;
            obj.hashCode();
        }
        phase = (cursor + 45) % 128;
        while (it.hasNext()) {
            phase = (cursor + 77) % 128;
            boolean evenPhase = (phase % 2) == 0;
            it.next();
            if (evenPhase) {
                Object obj = null;
                obj.hashCode();
            }
        }
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only posts work here: the intent and context go to a ConnectivityTask, which chooses
        // between ActivateTask, DeactivateFirstTask and DeactivateTask.
        HandlerExecutor.postToBackground(new ConnectivityTask(this, intent, context));
        cursor = (phase + 85) % 128;
    }


    /**
     * Reads under the same monitor that setConnected writes under, so callers on any thread see
     * the latest value.
     */
    synchronized public final boolean isConnected() {
        phase = (cursor + 67) % 128;
        boolean result = connected;
        cursor = (phase + 115) % 128;
        return(result);
    }

    /**
     * Called by the activate and deactivate tasks, before or after they walk the listeners
     * depending on the task.
     */
    synchronized void setConnected(boolean connected) {
        cursor = (phase + 29) % 128;
        if ((cursor % 2) == 0) {
            this.connected = connected;
        } else {
            this.connected = connected;
            int i0 = 35 / 0;
        }
        cursor = (phase + 53) % 128;
        if ((cursor % 2) != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    
    /**
     * Returns true only when an active network exists and reports isConnected, and logs that
     * network's type name. A null context or no active network gives false.
     */
    static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo != null) {
            phase = (cursor + 65) % 128;
            boolean networkConnected;
            if ((phase % 2) == 0) {
                networkConnected = networkInfo.isConnected();
                Object obj = null;
                obj.hashCode();
            } else {
                networkConnected = networkInfo.isConnected();
            }
            if (networkConnected) {
                Logger.logDebug(ConnectivityReceiver.tag,
                    (new StringBuilder()).append(decodeString(new int[]{}, (ViewConfiguration.getFadingEdgeLength() >> 16) + 8).intern()).append(networkInfo.getTypeName()).append(decodeString(new int[]{}, 11 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern()).toString());
                return true;
            }
        }
        cursor = (phase + 33) % 128;
        if (((phase + 33) % 2) == 0) {
            return false;
        }
        Object obj = null;
        obj.hashCode();
        return false;
    }

    
    /**
     * Returns null for a null context. Otherwise it asks the ConnectivityManager system service,
     * which returns null itself when no network is active.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            cursor = (phase + 79) % 128;
            return null;
        } else {
            phase = (cursor + 55) % 128;
            NetworkInfo networkInfo =
                ((ConnectivityManager)context.getSystemService(decodeString(new int[]{}, 11 - ImageFormat.getBitsPerPixel(0)).intern())).getActiveNetworkInfo();
            cursor = (phase + 37) % 128;
            if ((cursor % 2) != 0) {
                Object obj = null;
                obj.hashCode();
            }
            return networkInfo;
        }
    }

    /**
     * Assigns the table that decodeString reads; it is called from the static initializer before
     * any decoding.
     */
    static void initKeys() {
        ConnectivityReceiver.keyTable = new int[]{};
    }

    // Decodes a string packed as int pairs, running each pair through a 16-round block cipher keyed by keyTable.
    private static String decodeString(int[] encoded, int length) {
        // Empty input returns at once, without touching keyTable or the shared scratch fields.
        if (encoded.length == 0) return "";
        // The IntArrayOps fields are shared scratch state, so the lock keeps concurrent decodes
        // from overwriting each other.
        synchronized (IntArrayOps.lock) {
            char[] block = new char[4];
            // Each pair of ints yields four chars. For example, a 6-int input gives a 12-char
            // buffer, which is later cut to length, so length must not exceed it.
            char[] output = new char[0 + (encoded.length << 1)];
            // Cloning lets the reversals done for each block run without changing the static
            // table.
            int[] xormaskTable = ConnectivityReceiver.keyTable.clone();
            IntArrayOps.offset = 0;
            // Reads offset and offset+1, so the input is expected to have an even number of ints.
            while (IntArrayOps.offset < encoded.length) {
                block[0] = (char) (encoded[IntArrayOps.offset] >> 16);
                block[1] = (char) (encoded[IntArrayOps.offset]);

                block[2] = (char) (encoded[IntArrayOps.offset + 1] >> 16);
                block[3] = (char) (encoded[IntArrayOps.offset + 1]);

                IntArrayOps.cursor = (block[0] << 16) + block[1];
                IntArrayOps.index = (block[2] << 16) + block[3];

                // The table is reversed before the rounds and reversed back after each block, so
                // every block uses the round keys in reverse order.
                IntArrayOps.reverse(xormaskTable);
                // Sixteen Feistel rounds: XOR the left half with a round key, mix it through
                // substituteWord into the right half, then swap the halves.
                for (int round = 0; round < 16; round += 1) {
                    IntArrayOps.cursor ^= xormaskTable[round];
                    IntArrayOps.index ^= IntArrayOps.substituteWord(IntArrayOps.cursor);

                    int swap = IntArrayOps.cursor;
                    IntArrayOps.cursor = IntArrayOps.index;
                    IntArrayOps.index = swap;
                }
                // Undoes the swap from the last round before the two final key XORs with entries
                // 16 and 17.
                int held = IntArrayOps.cursor;
                IntArrayOps.cursor = IntArrayOps.index;
                IntArrayOps.index = held;

                IntArrayOps.index ^= xormaskTable[16];
                IntArrayOps.cursor ^= xormaskTable[17];

                held = IntArrayOps.cursor;
                int heldIndex = IntArrayOps.index;

                // Splits each 32-bit half back into two chars, high 16 bits first, matching how
                // the halves were packed on input.
                block[0] = (char) (IntArrayOps.cursor >>> 16);
                block[1] = (char) (IntArrayOps.cursor);

                block[2] = (char) (IntArrayOps.index >>> 16);
                block[3] = (char) (IntArrayOps.index);

                IntArrayOps.reverse(xormaskTable);

                output[IntArrayOps.offset << 1] = block[0];
                output[(IntArrayOps.offset << 1) + 1] = block[1];
                output[(IntArrayOps.offset << 1) + 2] = block[2];
                output[(IntArrayOps.offset << 1) + 3] = block[3];

                // Advances two ints per block, which equals four output chars.
                IntArrayOps.offset += 2;
            }
            return new String(output, 0, length);
        }
    }

}
