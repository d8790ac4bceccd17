package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ExecutionContext$4 implements CallContext {
    final ExecutionContext owner;

    ExecutionContext$4(ExecutionContext executionContext) {
        this.owner = executionContext;
    }

    @Override
    public final void invoke(String name, List<Object> items) {
        ExecutionContext.dispatchEvent(this.owner, name, true, false, items);
        ExecutionContext.postTask(this.owner, new ExecutionContext$4$2(this, name, false, items), false);
        ExecutionContext.postTask(this.owner, new ExecutionContext$4$2(this, name, true, items), true);
    }
}
