package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loads the SDK's own connector (its provider's bridge) as EventSender.setIsReady loads the networks' (ConfigureTask,
 * then TrackingTask); the callback that waited for it runs once it is loaded.
 */
final class ProviderNameCallbackTask extends Task {
    private final LowercaseProviderTask owner;
    private final String name;
    private final String tag;
    private final NetworkProvider provider;

    ProviderNameCallbackTask(LowercaseProviderTask owner, String name, String tag, NetworkProvider provider) {
        this.owner = owner;
        this.name = name;
        this.tag = tag;
        this.provider = provider;
    }

    @Override
    public void execute() {
        Logger.logDebug(tag, "loading connector: " + name);
        // The bridge is created on the current thread. Configuring it runs on the background
        // handler, which then calls owner.callback.
        HandlerExecutor.postToBackground(new ConfigureTask(owner.sender, owner.context, name, provider.createBridge(), name,
                provider.getPackageName(), provider, owner.callback));
    }
}
