/*
 * The first call to getInstance builds one instance from its context's application context, and
 * later calls ignore their own context. Each intent is aimed at this app's package before it is
 * sent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the SDK's broadcasts to the app's own receivers only.
 */
public final class BroadcastDispatcher {
    private static BroadcastDispatcher instance;

    private final Context context;

    private BroadcastDispatcher(Context context) {
        this.context = context;
    }

    public static synchronized BroadcastDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastDispatcher(context.getApplicationContext());
        }
        return instance;
    }

    public final void sendBroadcast(Intent intent) {
        // setPackage changes the caller's own Intent object and returns it, so the intent keeps
        // the package after this call.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
