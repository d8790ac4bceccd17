package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.view.ViewConfiguration;

public class HandlerExecutor {
    private static char key;
    private static char[] alphabet;
    static {
        HandlerExecutor.key = '\u0003';
        HandlerExecutor.alphabet = new char[] {};
    }
    
    private static Handler mainHandler;
    private static Handler backgroundHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void runOnMainThread(final Runnable runnable) {
        if (!isOnMainThread()) {
            postToMainThread(runnable);
        } else {
            runnable.run();
        }
    }

    public static void postToMainThread(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void postDelayedOnMain(Task task, long delay) {
        getMainHandler().postDelayed(task, delay);
    }

    // Runs directly when already off the main thread, otherwise hands off to the background thread.
    public static void runOnBackground(final Runnable runnable) {
        if (!isOnMainThread()) {
            runnable.run();
        } else {
            getBackgroundHandler().post(runnable);
        }
    }

    public static void postToBackground(final Runnable runnable) {
        getBackgroundHandler().post(runnable);
    }

    public static void postDelayedOnBackground(final Runnable runnable, final long delay) {
        getBackgroundHandler().postDelayed(runnable, delay);
    }

    public static Handler getBackgroundHandler() {
        synchronized (HandlerExecutor.class) {
            if (backgroundHandler == null) {
                HandlerThread handlerThread = new HandlerThread(unscrambleString("", (Process.getThreadPriority(0) + 20 >> 6) + 10, (byte)((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 100)).intern());
                handlerThread.start();
                backgroundHandler = new Handler(handlerThread.getLooper());
            }
            return backgroundHandler;
        }
    }

    private static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
    
    // Decodes a hidden string by substituting character pairs through the alphabet table.
    private static String unscrambleString(final String encoded, final int length, final byte offset) {
        char[] input = null;
        if (encoded != null) input = encoded.toCharArray();
        if (input == null || input.length < length) return "";

        synchronized (DigraphState.lock) {
            final char[] table = HandlerExecutor.alphabet;
            final char key = HandlerExecutor.key;
            final char[] output = new char[length];
            int count = length;
            if (count % 2 != 0) {
                --count;
                output[count] = (char)(input[count] - offset);
            }
            if (count > 1) {
                DigraphState.index = 0;
                while (DigraphState.index < count) {
                    DigraphState.charA = input[DigraphState.index];
                    DigraphState.charB = input[DigraphState.index + 1];
                    if (DigraphState.charA == DigraphState.charB) {
                        output[DigraphState.index] = (char)(DigraphState.charA - offset);
                        output[DigraphState.index + 1] = (char)(DigraphState.charB - offset);
                    }
                    else {
                        DigraphState.row1 = DigraphState.charA / key;
                        DigraphState.col1 = DigraphState.charA % key;
                        DigraphState.row2 = DigraphState.charB / key;
                        DigraphState.col2 = DigraphState.charB % key;
                        if (DigraphState.col1 == DigraphState.col2) {
                            DigraphState.row1 = (DigraphState.row1 + key - 1) % key;
                            DigraphState.row2 = (DigraphState.row2 + key - 1) % key;
                            final int firstIndex = DigraphState.row1 * key + DigraphState.col1;
                            final int secondIndex = DigraphState.row2 * key + DigraphState.col2;
                            output[DigraphState.index] = table[firstIndex];
                            output[DigraphState.index + 1] = table[secondIndex];
                        }
                        else if (DigraphState.row1 == DigraphState.row2) {
                            DigraphState.col1 = (DigraphState.col1 + key - 1) % key;
                            DigraphState.col2 = (DigraphState.col2 + key - 1) % key;
                            final int firstIndex = DigraphState.row1 * key + DigraphState.col1;
                            final int secondIndex = DigraphState.row2 * key + DigraphState.col2;
                            output[DigraphState.index] = table[firstIndex];
                            output[DigraphState.index + 1] = table[secondIndex];
                        }
                        else {
                            final int firstIndex = DigraphState.row1 * key + DigraphState.col2;
                            final int secondIndex = DigraphState.row2 * key + DigraphState.col1;
                            output[DigraphState.index] = table[firstIndex];
                            output[DigraphState.index + 1] = table[secondIndex];
                        }
                    }
                    DigraphState.index += 2;
                }
            }
            return new String(output);
        }
    }
}
