package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A statement of the script language, run in a scope.
 */
public abstract class Rule {

    /**
     * Executes the rule and returns the result.
     *
     * @param scope the current scope.
     * @param executionContext the script that runs.
     * @return execution result
     */
    public abstract Result execute(Request scope,
                                          ExecutionContext executionContext);
}
