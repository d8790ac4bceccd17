package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

/** Holds the host app's context for the SDK's parts that have none of their own. */
public final class ApplicationHolder {
    private static ApplicationHolder instance;
    private final Context context;

    private ApplicationHolder(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context wins, and later calls get the same holder whatever they pass. The
     * application context is kept where one exists, so an Activity is not retained.
     */
    public static synchronized ApplicationHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ApplicationHolder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Null until getInstance has run once.
     */
    public static synchronized Context getContext() {
        return instance != null ? instance.context : null;
    }

    /** Nothing more to set up: the context is held from getInstance on. */
    public void start() {
    }
}
