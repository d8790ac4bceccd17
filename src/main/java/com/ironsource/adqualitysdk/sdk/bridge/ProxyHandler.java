package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands between an interface's caller and its implementation: each call is reported to the script as the
 * event {@code name} with the arguments (method name, argument list), then passed on to the implementation.
 */
public final class ProxyHandler implements InvocationHandler {
    private final String name;
    private final boolean now;
    private final ExecutionContext context;
    private final ExecutionContext.ScriptEventCallback mainThread;
    private Object target;

    /**
     * @param now whether the script hears of the call at once on the caller's thread, rather than after it
     *            on the main thread
     */
    public ProxyHandler(EventListenerBridge bridge, String name, boolean now, ExecutionContext context) {
        this.name = name;
        this.now = now;
        this.context = context;
        this.mainThread = new ExecutionContext.ScriptEventCallback(context);
    }

    /** A proxy of the interface that reports each call through the handler and passes it on to the target. */
    public static Object createProxy(Class type, Object target, ProxyHandler handler) {
        // The target is stored on the handler, so a handler serves one target; a second
        // createProxy with the same handler retargets the first proxy as well.
        handler.target = target;
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    /** Whether the object is a proxy made by {@link #createProxy}. */
    public static boolean isValid(Object object) {
        return object != null && Proxy.isProxyClass(object.getClass())
                && Proxy.getInvocationHandler(object) instanceof ProxyHandler;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Methods declared by Object (equals, hashCode, toString) are never reported to the
        // script.
        if (method.getDeclaringClass() != Object.class) {
            List<Object> items = Arrays.asList(method.getName(),
                    args == null ? new ArrayList<Object>() : new ArrayList<Object>(Arrays.asList(args)));
            if (this.now) {
                ExecutionContext.dispatchEvent(this.context, this.name, true, false, items);
            } else {
                this.mainThread.post(this.name, items);
            }
        }
        // Without a target, Object methods run on the handler itself. Other methods return their
        // type's default, so a primitive return never unboxes null.
        if (this.target == null) {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return defaultValue(method.getReturnType());
        }
        try {
            return method.invoke(this.target, args);
        } catch (InvocationTargetException e) {
            // The implementation's own exception is rethrown, not the reflective wrapper, so
            // callers see what the implementation threw.
            throw e.getCause();
        }
    }

    private static Object defaultValue(Class type) {
        // Defaults match Java's field defaults. Object types and void give null.
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return Boolean.FALSE;
        }
        if (type == char.class) {
            return Character.valueOf((char) 0);
        }
        if (type == long.class) {
            return Long.valueOf(0L);
        }
        if (type == double.class) {
            return Double.valueOf(0d);
        }
        if (type == float.class) {
            return Float.valueOf(0f);
        }
        if (type == short.class) {
            return Short.valueOf((short) 0);
        }
        if (type == byte.class) {
            return Byte.valueOf((byte) 0);
        }
        // Only int is left at this point.
        return Integer.valueOf(0);
    }
}
