package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface BridgeHandler {
    Object dispatch(String str, List<Object> list, CallContext callContext);
}
