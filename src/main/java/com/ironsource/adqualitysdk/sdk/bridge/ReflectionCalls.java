/*
 * These static helpers expose reflection to callers that pass positional argument lists.
 * invokeMethod builds an instance through ReflectUtils, either from the arguments alone or with an
 * explicit list of constructor parameter types. When construction fails, the class name, arguments
 * and any parameter types are logged, and the method returns null. The remaining helpers turn a
 * number into a char, give the array class for a component type, and check whether a method can be
 * found.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Exposes Java reflection methods.
 */
public final class ReflectionCalls extends ArgumentReader {

    /**
     * Create an instance of the given class.
     *
     * <p>
     * Java reflection. The constructor arguments are passed as a list; an optional list of
     * parameter types selects the constructor explicitly.
     */
    public static Object invokeMethod(ExecutionContext context, List<Object> args) {
        // Argument 0 is the class to build. Argument 1 is an optional list of constructor
        // arguments, defaulting to an empty list. Argument 2 is an optional list of parameter
        // types.
        final Class type = getArgument(args, 0, Class.class);
        List arguments = new ArrayList();
        if (args.size() > 1) {
            arguments = getArgument(args, 1, List.class);
        }
        List parameterTypes = (args.size() > 2) ? getArgument(args, 2, List.class) : null;
        final boolean withParameterTypes = parameterTypes != null;
        try {
            // Given types are copied into a Class[] so that newInstance can pick the constructor
            // by exact signature. A non-Class entry makes toArray throw ArrayStoreException, which
            // the catch logs before returning null.
            if (withParameterTypes) {
                Class[] types = new Class[parameterTypes.size()];
                parameterTypes.toArray(types);
                return ReflectUtils.newInstance(type, arguments, types);
            } else {
                return ReflectUtils.createInstance(type, arguments);
            }
        } catch (Exception exp) {
            // The message joins decoded text fragments with the class name and argument list. The
            // parameter types are added only when they were supplied.
            Logger.log(context.getTag(),
                    decryptString("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19).intern() + type.getName() +
                            decryptString("", Color.blue(0) + 11).intern() + arguments + (withParameterTypes ? decryptString("", 13 - KeyEvent.normalizeMetaState(0)).intern() + parameterTypes : ""), exp);
        }
        return null;
    }

    /**
     * Get character value.
     */
    public static char toChar(List<Object> args) {
        // The number is narrowed to char, which keeps its low 16 bits. For example, 65601 becomes
        // 65601 − 65536 = 65, which is 'A'.
        return (char) getArgument(args, 0, Number.class).intValue();
    }

    /**
     * Get array class.
     */
    public static Class arrayClass(List<Object> args) {
        Class component = getArgument(args, 0, Class.class);
        // A zero-length array is created only to get its class. For example, String.class gives
        // String[].class.
        return Array.newInstance(component, 0).getClass();
    }

    /**
     * Check whether method exists.
     */
    public static boolean methodExists(List<Object> args) {
        // The arguments are the target object, the method name and a parameter list. The result is
        // true whenever ReflectUtils returns a non-null method.
        return ReflectUtils.findMethod(
                getArgument(args, 0, Object.class),
                getArgument(args, 1, String.class),
                getArgument(args, 2, List.class)
        ) != null;
    }

    /**
     * These are constants for the paired decoder below. keyA to keyD are mixed into each round,
     * keyE is the starting sum, and keyF is subtracted from the sum after each round.
     */
    private static int keyA = 7800;
    private static int keyB = 9842;
    private static int keyC = 10873;
    private static int keyD = 29891;
    private static int keyE = 58224;
    private static int keyF = 40503;
    // Decodes a hidden string literal, processing the chars in pairs over 16 rounds.
    private static String decryptString(String encrypted, int length) {
        if (encrypted != null && encrypted.isEmpty()) return "";
    // Characters are decoded two at a time, and each pair goes through 16 rounds starting from sum
    // keyE. The lock on FlagState.lock guards the shared static count.
    char[] input = (encrypted != null ) ? encrypted.toCharArray():null;
    synchronized (FlagState.lock){
    char[] output = new char[input.length];
    FlagState.count = 0;
    int sum = keyE;
    char[] block = new char[2];
    while(FlagState.count < input.length){
    block[0] = input[FlagState.count];
    block[1] = input[FlagState.count + 1];
    sum = keyE;
    for(int round = 0; round < 16; round++){
    block[1] -= (block[0] + sum) ^ ((block[0] << 4) + keyA) ^ ((block[0] >>> 5) + keyD);
    block[0] -= (block[1] + sum) ^ ((block[1] << 4) + keyB) ^ ((block[1] >>> 5) + keyC);
    sum -= keyF;
    }
    output [FlagState.count] = block[0];
    output [FlagState.count + 1] = block[1];
    FlagState.count += 2;
    }
    // Only the first length characters are returned, so any trailing characters of the last pair
    // are dropped.
    return new String (output, 0, length);
    }
    }
}
