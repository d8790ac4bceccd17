/*
 * Maps function names to native library methods and SDK-registered functions, in one concurrent
 * map. The constructor fills it by reflection. Calls come in by name through invoke or find, and
 * NativeFunction fills each method's parameters by type before invoking it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The native functions that scripts call by name: every public method of the function libraries, under
 * the method's own name. A method's parameters are filled by their types: the scope (Request), the
 * script (ExecutionContext) and the call's arguments (List).
 */
public final class FunctionRegistry implements CommandInvoker {
    /**
     * Concurrent, so register and find may run on different threads; a second put under an
     * existing name replaces the first.
     */
    private final Map<String, ScriptFunction> functions = new ConcurrentHashMap<String, ScriptFunction>();

    public FunctionRegistry() {
        Object[] libraries = {new AndroidFunctions(), new BridgeFunctions(), new ErrorReportFunction(),
                new EventListenerBridge(), new FieldLookup(), new JsonFunctions(), new ListMapping(),
                new MethodFinder(), new ReflectionCalls(), new ResultQuery(), new ScriptCommands(),
                new StringFunctions(), new TrackerFunctions(), new ViewFunctions()};
        for (Object library : libraries) {
            // getDeclaredMethods skips inherited methods. Overloads or same-named methods in two
            // libraries keep one entry: the later library in the array wins, and among one class's
            // overloads the winner follows reflection order, which Java leaves unspecified.
            for (Method method : library.getClass().getDeclaredMethods()) {
                if (Modifier.isPublic(method.getModifiers())) {
                    this.functions.put(method.getName(), new NativeFunction(library, method));
                }
            }
        }
    }

    /** Adds a native function under the name (the SDK's own, beside the libraries'). */
    public final void register(String name, ScriptFunction function) {
        // Replaces any library function already under this name.
        this.functions.put(name, function);
    }

    /** The function of the name, or null. */
    public final ScriptFunction find(String name) {
        return this.functions.get(name);
    }

    @Override
    public final Object invoke(ExecutionContext executionContext, String name, List<Object> arguments, Request request) {
        ScriptFunction function = find(name);
        if (function == null) {
            throw new IllegalArgumentException("no method or function " + name);
        }
        // Only the value of the Result reaches the caller.
        return function.call(request, executionContext, arguments).getValue();
    }

    /** One library method as a script function. */
    static final class NativeFunction implements ScriptFunction {
        private final Object library;
        private final Method method;

        NativeFunction(Object library, Method method) {
            this.library = library;
            this.method = method;
        }

        @Override
        public final Result call(Request request, ExecutionContext executionContext, List<Object> args) {
            Class<?>[] types = this.method.getParameterTypes();
            Object[] values = new Object[types.length];
            // A parameter typed Request gets the scope and one typed ExecutionContext gets the
            // script. Any other parameter gets the argument list, so a method with two such
            // parameters receives the same list twice.
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Request.class) {
                    values[i] = request;
                } else if (types[i] == ExecutionContext.class) {
                    values[i] = executionContext;
                } else {
                    // Any list that is not an ArrayList is copied into one, so a method declared
                    // with an ArrayList parameter can take it.
                    values[i] = args instanceof ArrayList ? args : new ArrayList<Object>(args);
                }
            }
            try {
                // A void method or a null return gives a Result holding null.
                return new Result(this.method.invoke(this.library, values));
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // The method's own exception is rethrown as is when it is unchecked. A checked
                // exception or an Error is wrapped in a RuntimeException.
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public final String getDescription() {
            return this.method.getName();
        }
    }
}
