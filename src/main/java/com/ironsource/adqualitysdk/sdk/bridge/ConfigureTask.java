package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class ConfigureTask extends Task {

    private Context context;
    private BaseBridge listener;
    private NetworkProvider config;
    private String placement;
    private EventSender manager;
    private Runnable onComplete;
    private String sessionId;
    private String packageName;

    ConfigureTask(EventSender manager, Context context, String placement, BaseBridge listener, String sessionId, String packageName, NetworkProvider config, Runnable onComplete) {
        this.manager = manager;
        this.context = context;
        this.placement = placement;
        this.listener = listener;
        this.sessionId = sessionId;
        this.packageName = packageName;
        this.config = config;
        this.onComplete = onComplete;
    }

    @Override
    public final void execute() {
        AdEntry adEntry = EventSender.createEntry(this.manager, this.context, this.placement, this.listener);
        EventSender.trackEntry(this.manager, this.context, this.sessionId, this.packageName, this.config, adEntry, true, this.listener, this.onComplete);
    }
}
