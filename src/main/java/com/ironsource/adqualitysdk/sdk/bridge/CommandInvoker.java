/*
 * Contract for running a named command against an execution context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface CommandInvoker {
    Object invoke(ExecutionContext executionContext, String name, List<Object> arguments, Request request);
}
