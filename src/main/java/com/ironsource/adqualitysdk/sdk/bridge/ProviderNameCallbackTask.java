package com.ironsource.adqualitysdk.sdk.bridge;

/** Records a loaded connector's provider, then runs the callback that waited for it. */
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
        EventSender.access$6200(owner.this$0).add(provider);
        Logger.logDebug(tag, "connector loaded: " + name);
        if (owner.callback != null) {
            owner.callback.run();
        }
    }
}
