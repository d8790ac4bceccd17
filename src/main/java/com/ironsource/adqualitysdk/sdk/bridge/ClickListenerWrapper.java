/*
 * Wraps a View.OnClickListener so that each click goes first to a ClickCallback and then to the
 * delegate held by ListenerWrapper. Any throwable from the callback is caught and passed to
 * ErrorReporter.report, so a failing callback never keeps the delegate from running. The tag and
 * message for that report are built by decodeString. It reads cipherTable under DecodeState.lock
 * and uses the static DecodeState.index, which CompletionListenerWrapper shares.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class ClickListenerWrapper extends ListenerWrapper<View.OnClickListener> implements View.OnClickListener {
    /**
     * Never null-checked: a null callback throws NullPointerException inside the try, which is
     * caught and reported like any other failure.
     */
    private ClickCallback callback;

    public ClickListenerWrapper(View.OnClickListener delegate, ClickCallback callback) {
        super(delegate);
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {

        try {
            // The callback receives this wrapper itself along with the view.
            callback.dispatchClick(this, v);
        } catch (Throwable throwable) {
            int tagLength = View.MeasureSpec.getMode(0) + 24;
            float pointLength = PointF.length(0.0F, 0.0F);
            String tag = decodeString(tagLength, (char) (11704 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                    ViewConfiguration.getLongPressTimeout() >> 16).intern();
            int messageLength = 28 - ExpandableListView.getPackedPositionGroup(0L);
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag,
                    decodeString(messageLength, (char) ((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 1),
                    24 - Drawable.resolveOpacity(0, 0)).intern(), throwable, false);
        }
        // Sits after the try/catch, so the delegate runs whether or not the callback threw; a null
        // delegate is skipped.
        if (getDelegate() != null) {
            getDelegate().onClick(v);
        }
    }

    public interface ClickCallback {
        void dispatchClick(ClickListenerWrapper wrapper, View v);
    }

    private static char cipherTable[] = {};
    private static long cipherKey = -7830142364016731838l;

    // Decodes a hidden string from the cipher table
    private static String decodeString(int length, char key, int start) {
        if (cipherTable.length == 0) return "";
        // The loop counter is the shared static DecodeState.index, so the lock keeps concurrent
        // decodes from corrupting each other's position.
        synchronized (DecodeState.lock) {
            char[] ca = new char[length];
            for (DecodeState.index = 0; DecodeState.index < ca.length; DecodeState.index++) {
                // For position i the char is cipherTable[start + i] XOR (i * cipherKey) XOR key,
                // cut to 16 bits by the cast. At i = 0 the key term is 0, so only key applies.
                ca[DecodeState.index] = (char) (cipherTable[start + DecodeState.index] ^ (long) DecodeState.index * cipherKey ^ key);
            }
            return new String(ca);
        }
    }
}
