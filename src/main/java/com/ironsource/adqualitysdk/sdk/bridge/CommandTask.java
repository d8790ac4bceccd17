package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class CommandTask extends Task {
    private List params;
    private ScriptFunction handler;
    private Request request;
    private ExecutionContext session;

    CommandTask(List params, ScriptFunction handler, Request request, ExecutionContext session) {
        this.params = params;
        this.handler = handler;
        this.request = request;
        this.session = session;
    }

    @Override
    public final void execute() {
        this.params.add(0, this);
        this.handler.call(this.request, this.session, this.params);
        this.params.remove(0);
    }
}
