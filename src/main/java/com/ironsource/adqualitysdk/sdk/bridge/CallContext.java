package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** Where the bridges and the handlers that scripts call report an event by name. */
public interface CallContext {
    /**
     * items is positional: trackCall, for one, puts the tracked object first.
     */
    void invoke(String name, List<Object> items);
}
