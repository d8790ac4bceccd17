package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ResultFilterFirst implements FieldFilter {

    private ProxyFactory query = null;
    private Request dataSource = null;
    private ExecutionContext context = null;
    private List args = null;

    ResultFilterFirst(ProxyFactory query, Request dataSource, ExecutionContext context, List args) {
        this.query = query;
        this.dataSource = dataSource;
        this.context = context;
        this.args = args;
    }

    @Override
    public boolean test(FieldGetter field) {
        return query.getRegistry().accepts(field, dataSource, context, args);
    }
}
