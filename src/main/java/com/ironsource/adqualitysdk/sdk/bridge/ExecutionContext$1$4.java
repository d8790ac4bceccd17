package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class ExecutionContext$1$4 extends Task {
    private Activity activity;
    private String name;
    private ExecutionContext$1 owner;

    ExecutionContext$1$4(ExecutionContext$1 owner, String name, Activity activity) {
        this.owner = owner;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public final void execute() throws Exception {
        ExecutionContext.dispatchEvent(this.owner.owner, this.name, false, false, Collections.singletonList(this.activity));
    }
}
