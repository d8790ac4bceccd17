package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Base of the listeners that the SDK puts in place of an app's own listener: it keeps the app's listener
 * so that the wrapper can call it after the SDK's callback.
 *
 * @param <L> type of the wrapped listener
 */
public abstract class ListenerWrapper<L> {
    private final L delegate;

    protected ListenerWrapper(L delegate) {
        this.delegate = delegate;
    }

    /**
     * The app's listener as it was passed in; nothing here checks it for null.
     */
    public final L getDelegate() {
        return delegate;
    }
}
