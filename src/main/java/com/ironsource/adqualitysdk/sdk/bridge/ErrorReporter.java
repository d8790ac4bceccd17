/*
 * Logs the SDK's errors and, when send is true, turns each into a JSON error and passes it to the
 * initializer's event sender as an sdk_error event. Send failures are caught and only logged, so a
 * report never throws back into its caller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** Reports the SDK's own errors: always to the log, and to the backend when a caller asks for it. */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    static final String ERROR_EVENT = "sdk_error";

    private ErrorReporter() {
    }

    public static void report(String tag, String message, Throwable throwable, boolean send) {
        report(tag, message, null, throwable, null, send);
    }

    /**
     * This is the only path that can mark an error fatal or skip logging; errorId and data are
     * always sent as null.
     */
    public static void reportException(String tag, String message, Throwable throwable, boolean send, boolean fatal, boolean log) {
        if (log) {
            Logger.logError(tag, message, throwable);
        }
        if (send) {
            send(tag, message, null, throwable, null, fatal);
        }
    }

    public static void report(String tag, String message, String errorId, Throwable throwable, JSONObject data, boolean send) {
        Logger.log(tag, message, throwable);
        if (send) {
            send(tag, message, errorId, throwable, data, false);
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so a null errorId or data is simply left
     * out of the report.
     */
    private static void send(String tag, String message, String errorId, Throwable throwable, JSONObject data, boolean fatal) {
        try {
            JSONObject error = new JSONObject()
                    .put("tag", tag)
                    .put("message", message)
                    .put("errorId", errorId)
                    .put("fatal", fatal)
                    .put("data", data);
            if (throwable != null) {
                error.put("exception", throwable.toString());
            }
            EventSender sender = AdQualityInitializer.getInstance().getEventSender();
            // If the initializer has no event sender yet, the report is dropped.
            if (sender != null) {
                sender.send(ERROR_EVENT, error);
            }
        } catch (Throwable failure) {
            Logger.log(TAG, "error report not sent", failure);
        }
    }
}
