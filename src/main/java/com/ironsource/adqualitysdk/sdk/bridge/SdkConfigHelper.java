package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

/** Makes sure that the SDK's parts without a context of their own reach the app's: ApplicationHolder holds it. */
final class SdkConfigHelper {
    SdkConfigHelper(Context context) {
        // The call is made for its effect on ApplicationHolder; the helper keeps no field of its
        // own.
        ApplicationHolder.getInstance(context);
    }
}
