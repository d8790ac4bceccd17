/*
 * Wraps a MediaPlayer.OnCompletionListener so that each playback completion goes first to a
 * CompletionCallback and then to the delegate from ListenerWrapper. A throwable from the callback
 * is caught and reported through ErrorReporter.report, and the delegate still runs. The report's
 * tag and message come from decodeString, which shares DecodeState's lock and index with
 * ClickListenerWrapper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class CompletionListenerWrapper extends ListenerWrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    private CompletionCallback callback;


    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener delegate, CompletionCallback callback) {
        super(delegate);
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

        try {
            // Any throwable here, including one from a null callback, lands in the catch below
            // instead of reaching the player.
            callback.dispatchCompletion(this, mp);


        } catch (Throwable throwable) {
            int tagLength = 29 - (ViewConfiguration.getEdgeSlop() >> 16);
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(decodeString(tagLength, (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                    android.os.Process.myTid() >> 22).intern(),
                    decodeString(View.resolveSize(0, 0) + 33, (char) (48 - AndroidCharacter.getMirror('0')),
                    28 - ExpandableListView.getPackedPositionChild(0L)).intern(), throwable, false);


        }
        // Called after the callback whether or not it failed; skipped when no delegate was
        // wrapped.
        if (getDelegate() != null) {
            getDelegate().onCompletion(mp);


        }
    }

    public interface CompletionCallback {
        void dispatchCompletion(CompletionListenerWrapper wrapper, MediaPlayer mp);


    }

    private static char cipherTable[] = {};
    private static long cipherKey = 5930871568886546616L;

    // Decodes a hidden string from the cipher table
    private static String decodeString(int length, char key, int start) {
        if (cipherTable.length == 0) return "";
        // DecodeState.index is a static counter shared across classes, so every decode loop must
        // hold this lock.
        synchronized (DecodeState.lock) {
            char[] ca = new char[length];
            for (DecodeState.index = 0; DecodeState.index < ca.length; DecodeState.index++) {
                // Reads length entries from start onward. start + length must stay within
                // cipherTable, or the read throws ArrayIndexOutOfBoundsException.
                ca[DecodeState.index] = (char) (cipherTable[start + DecodeState.index] ^ (long) DecodeState.index * cipherKey ^ key);
            }
            return new String(ca);
        }
    }
}
