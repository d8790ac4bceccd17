package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

/**
 * Reaches a broadcast manager class at runtime through ReflectUtils, then calls its static factory
 * and its instance register and unregister methods. createInstance must run first, because its
 * result is the receiver object the other two methods take. Every class and method name comes from
 * decryptString and a numeric seed. Caught reflection failures are swallowed: createInstance
 * yields null and the other methods just return.
 */
public final class BroadcastReflector {

    private static int flowState = 1;

    /**
     * XORed into every character decryptString produces; only the low 16 bits survive the cast to
     * char.
     */
    private static long decryptKey = 618740444680817584L;
    private static int flowCounter;

    /**
     * Invokes a static method (null receiver) found by decoded name and a single Context argument;
     * check for null before passing the result to registerReceiver.
     */
    public static Object createInstance(Context context){
        int i = flowState + 85;
        flowCounter = i % 128;
        Object localBroadcastManager;
        try {
            // lastIndexOf on an empty text returns -1, so the seed is the constant 18839.
            localBroadcastManager = ReflectUtils.findMethod( loadClass(), decryptString( "", 18838 - TextUtils.lastIndexOf( "", '0', 0 ) ).intern(), Arrays.asList(context) )
                .invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException ignore) {
            return null;
        }
        int i3 = flowCounter + 39;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        return localBroadcastManager;
    }

    /**
     * Finds a method on the manager instance accepting the receiver and filter, then invokes it
     * with both.
     */
    public static void registerReceiver(Object  localBroadcastManager, BroadcastReceiver broadcastReceiver,
                                        IntentFilter intentFilter) {
        int i2 = flowCounter + 73;
        flowState = i2 % 128;

        try {
            // Shifting the pressed-state duration right by 16 yields 0 for any value under 65536
            // ms, keeping the seed at 11311.
            ReflectUtils.findMethod(localBroadcastManager, decryptString( "", 11311 - (ViewConfiguration.getPressedStateDuration() >> 16) ).intern(),
                    Arrays.asList(broadcastReceiver, intentFilter)).invoke(localBroadcastManager, broadcastReceiver, intentFilter);

        } catch (IllegalAccessException | InvocationTargetException ignore) {
            return;
        }
        int i3 = flowCounter + 81;
        flowState = i3 % 128;

        if (i3 % 2 != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;

        } catch (Throwable thrown) {
            throw thrown;
        }

    }

    /**
     * Same pattern as registerReceiver, with only the receiver passed.
     */
    public static void unregisterReceiver(Object  localBroadcastManager, BroadcastReceiver broadcastReceiver) {
        final int i = flowCounter + 41;
        flowState = i % 128;

        try {
            ReflectUtils.findMethod(localBroadcastManager,
                    decryptString( "", 18731 - (ViewConfiguration.getTapTimeout() >> 16) ).intern(),
                    Arrays.asList(broadcastReceiver)).invoke(localBroadcastManager, broadcastReceiver);
        } catch (IllegalAccessException | InvocationTargetException ignore) {
            return;
        }

        final int i2 = flowState + 109;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {

            try {
                int i3 = 24 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

    }

    /**
     * Called on every createInstance; nothing is cached, so each call repeats the decode and the
     * lookup.
     */
    public static Class loadClass() {
        final int i = flowState + 105;
        flowCounter = i % 128;
        Class loadedClass = ReflectUtils
                .loadClass(decryptString( "", 44263 + View.MeasureSpec.getSize(0) ).intern(), false);
        final int i2 = flowState + 43;
        flowCounter = i2 % 128;

        return loadedClass;
    }

    /**
     * Each char at index i becomes chars[i] ^ (i * seed) ^ decryptKey, cut to 16 bits; at i = 0
     * the seed drops out. The index and key are static XorDecodeState fields, so the loop holds
     * XorDecodeState.lock to stop concurrent decodes from overwriting each other's state.
     */
    private static String decryptString( String encoded, int seed )
    {
        char[] chars = encoded != null ? encoded.toCharArray( ) : null;
        final Object lock = XorDecodeState.lock;
        String result;
        synchronized ( lock )
        {
            XorDecodeState.key = seed;
            final char[] decoded = new char[ chars.length ];
            XorDecodeState.index = 0;
            while ( XorDecodeState.index < chars.length )
            {
                decoded[ XorDecodeState.index ] = ( char ) ( chars[ XorDecodeState.index ]
                        ^ XorDecodeState.index * XorDecodeState.key ^ decryptKey );
                ++XorDecodeState.index;
            }
            result = new String( decoded );
        }
        return result;

    }
}
