/*
 * Declares a single callback that takes a call name, its argument list and a context, and returns
 * an object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface BridgeHandler {
    Object dispatch(String name, List<Object> args, CallContext context);
}
