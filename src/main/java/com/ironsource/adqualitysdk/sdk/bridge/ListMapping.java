/*
 * These methods run a script callback over each element of a list. mapEach collects the callback
 * results, and filterList keeps the elements whose result is truthy. An optional third argument
 * that is an ExecutionContext replaces the caller's context, and a following list supplies extra
 * callback arguments. A third argument of any other kind is itself that extra list. The current
 * element is put at position 0 of the extra arguments before each call and taken out afterwards,
 * so the callback always receives it first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes helper methods to work with arrays / lists.
 */
public final class ListMapping extends ArgumentReader {

    /**
     * Key used by decryptString.
     */
    private static long keyH = 6723722077086265499L;

    /**
     * For each value in list call user callback.
     *
     * <br><br>
     * Returns:
     * <ul>
     * <li>list of values returned from the user callback, or the
     * original list if an error occurred</li>
     * </ul>
     */
    public Object mapEach(ExecutionContext context, List<Object> args) {
        // The list is read before the try so the catch path can still return it unchanged.
        List list = getArgument(args, 0, List.class);
        try {
            ScriptFunction callback = getArgument(args, 1, ScriptFunction.class);
            ExecutionContext callContext;
            List callArguments = new ArrayList();

            if (args.size() > 2) {
                // For example, (list, fn, [a, b]) calls fn(x, a, b) for each element x with the
                // caller's context. (list, fn, ctx, [a]) calls fn(x, a) with ctx.
                if (!isArgumentInstance(args, 2, ExecutionContext.class)) {
                    callArguments = getListArgument(args, 2);
                    callContext = context;
                } else {
                    callContext = getArgument(args, 2, ExecutionContext.class);
                    if (args.size() > 3) {
                        callArguments = getListArgument(args, 3);
                    }
                }
            } else {
                callContext = context;
            }
            List returnValues = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                Object value = list.get(i);
                // When an extra-argument list was passed in, that same list is changed in place
                // during the loop. Removing index 0 after each call restores it to its original
                // contents.
                callArguments.add(0, value);
                // The callback's value is stored as returned, nulls included, so the output has
                // one entry per input element.
                returnValues.add(callback.call(callContext.getRequest(), callContext, callArguments).getValue());
                callArguments.remove(0);
            }
            return returnValues;
        } catch (Exception exp) {
            // The exception is logged under the caller's tag and not rethrown. Any partial results
            // are dropped, and the original list is returned.
            Logger.log(context.getTag(), decryptString("", 28669 + Color.red(0)).intern(), exp);
        }
        return list;
    }

    /**
     * Runs mapEach only for the callback's side effects. The result, or the original list after an
     * error, is thrown away, and the method always returns null.
     */
    public Object runMap(ExecutionContext context, List<Object> args) {
        mapEach(context, args);
        return null;
    }

    /**
     * Filter list by user callback.
     *
     * <br><br>
     * Returns:
     * <ul>
     * <li>list with values which the user callback wants to keep</li>
     * </ul>
     */
    public Object filterList(ExecutionContext context, List<Object> args) {
        List list = getArgument(args, 0, List.class);
        try {
            ScriptFunction callback = getArgument(args, 1, ScriptFunction.class);
            ExecutionContext callContext;
            List callArguments = new ArrayList();

            if (args.size() > 2) {
                if (!isArgumentInstance(args, 2, ExecutionContext.class)) {
                    callArguments = getListArgument(args, 2);
                    callContext = context;
                } else {
                    callContext = getArgument(args, 2, ExecutionContext.class);
                    if (args.size() > 3) {
                        callArguments = getListArgument(args, 3);
                    }
                }
            } else {
                callContext = context;
            }
            List returnValues = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                Object value = list.get(i);
                callArguments.add(0, value);
                // Only the truthiness of the callback result is used. The element from the source
                // list is what gets kept, not the callback's value.
                boolean keepValue = callback.call(callContext.getRequest(), callContext, callArguments).isTruthy();
                if (keepValue) {
                    returnValues.add(list.get(i));
                }
                callArguments.remove(0);
            }
            return returnValues;
        } catch (Exception exp) {
            Logger.log(context.getTag(), decryptString("", 27509 + (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), exp);
        }
        return list;
    }

    // Decodes a hidden string literal by XOR-ing each char with its position and the key.
    private static String decryptString(String encrypted, int key) {
    // The lock on CipherState.lock is needed because index and key are shared static fields of
    // CipherState. Each XOR result is cast to char, which keeps only the low 16 bits of the long
    // expression.
    char[] input = (encrypted != null ) ? encrypted.toCharArray():null;
    synchronized (CipherState.lock){
    CipherState.key = key;
    char[] output = new char[input.length];
    CipherState.index = 0;
    while(CipherState.index < input.length){
    output [CipherState.index] = ((char) (input[CipherState.index] ^ (CipherState.index * CipherState.key) ^ keyH ))  ;
    CipherState.index += 1;
    }
    return new String (output);
    }
    }

}
