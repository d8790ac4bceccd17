package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class BroadcastReflector {

    private static int billingVersion = 1;

    private static long notificationId = 618740444680817584L;
    private static int purchaseState;

    public static Object createInstance(Context context){
        int i = billingVersion + 85;
        purchaseState = i % 128;
        Object localBroadcastManager;
        try {
            localBroadcastManager = ReflectUtils.findMethod( loadClass(), decryptString( "", 18838 - TextUtils.lastIndexOf( "", '0', 0 ) ).intern(), Arrays.asList(context) )
                .invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException ignore) {
            return null;
        }
        int i3 = purchaseState + 39;
        billingVersion = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th3) {
                throw th3;
            }
        }

        return localBroadcastManager;
    }

    public static void registerReceiver(Object  localBroadcastManager, BroadcastReceiver broadcastReceiver,
                                        IntentFilter intentFilter) {
        int i2 = purchaseState + 73;
        billingVersion = i2 % 128;

        try {
            ReflectUtils.findMethod(localBroadcastManager, decryptString( "", 11311 - (ViewConfiguration.getPressedStateDuration() >> 16) ).intern(),
                    Arrays.asList(broadcastReceiver, intentFilter)).invoke(localBroadcastManager, broadcastReceiver, intentFilter);

        } catch (IllegalAccessException | InvocationTargetException ignore) {
            return;
        }
        int i3 = purchaseState + 81;
        billingVersion = i3 % 128;

        if (i3 % 2 != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;

        } catch (Throwable th2) {
            throw th2;
        }

    }

    public static void unregisterReceiver(Object  localBroadcastManager, BroadcastReceiver broadcastReceiver) {
        final int purchasePending = purchaseState + 41;
        billingVersion = purchasePending % 128;

        try {
            ReflectUtils.findMethod(localBroadcastManager,
                    decryptString( "", 18731 - (ViewConfiguration.getTapTimeout() >> 16) ).intern(),
                    Arrays.asList(broadcastReceiver)).invoke(localBroadcastManager, broadcastReceiver);
        } catch (IllegalAccessException | InvocationTargetException ignore) {
            return;
        }

        final int purchaseFailed = billingVersion + 109;
        purchaseState = purchaseFailed % 128;
        if (purchaseFailed % 2 != 0) {

            try {
                int i3 = 24 / 0;
            } catch (Throwable th2) {
                throw th2;
            }
        }

    }

    public static Class loadClass() {
        final int purchasing = billingVersion + 105;
        purchaseState = purchasing % 128;
        Class loadedClass = ReflectUtils
                .loadClass(decryptString( "", 44263 + View.MeasureSpec.getSize(0) ).intern(), false);
        final int purchaseStateUnknown = billingVersion + 43;
        purchaseState = purchaseStateUnknown % 128;

        return loadedClass;
    }

    private static String decryptString( String notificationToken, int seed )
    {
        char[] offset = ( char[ ] ) ( notificationToken != null ? notificationToken.toCharArray( ) : notificationToken );
        final Object lock = XorDecodeState.lock;
        Object lmao;
        synchronized ( lock )
        {
            XorDecodeState.key = seed;
            final char[] decode_buffer = new char[ offset.length ];
            XorDecodeState.index = 0;
            while ( XorDecodeState.index < offset.length )
            {
                decode_buffer[ XorDecodeState.index ] = ( char ) ( offset[ XorDecodeState.index ]
                        ^ XorDecodeState.index * XorDecodeState.key ^ notificationId );
                ++XorDecodeState.index;
            }
            lmao = new String( decode_buffer );
        }
        return (String) lmao;

    }
}
