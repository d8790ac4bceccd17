package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ExecutionContext$10$4 extends Task {
    private String name;
    private ExecutionContext$10 owner;
    private List items;

    ExecutionContext$10$4(ExecutionContext$10 owner, String name, List list) {
        this.owner = owner;
        this.name = name;
        this.items = list;
    }

    @Override
    public final void execute() {
        ExecutionContext$10.sendEvent(this.owner, this.name, this.items);
    }
}
