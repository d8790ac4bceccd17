/*
 * Builds an error id for a script-reported error and hands the error to ErrorReporter.report.
 * logError reads the message, throwable and optional extras from the argument list. The id is the
 * context tag, then a string rebuilt by decodeTableString, then the message hash in hex. The
 * decoder keeps its working values in the shared static CharState fields and holds CharState.lock
 * while it runs, so concurrent decodes cannot overwrite each other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public final class ErrorReportFunction extends ArgumentReader {

    // Rolling counters behind the branch checks.
    private static int counter;
    private static int toggle = 1;
    private static int lengthOffset = 124;
    private static int indexOffset = 1955250962;
    private static short[] shortTable;
    private static int charOffset = -1084916506;
    private static byte[] byteTable = {-123};

    /**
     * Expected arguments: the message at index 0, which must be non-null because its hashCode is
     * taken; the throwable at index 1; then either a Boolean send flag at index 2, or a JSONObject
     * at index 2 optionally followed by a Boolean at index 3.
     */
    public static Object logError(ExecutionContext executionContext, List<Object> args) {
        String message = getArgument(args, 0, String.class);
        StringBuilder builder = new StringBuilder().append(executionContext.getTag());
        byte b = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 55);
        int i = 1084916564 - (ViewConfiguration.getTouchSlop() >> 8);
        int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
        int i2 = View.combineMeasuredStates(0, 0) - 1955250962;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        // The hash suffix makes ids differ per message text. For example, a message whose hashCode
        // is 255 ends the id with "ff".
        String errorId = builder.append(decodeTableString(b, i, (short) ((maximumDrawingCacheSize >> 24) - 105), i2,
                (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) - 125).intern())
                .append(Integer.toHexString(message.hashCode())).toString();
        Throwable throwable = getArgument(args, 1, Throwable.class);
        // With only two arguments there are no extras, so the report carries null data and send
        // false.
        if (args.size() > 2) {
            int i4 = counter + 123;
            toggle = i4 % 128;
            boolean send;
            JSONObject data;
            // If the value at index 2 is neither a JSONObject nor a Boolean, it is ignored and the
            // report uses null data and send false.
            if (!isArgumentInstance(args, 2, JSONObject.class)) {
                if (isArgumentInstance(args, 2, Boolean.class)) {
                    send = getArgument(args, 2, Boolean.class).booleanValue();
                    data = null;
                } else {
                    data = null;
                    send = false;
                }
            } else {
                int i6 = toggle + 123;
                counter = i6 % 128;
                data = getArgument(args, 2, JSONObject.class);
                // A JSONObject with no Boolean after it still reports the data, but with send
                // false.
                if (args.size() > 3 && isArgumentInstance(args, 3, Boolean.class)) {
                    int i8 = counter + 115;
                    toggle = i8 % 128;
                    send = i8 % 2 == 0 ? getArgument(args, 2, Boolean.class) : getArgument(args, 3, Boolean.class);
                } else {
                    send = false;
                }
            }
            ErrorReporter.report(executionContext.getTag(), message, errorId, throwable, data, send);
        } else {
            ErrorReporter.report(executionContext.getTag(), message, errorId, throwable, null, false);
        }
        return null;
    }

    // Rebuilds a string by walking the byte (or short) table backwards from the given offset.
    private static String decodeTableString(byte b, int i, short s, int i2, int i3) {
        String str;
        synchronized (CharState.lock) {
            StringBuilder sb = new StringBuilder();
            int i4 = i3 + lengthOffset;
            // A computed length of -1 means the real length is stored in the table itself, read at
            // indexOffset plus i2.
            boolean z2 = i4 == -1;
            if (z2) {
                if (byteTable != null) {
                    i4 = (byte) (byteTable[indexOffset + i2] + lengthOffset);
                } else {
                    i4 = (short) (shortTable[indexOffset + i2] + lengthOffset);
                }
            }
            if (i4 > 0) {
                // Reading starts at the far end of the segment and the index decreases. Each new
                // character is the previous character plus the table value, shifted by s and XORed
                // with flags. This chained sum means the characters must be produced in order.
                CharState.index = i2 + i4 - 2 + indexOffset + (z2 ? 1 : 0);
                CharState.flags = b;
                CharState.separator = (char) (i + charOffset);
                sb.append(CharState.separator);
                CharState.delimiter = CharState.separator;
                CharState.length = 1;
                while (CharState.length < i4) {
                    if (byteTable != null) {
                        byte b1 = byteTable[CharState.index--];
                        CharState.separator = (char) (CharState.delimiter + ((byte) (b1 + s) ^ CharState.flags));
                    } else {
                        short s2 = shortTable[CharState.index--];
                        CharState.separator = (char) (CharState.delimiter + ((short) (s2 + s) ^ CharState.flags));
                    }
                    sb.append(CharState.separator);
                    CharState.delimiter = CharState.separator;
                    CharState.length++;
                }
            }
            str = sb.toString();
        }
        return str;
    }
}
