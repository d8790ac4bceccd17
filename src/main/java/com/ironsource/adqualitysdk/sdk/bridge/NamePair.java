package com.ironsource.adqualitysdk.sdk.bridge;

/** A pair of names that a network provider gives (NetworkProvider.getCredentials()). */
public final class NamePair {
    /**
     * Package-private fields, read directly within the package, with no getters.
     */
    final String first;
    final String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
