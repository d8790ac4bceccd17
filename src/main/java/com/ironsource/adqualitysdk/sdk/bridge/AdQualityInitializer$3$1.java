package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** The native function that AdQualityInitializer$3 adds to the scripts' registry: it gives the flag that $3 was made with. */
final class AdQualityInitializer$3$1
implements ScriptFunction {
    private final AdQualityInitializer$3 owner;

    AdQualityInitializer$3$1(AdQualityInitializer$3 owner) {
        this.owner = owner;
    }

    @Override
    public final Result call(Request request, ExecutionContext executionContext, List<Object> args) {
        return new Result(owner.flag);
    }

    @Override
    public final String getDescription() {
        return owner.label;
    }
}
