package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Interface for receiving notifications when a monitored element's visibility state changes.
 * <p>
 * Implementations of this interface can be passed to {@link LifecycleHandler} implementations
 * to receive notifications when relevant UI elements become visible or hidden.
 * </p>
 *
 */
public interface VisibilityListener {

    /**
     * Called when a relevant UI element becomes visible or active.
     */
    void onShown();

    /**
     * Called when a relevant UI element becomes hidden or inactive.
     */
    void onHidden();
}
