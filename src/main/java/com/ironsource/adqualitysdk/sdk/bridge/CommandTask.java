/*
 * Holds a script function call, with its arguments, request and context, as a Task to run later.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class CommandTask extends Task {
    private List arguments;
    private ScriptFunction function;
    private Request scope;
    private ExecutionContext executionContext;

    CommandTask(List arguments, ScriptFunction function, Request scope, ExecutionContext executionContext) {
        this.arguments = arguments;
        this.function = function;
        this.scope = scope;
        this.executionContext = executionContext;
    }

    @Override
    public final void execute() {
        // The task puts itself first in the argument list for the call and removes it afterwards;
        // if call throws, the task stays in the list.
        this.arguments.add(0, this);
        this.function.call(this.scope, this.executionContext, this.arguments);
        this.arguments.remove(0);
    }
}
