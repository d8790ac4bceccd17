package com.ironsource.adqualitysdk.sdk.bridge;

/** A wrapper that a bridge plants in a network's SDK so that the calls it sees are reported. */
public interface Tracked {
    /** The object that the network's SDK uses in place of the one it wrapped. */
    Object getTarget();
}
