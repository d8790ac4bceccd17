/*
 * Turns script arguments into Tasks and hands them to HandlerExecutor for running immediately or
 * after a delay. createCommand either returns a Task given at index 0 or wraps the ScriptFunction
 * at index 0 and a call-argument list in a CommandTask. The six dispatch methods differ only in
 * which HandlerExecutor method receives that task: runOnMainThread, postToMainThread,
 * postDelayedOnMain, runOnBackground, postToBackground or postDelayedOnBackground, and each
 * returns null. readDelay supplies the millisecond delay for the two delayed variants. When
 * building a task fails, the error is logged and the null task is still handed on to the executor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class ScriptCommands extends ArgumentReader {
    private static int flowIndex;
    private static int flowState = 1;
    private static char[] symbols = {};

    /**
     * The call list comes from index 2 when there are more than two arguments, else from index 1.
     * For example, [fn, 500, [a, b]] calls fn with [a, b] and [fn, [a]] calls it with [a].
     * getListArgument gives an empty list when that slot is missing or holds no list, so [fn] and
     * [fn, 500] run fn with no arguments.
     */
    public final Task createCommand(ExecutionContext context, List<Object> args, Request request) {
        Task task;
        try {
            // A ready Task is returned as it is, without wrapping; a null at index 0 also passes
            // this check and yields a null task.
            if ((isArgumentInstance(args, 0, Task.class) ? 66 : 31) == 66) {
                return getArgument(args, 0, Task.class);
            }
            // A value at index 0 that is neither a Task nor a ScriptFunction makes getArgument
            // throw ClassCastException, which the catch below logs.
            ScriptFunction function = getArgument(args, 0, ScriptFunction.class);
            List<Object> arguments;
            if (args.size() > 2) {
                int i = flowIndex + 123;
                flowState = i % 128;
                arguments = getListArgument(args, 2);
            } else {
                arguments = getListArgument(args, 1);
            }
            task = new CommandTask(arguments, function, request, context);
        } catch (Exception e) {
            // Any exception, including args.get(0) failing on an empty list, is logged under the
            // context's tag and turns into a null result.
            Logger.logError(context.getTag(),
                    decodeString(false,
                    "",
                    new int[]{}).intern(), e);
            return null;
        }
        int i = flowIndex + 65;
        flowState = i % 128;
        if (i % 2 == 0) {
            int i2 = 38 / 0;
        }
        return task;
    }

    public final Object dispatchOne(ExecutionContext context, List<Object> args, Request request) {
        int i = flowIndex + 27;
        flowState = i % 128;
        HandlerExecutor.runOnMainThread(createCommand(context, args, request));
        int i2 = flowState + 81;
        flowIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((ScriptCommands) null).baseHashCode();
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    public final Object dispatchTwo(ExecutionContext context, List<Object> args, Request request) {
        int i = flowState + 13;
        flowIndex = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            HandlerExecutor.postToMainThread(createCommand(context, args, request));
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            HandlerExecutor.postToMainThread(createCommand(context, args, request));
        }
        int i1 = flowState + 107;
        flowIndex = i1 % 128;
        return null;
    }

    public final Object dispatchWithArgs(ExecutionContext context, List<Object> args, Request request) {
        int i = flowIndex + 41;
        flowState = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            // The delay is read from the same args list, so one of index 1 and index 2 serves as
            // the delay while the other can hold the call list.
            HandlerExecutor.postDelayedOnMain(createCommand(context, args, request), readDelay(args));
            try {
                ((ScriptCommands) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            HandlerExecutor.postDelayedOnMain(createCommand(context, args, request), readDelay(args));
        }
        int i1 = flowIndex + 1;
        flowState = i1 % 128;
        if ((i1 % 2 == 0 ? 31 : 26) != 26) {
            try {
                int i2 = 22 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    public final Object dispatchSingle(ExecutionContext context, List<Object> args, Request request) {
        int i = flowIndex + 21;
        flowState = i % 128;
        HandlerExecutor.runOnBackground(createCommand(context, args, request));
        int i2 = flowState + 115;
        flowIndex = i2 % 128;
        return null;
    }

    public final Object dispatchThree(ExecutionContext context, List<Object> args, Request request) {
        int i = flowState + 107;
        flowIndex = i % 128;
        if ((i % 2 != 0 ? 33 : 26) != 33) {
            HandlerExecutor.postToBackground(createCommand(context, args, request));
        } else {
            HandlerExecutor.postToBackground(createCommand(context, args, request));
            try {
                ((ScriptCommands) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = flowState + 23;
        flowIndex = i1 % 128;
        if ((i1 % 2 != 0 ? 17 : 87) != 17) {
            return null;
        }
        try {
            ((ScriptCommands) null).baseHashCode();
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final Object dispatchArgs(ExecutionContext context, List<Object> args, Request request) {
        int i = flowIndex + 13;
        flowState = i % 128;
        // A bad delay argument throws here rather than being logged, because readDelay runs
        // outside createCommand's catch.
        HandlerExecutor.postDelayedOnBackground(createCommand(context, args, request), readDelay(args));
        int i2 = flowState + 47;
        flowIndex = i2 % 128;
        return null;
    }

    /**
     * Takes the delay from index 1 when it passes the Integer check, otherwise from index 2 when
     * present, otherwise 0. For [fn, 250] the result is 250; for [fn, [a], 250] index 1 is a list,
     * so index 2 gives 250; for [fn] it is 0.
     */
    private static long readDelay(List<Object> args) {
        long delayMs = 0L;
        if ((args.size() > 1 ? 26 : 45) == 26) {
            int i = flowIndex + 123;
            flowState = i % 128;
            if ((isArgumentInstance(args, 1, Integer.class) ? 20 : 33) != 33) {
                int i2 = flowIndex + 63;
                flowState = i2 % 128;
                // A null at index 1 passes the instance check, so intValue then throws
                // NullPointerException.
                delayMs = getArgument(args, 1, Integer.class).intValue();
                int i4 = flowIndex + 59;
                flowState = i4 % 128;
                return delayMs;
            }
        }
        // Index 2 must hold an Integer here; any other type throws ClassCastException out of the
        // dispatch method.
        if (args.size() > 2) {
            int i = flowState + 17;
            flowIndex = i % 128;
            delayMs = getArgument(args, 2, Integer.class).intValue();
        }
        int i = flowIndex + 59;
        flowState = i % 128;
        return delayMs;
    }

    // Rebuilds a string from a slice of the symbol table: bit expansion, rotation, optional reversal and shift.
    private static String decodeString(boolean reverse, String text, int[] arr) {
        if (arr.length == 0) return "";
        try {
            byte[] data = text != null ? text.getBytes("") : null;
            String result;
            synchronized (ArrayDecodeState.lock) {
                // arr must hold at least four entries: the start offset into symbols, the char
                // count, the amount to subtract, and the left-rotation count.
                int offset = arr[0];
                int length = arr[1];
                int shift = arr[2];
                int rotation = arr[3];
                char[] source = symbols;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                // Each text byte decides whether 1 is added to the doubled char before the
                // previous output char is subtracted, so every char depends on the one before it;
                // text needs at least length bytes.
                if (data != null) {
                    char[] expanded = new char[length];
                    ArrayDecodeState.index = 0;
                    char previous = '\0';
                    while (ArrayDecodeState.index < length) {
                        if (data[ArrayDecodeState.index] == 1) {
                            expanded[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) + 1 - previous);
                        } else {
                            expanded[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) - previous);
                        }
                        previous = expanded[ArrayDecodeState.index];
                        ArrayDecodeState.index++;
                    }
                    chars = expanded;
                }
                // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes
                // cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                // Reversal runs after the rotation, so with the example above the result would be
                // baedc.
                if (reverse) {
                    char[] reversed = new char[length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        reversed[ArrayDecodeState.index] = chars[length - ArrayDecodeState.index - 1];
                        ArrayDecodeState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts shift from each char, so with shift 3 a 'd' becomes 'a'.
                if (shift > 0) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        chars[ArrayDecodeState.index] = (char) (chars[ArrayDecodeState.index] - arr[2]);
                        ArrayDecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws the given Throwable without declaring it: the cast to T is erased, so the compiler
     * accepts checked exceptions, and the RuntimeException return type only lets callers write
     * throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity-based hashCode.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
