package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * 로직을 실행 할 수 있습니다.
 */
public abstract class Rule {

    /**
     * Executes the rule and returns the result.
     *
     * @param context a current managed scope.
     * @param evl execution context.
     * @return execution result
     */
    public abstract Result execute(Request context,
                                          ExecutionContext evl);
}
