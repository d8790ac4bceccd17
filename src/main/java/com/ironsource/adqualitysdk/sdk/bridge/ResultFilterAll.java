/*
 * This FieldFilter stores a query, request, context and argument list, and accepts a field when
 * the query's event filter accepts it with those values; ResultQuery.queryAll passes it to
 * ProxyFactory.create.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ResultFilterAll implements FieldFilter {

    private ProxyFactory query = null;
    private Request request = null;
    private ExecutionContext context = null;
    private List args = null;

    ResultFilterAll(ProxyFactory query, Request request, ExecutionContext context, List args) {
        this.query = query;
        this.request = request;
        this.context = context;
        this.args = args;
    }

    @Override
    public boolean test(FieldGetter field) {
        return query.getEventFilter().accepts(field, request, context, args);
    }
}
