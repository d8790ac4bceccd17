package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Step that runs a body and, if it throws, a handler block.
 */
public final class TryCatchStep extends Rule {

    /**
     * The block that is tried.
     */
    private ChainedHandler body;

    /**
     * The block run when the tried one throws.
     */
    private ChainedHandler handler;

    /**
     * The identifier that the exception is bound to.
     */
    private Identifier errorSource;

    /**
     * Creates the step.
     *
     * @param body {@link #body}
     * @param handler {@link #handler}
     * @param errorSource {@link #errorSource}
     */
    public TryCatchStep(final ChainedHandler body,
                        final ChainedHandler handler,
                        final Identifier errorSource) {
        this.body = body;
        this.handler = handler;
        this.errorSource = errorSource;
    }

    /**
     * Executes the try block in a new context and only executes the catch block
     * if it throws. The catch block runs in a context where the identifier,
     * if any, is bound to the thrown exception.
     *
     * @param scope the current scope
     * @param executionContext execution context
     * @return the result of the block that ran, or an empty result.
     */
    @Override
    public final Result execute(final Request scope,
                                           final ExecutionContext executionContext) {
        // Only a throw from the body leads to the handler; a normal return, including an empty
        // one, skips it.
        try {
            if (body != null) {
                // The body gets a child context so names it declares do not leak into the caller's
                // scope.
                return body.execute(new Request(scope), executionContext);
            }
        } catch (Throwable err) {
            // Without a handler the exception is swallowed and an empty result is returned.
            if (handler != null) {
                Map<String, Object> params = new HashMap<>();
                // The error is bound only when an identifier was given; otherwise the handler runs
                // with an empty parameter map.
                if (errorSource != null) {
                    String key = StringInterner.intern(errorSource.getName());
                    params.put(key, err);
                }
                // The handler's context is a child of the caller's, holding the bound error, so it
                // still sees outer names.
                return handler.execute(new Request(params, scope), executionContext);
            }
        }
        return new Result(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        TryCatchStep other = (TryCatchStep) obj;
        if (body != null ? !body.equals(other.body)
            : other.body != null) {
            return false;
        }
        if (handler != null ? !handler.equals(other.handler)
            : other.handler != null) {
            return false;
        }
        return errorSource != null ? errorSource.equals(other.errorSource)
            : other.errorSource == null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        // Combines the three fields with factor 31, null fields counting as 0, consistent with
        // equals.
        int result = body != null ? body.hashCode() : 0;
        result = 31 * result + (handler != null ? handler.hashCode() : 0);
        result = 31 * result + (errorSource != null ? errorSource.hashCode() : 0);
        return result;
    }
}
