/*
 * Wraps a MediaPlayer.OnPreparedListener so that the prepared event goes first to a
 * PreparedCallback and then to the delegate from ListenerWrapper. Throwables from the callback are
 * caught and reported via ErrorReporter.report, and the delegate still runs. The report strings
 * come from decodeChars, which builds each string as a running sum of deltas read backwards from
 * byteTable, or from shortTable when byteTable is null. It offsets its inputs by the static
 * stateIndex, indexOffset and charOffset. Its working state lives in the shared CharState fields,
 * guarded by CharState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

public final class PreparedListenerWrapper extends ListenerWrapper<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {
    private PreparedCallback callback;

    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener delegate, PreparedCallback callback) {
        super(delegate);
        this.callback = callback;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {

        try {
            // A throwable here, including one from a null callback, is caught so the delegate
            // below is still notified.
            callback.dispatchPrepared(this, mp);
        } catch (Throwable throwable) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            byte tagFlags = (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
            int tagCharBase = -1778088707 - View.MeasureSpec.getSize(0);
            short tagShift = (short) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 114);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            String tag = decodeChars(tagFlags, tagCharBase, tagShift,
                    -510544697 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    ImageFormat.getBitsPerPixel(0) - 85).intern();
            byte messageFlags = (byte) (-16777216 - Color.rgb(0, 0, 0));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorReporter.report(tag,
                    decodeChars(messageFlags, -1778088717 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    (short) (116 - View.resolveSizeAndState(0, 0, 0)), -510544672 - TextUtils.getTrimmedLength(""),
                    -82 - View.MeasureSpec.getMode(0)).intern(), throwable, false);
        }
        // Runs after the catch, so the delegate sees every prepared event; skipped if none was
        // wrapped.
        if (getDelegate() != null) {
            getDelegate().onPrepared(mp);
        }
    }

    public interface PreparedCallback {
        void dispatchPrepared(PreparedListenerWrapper wrapper, MediaPlayer mp);
    }

    private static int stateIndex = 113;
    private static int indexOffset = 510544698;
    private static int charOffset = 1778088786;
    private static byte byteTable[] = {};
    private static short shortTable[] = null;

    // Decodes a hidden string from the byte table, or the short table when no byte table is present
    private static String decodeChars(final byte flags, final int charBase, final short shift, final int start, final int lengthBase) {
        // byteTable takes priority; shortTable is read only when byteTable is null. If both are
        // null, this length check throws NullPointerException.
        if (byteTable != null ? byteTable.length == 0 : shortTable.length == 0) return "";
        // CharState's index, flags and chars are static and shared with the other decodeChars, so
        // the whole build must hold this lock.
        synchronized (CharState.lock) {
            StringBuilder stringBuilder = new StringBuilder();
            // The char count is lengthBase + stateIndex. A sum of exactly -1 instead takes the
            // count from the table entry at start + indexOffset. For example, lengthBase -110
            // gives a count of 3, and lengthBase -114 triggers the lookup.
            int count = lengthBase + stateIndex;

            boolean flag = (count == -1);
            if (flag) {
                if (byteTable != null) {
                    count = (byte) (byteTable[start + indexOffset] + stateIndex);
                } else {
                    count = (short) (shortTable[start + indexOffset] + stateIndex);
                }
            }
            // A count of zero or less appends nothing.
            if (count > 0) {
                // The index starts at the far end of the span and counts down. The count - 1
                // entries read end at start + indexOffset, moved up by one when the count itself
                // came from that entry. With count 3 and no lookup, the reads are at start +
                // indexOffset + 1, then start + indexOffset.
                CharState.index = start - 2 + count + indexOffset + ((flag) ? 1 : 0);
                CharState.flags = flags;
                // The first char comes from charBase + charOffset alone, not from the table.
                CharState.separator = (char) (charBase + charOffset);
                stringBuilder.append(CharState.separator);

                CharState.delimiter = CharState.separator;

                for (CharState.length = 1; CharState.length < count; CharState.length++) {
                    if (byteTable != null) {
                        byte value = (byte) byteTable[CharState.index--];
                        // Each next char is the previous char plus (flags XOR the byte-narrowed
                        // entry + shift), so every table entry is a delta from the char before it.
                        CharState.separator = (char) (CharState.delimiter + (CharState.flags ^ (byte) (value + shift)));
                    } else {
                        short value = (short) shortTable[CharState.index--];
                        CharState.separator = (char) (CharState.delimiter + (CharState.flags ^ (short) (value + shift)));
                    }
                    stringBuilder.append(CharState.separator);
                    CharState.delimiter = CharState.separator;
                }
            }

            return stringBuilder.toString();
        }
    }
}
