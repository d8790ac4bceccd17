/*
 * Opens the app-private SharedPreferences file named by SdkSettings' key, so every instance
 * reaches the same stored data.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own storage on the device. */
public final class StorageHelper {
    private final SharedPreferences preferences;

    public StorageHelper(Context context) {
        this.preferences = context.getSharedPreferences(new SdkSettings().getKey(), Context.MODE_PRIVATE);
    }
}
