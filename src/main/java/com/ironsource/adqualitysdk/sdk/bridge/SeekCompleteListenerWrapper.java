/*
 * Wraps a MediaPlayer.OnSeekCompleteListener so that each seek completion reaches a
 * SeekCompleteCallback and then the delegate from ListenerWrapper. A callback failure is caught
 * and sent to ErrorReporter.report, and it never blocks the delegate. Both report strings come
 * from decodeChars. It picks a length from lengthBase + stateIndex or from a table entry, then
 * walks backwards through byteTable or shortTable from an index shifted by indexOffset. Each step
 * adds a delta to the previous char, starting from charBase + charOffset. All of this runs under
 * CharState.lock, because CharState's fields are static and shared with PreparedListenerWrapper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class SeekCompleteListenerWrapper extends ListenerWrapper<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {
    private SeekCompleteCallback callback;

    public SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener delegate, SeekCompleteCallback callback) {
        super(delegate);
        this.callback = callback;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {

        try {
            // Failures here, a null callback included, are caught so the seek event still reaches
            // the delegate.
            callback.dispatchSeekComplete(this, mp);
        } catch (Throwable throwable) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            byte tagFlags = (byte) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
            int tagCharBase = ExpandableListView.getPackedPositionType(0L) - 1884605245;
            short tagShift = (short) ExpandableListView.getPackedPositionGroup(0L);
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorReporter.report(decodeChars(tagFlags, tagCharBase, tagShift,
                    1677362114 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    -57 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(),
                    decodeChars((byte) (-1 - TextUtils.indexOf("", '0', 0)), -1884605255 - KeyEvent.keyCodeFromString(""),
                    (short) TextUtils.indexOf("", ""), 1677362145 - Color.alpha(0),
                    (ViewConfiguration.getLongPressTimeout() >> 16) - 57).intern(), throwable, false);
        }
        // Executed after the try/catch in every case; no call happens when the delegate is null.
        if (getDelegate() != null) {
            getDelegate().onSeekComplete(mp);
        }
    }

    public interface SeekCompleteCallback {
        void dispatchSeekComplete(SeekCompleteListenerWrapper wrapper, MediaPlayer mp);
    }

    private static int stateIndex = 56;
    private static int charOffset = 1884605324;
    private static int indexOffset = -1677362114;
    private static byte byteTable[] = {};
    private static short shortTable[] = null;

    // Decodes a hidden string from the byte table, or the short table when no byte table is present
    private static String decodeChars(final byte flags, final int charBase, final short shift, final int start, final int lengthBase) {
        // When byteTable is null the check falls to shortTable; with both null it throws
        // NullPointerException.
        if (byteTable != null ? byteTable.length == 0 : shortTable.length == 0) return "";
        synchronized (CharState.lock) {
            StringBuilder stringBuilder = new StringBuilder();
            // Only a sum of exactly -1 makes the count come from the table; any other value is
            // used directly, and a value of zero or less yields no chars.
            int count = lengthBase + stateIndex;

            boolean flag = (count == -1);
            if (flag) {
                if (byteTable != null) {
                    // The byte cast wraps the stored entry + stateIndex into -128..127, so a
                    // result of zero or less also yields no chars.
                    count = (byte) (byteTable[start + indexOffset] + stateIndex);
                } else {
                    count = (short) (shortTable[start + indexOffset] + stateIndex);
                }
            }
            if (count > 0) {
                // Span positions are start + indexOffset upward, plus one when the first entry
                // held the count. Reading runs from the top of the span down.
                CharState.index = start - 2 + count + indexOffset + ((flag) ? 1 : 0);
                CharState.flags = flags;
                // The first char is not read from the table.
                CharState.separator = (char) (charBase + charOffset);
                stringBuilder.append(CharState.separator);

                CharState.delimiter = CharState.separator;

                for (CharState.length = 1; CharState.length < count; CharState.length++) {
                    if (byteTable != null) {
                        byte value = (byte) byteTable[CharState.index--];
                        // (byte)(value + shift) wraps on overflow before the XOR with flags; the
                        // sum with the previous char is then cut to 16 bits.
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
