package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ExtendedSession$4$3
extends Task {
    private ExtendedSession$4 owner;
    private List views;

    ExtendedSession$4$3(ExtendedSession$4 owner, List views) {
        super();
        this.owner = owner;
        this.views = views;
    }

    @Override
    public final void execute() {
        ExtendedSession.processViews(owner.this$0, views);
    }
}
