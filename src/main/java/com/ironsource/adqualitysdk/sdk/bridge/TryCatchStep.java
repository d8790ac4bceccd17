package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Step that runs a body and, if it throws, a handler block.
 */
public final class TryCatchStep extends Rule {

    /**
     * 시도 부분식 블록.
     */
    private ChainedHandler body;

    /**
     * 예외 발생 시 실행할 블록.
     */
    private ChainedHandler handler;

    /**
     * 예외를 바인딩할 식별자.
     */
    private Identifier errorSource;

    /**
     * 파라미터 설정자.
     *
     * @param b {@link #body}
     * @param h {@link #handler}
     * @param e {@link #errorSource}
     */
    public TryCatchStep(final ChainedHandler b,
                        final ChainedHandler h,
                        final Identifier e) {
        this.body = b;
        this.handler = h;
        this.errorSource = e;
    }

    /**
     * Executes the try block in a new context and only executes the catch block
     * if it throws. The catch block runs in a context where the identifier,
     * if any, is bound to the thrown exception.
     *
     * @param ctx 현재 context
     * @param evl execution context
     * @return 실행된 블록의 결과 또는 빈 결과.
     */
    @Override
    public final Result execute(final Request ctx,
                                           final ExecutionContext evl) {
        // Only a throw from the body leads to the handler; a normal return, including an empty
        // one, skips it.
        try {
            if (body != null) {
                // The body gets a child context so names it declares do not leak into the caller's
                // scope.
                return body.execute(new Request(ctx), evl);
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
                return handler.execute(new Request(params, ctx), evl);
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

        TryCatchStep tc = (TryCatchStep) obj;
        if (body != null ? !body.equals(tc.body)
            : tc.body != null) {
            return false;
        }
        if (handler != null ? !handler.equals(tc.handler)
            : tc.handler != null) {
            return false;
        }
        return errorSource != null ? errorSource.equals(tc.errorSource)
            : tc.errorSource == null;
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
