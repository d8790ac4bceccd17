/*
 * Sets up the default network provider. It creates the provider, takes the registry tag and
 * lower-cases it, then records that lower-cased name once with the sender's clock source. Next it
 * posts a ProviderNameCallbackTask to a background thread carrying the lower-cased name, the
 * original tag and the provider. The stored context and callback are not used by execute itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class LowercaseProviderTask extends Task {

    final EventSender sender;

    final Context context;
    final Runnable callback;

    LowercaseProviderTask(EventSender eventSender, Context context, Runnable callback) {
        this.sender = eventSender;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        final NetworkProvider provider = ProviderRegistry.createDefault();
        final String tag = ProviderRegistry.getTag();
        // toLowerCase() with no argument uses the default locale, so the name given to trackOnce
        // can vary with device locale, while the callback task still receives the original tag
        // too.
        final String providerName = tag.toLowerCase();
        EventSender.getClockSource(this.sender).trackOnce(providerName);
        HandlerExecutor.postToBackground(new ProviderNameCallbackTask(this, providerName, tag, provider));
    }

}
