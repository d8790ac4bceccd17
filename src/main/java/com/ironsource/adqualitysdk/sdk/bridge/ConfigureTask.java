/*
 * Defers the set-up of one ad placement until the task runs. The constructor only stores its
 * inputs. execute asks EventSender to build an AdEntry from the context, placement and bridge. It
 * then passes that entry, with the session id, package name, provider and completion callback, to
 * EventSender.trackEntry.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class ConfigureTask extends Task {

    private Context context;
    private BaseBridge bridge;
    private NetworkProvider provider;
    private String placement;
    private EventSender sender;
    private Runnable onComplete;
    private String sessionId;
    private String packageName;

    ConfigureTask(EventSender sender, Context context, String placement, BaseBridge bridge, String sessionId, String packageName, NetworkProvider provider, Runnable onComplete) {
        this.sender = sender;
        this.context = context;
        this.placement = placement;
        this.bridge = bridge;
        this.sessionId = sessionId;
        this.packageName = packageName;
        this.provider = provider;
        this.onComplete = onComplete;
    }

    @Override
    public final void execute() {
        AdEntry adEntry = EventSender.createEntry(this.sender, this.context, this.placement, this.bridge);
        // The entry built just above goes straight into trackEntry with the flag set to true, and
        // onComplete is forwarded as is, so the callback's handling is left to trackEntry.
        EventSender.trackEntry(this.sender, this.context, this.sessionId, this.packageName, this.provider, adEntry, true, this.bridge, this.onComplete);
    }
}
