/*
 * Writes log lines through android.util.Log, each public method at a fixed priority, and drops any
 * line the current level does not allow. The level is one static field that any thread may set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

/** The SDK's logger: writes through android.util.Log under the log level that the SDK is given. */
public final class Logger {
    /**
     * Volatile, so a level set on one thread is seen by writers on others; starts at INFO.
     */
    private static volatile ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;

    private Logger() {
    }

    public static void setLogLevel(ISAdQualityLogLevel level) {
        // Null resets the level to INFO rather than being stored.
        logLevel = level == null ? ISAdQualityLogLevel.INFO : level;
    }

    public static void log(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void log(String tag, String message, Throwable throwable) {
        // A message with a throwable goes out at WARN, not VERBOSE like the plain log(tag,
        // message).
        write(Log.WARN, tag, message, throwable);
    }

    public static void logDebug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logInfo(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logError(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        write(Log.ERROR, tag, message, throwable);
    }

    private static void write(int priority, String tag, String message, Throwable throwable) {
        if (!logLevel.allows(priority)) {
            return;
        }
        // A null message prints as the text "null", and the throwable's stack trace goes on the
        // lines after it.
        String text = throwable == null ? String.valueOf(message) : message + '\n' + Log.getStackTraceString(throwable);
        // A null tag is written as an empty tag.
        Log.println(priority, tag == null ? "" : tag, text);
    }
}
