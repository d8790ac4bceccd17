package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ExecutionContext$4$2 extends Task {
    private boolean flag;
    private String name;
    private ExecutionContext$4 owner;
    private List items;

    ExecutionContext$4$2(ExecutionContext$4 owner, String name, boolean flag, List list) {
        this.owner = owner;
        this.name = name;
        this.flag = flag;
        this.items = list;
    }

    @Override
    public final void execute() {
        ExecutionContext.dispatchEvent(this.owner.owner, this.name, false, this.flag, this.items);
    }
}
