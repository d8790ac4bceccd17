package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Called on every frame by {@link FrameDispatcher} while it runs.
 */
public interface TreeChangeCallback {

    /**
     * Runs on every frame, so it should return quickly and not block.
     */
    void onTreeChanged();
}
