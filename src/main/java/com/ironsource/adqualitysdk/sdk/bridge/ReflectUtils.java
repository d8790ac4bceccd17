package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectUtils {
    private static int callCounter = 0;
    private static int stateIndex = 1;
    private static final Map<MethodKey, Method> methodCache = new ConcurrentHashMap<>();

    static {
        initCharTable();
    }

    public static Class loadClass(String className, boolean returnNullOnError) {
        try {
            callCounter = (stateIndex +21) % 128;
            return Class.forName(className);
        } catch (Throwable th) {
            if (returnNullOnError) {
                Logger.log(decodeString(true, null, new int[]{}).intern(), decodeString(false, "", new int[]{}).intern() + className + decodeString(false, "", new int[]{}).intern(), th);
                callCounter = (stateIndex + 83) % 128;

            }
            return null;
        }
    }

    public static Object newInstance(Class cls, List<Object> arguments, Class... parameterTypes) throws Exception {
        callCounter = (stateIndex + 99) % 128;
        return cls.getConstructor(parameterTypes).newInstance(arguments.toArray());
    }

    public static Object createInstance(Class cls, List<Object> arguments) throws Exception {
        callCounter = (stateIndex + 117) % 128;
        return findConstructor(cls, arguments).newInstance(arguments.toArray());
    }

    private static Constructor findConstructor(Class clazz, List<Object> args) {
        for (Constructor constructor : clazz.getConstructors()) {
            callCounter = (stateIndex + 69) % 128;
            if (constructor.getParameterTypes().length == args.size() && constructorAccepts(constructor, args)) {
                return constructor;
            }
            callCounter = (stateIndex + 51) % 128;
        }
        return null;
    }

    public static Method findMethod(Object object, String methodName, List<Object> args) {
        MethodKey key = new MethodKey(object, methodName, toClassList(args));
        Method method = methodCache.get(key);
        if (method != null) {
            if (argumentsMatch(method.getParameterTypes(), args)) {
                return method;
            }
            Logger.log(decodeString(true, null, new int[]{}).intern(), decodeString(false, "", new int[]{}).intern() + key, null);
        }

        if (object instanceof Class) {
            method = searchMethod((Class) object, methodName, args, true);
            if (method == null) {
                method = findInstanceMethod(Class.class, methodName, args);
            }
        } else {
            method = findInstanceMethod(object, methodName, args);
        }
        if (method != null) {
            callCounter = (stateIndex + 35) % 128;
            methodCache.put(key, method);
        }
        callCounter = (stateIndex + 51) % 128;
        return method;
    }

    private static List<Class> toClassList(List<Object> objects) {
        List<Class> classList = new ArrayList<>();
        for (Object arg : objects) {
            callCounter = (stateIndex + 93) % 128;
            if (arg != null) {
                callCounter = (stateIndex + 1) % 128;
                classList.add(arg.getClass());
            } else {
                classList.add(Object.class);
            }
        }
        return classList;
    }

    private static Method findInstanceMethod(Object object, String methodName, List<Object> args) {
        callCounter = (stateIndex + 81) % 128;
        return searchMethod(object.getClass(), methodName, args, false);
    }

    private static Method searchMethod(Class clazz, String methodName, List<Object> args, boolean isStatic) {
        for (Method method : clazz.getMethods()) {
            if (!method.getName().equals(methodName) || method.getParameterTypes().length != args.size()) {continue;}

            callCounter = (stateIndex + 123) % 128;

            if (Modifier.isStatic(method.getModifiers()) == isStatic && methodAccepts(method, args)) {return method;}
        }
        return null;
    }

    private static boolean methodAccepts(Method method, List<Object> args) {
        callCounter = (stateIndex + 111) % 128;
        return argumentsMatch(method.getParameterTypes(), args);
    }

    private static boolean constructorAccepts(Constructor constructor, List<Object> args) {
        callCounter = (stateIndex + 51) % 128;
        return argumentsMatch(constructor.getParameterTypes(), args);
    }

    private static boolean argumentsMatch(Class[] paramTypes, List<Object> args) {
        for (int i = 0; i < paramTypes.length; i++) {
            callCounter = (stateIndex + 81) % 128;
            Object arg = args.get(i);
            if (arg == null) {
                // a null argument only fits a reference parameter
                if (!Object.class.isAssignableFrom(paramTypes[i])) {
                    return false;
                }
                continue;
            }
            callCounter = (stateIndex + 57) % 128;
            if (!isAssignableArg(paramTypes[i], arg)) {
                return false;
            }
            callCounter = (stateIndex + 69) % 128;
        }
        return true;
    }

    // Accepts boxed arguments for primitive parameters, including widening conversions.
    private static boolean isAssignableArg(Class param, Object arg) {
        Class argClass = arg.getClass();
        if (!(param.isAssignableFrom(Byte.TYPE) && argClass.isAssignableFrom(Byte.class))) {
            if (!(param.isAssignableFrom(Short.TYPE) && argClass.isAssignableFrom(Short.class))) {
                if (!(param.isAssignableFrom(Short.TYPE) && argClass.isAssignableFrom(Byte.class))) {

                    if (!(param.isAssignableFrom(Integer.TYPE) && argClass.isAssignableFrom(Integer.class))) {
                        if (!(param.isAssignableFrom(Integer.TYPE) && argClass.isAssignableFrom(Short.class))) {
                            if (!(param.isAssignableFrom(Integer.TYPE) && argClass.isAssignableFrom(Byte.class))) {
                                if (!(param.isAssignableFrom(Long.TYPE) && argClass.isAssignableFrom(Long.class))) {
                                    if (!(param.isAssignableFrom(Long.TYPE) && argClass.isAssignableFrom(Integer.class))) {
                                        if (!(param.isAssignableFrom(Long.TYPE) && argClass.isAssignableFrom(Short.class))) {
                                            if (!(param.isAssignableFrom(Long.TYPE) && argClass.isAssignableFrom(Byte.class))) {
                                                if (!(param.isAssignableFrom(Float.TYPE) && argClass.isAssignableFrom(Float.class))) {
                                                    if (!(param.isAssignableFrom(Float.TYPE) && argClass.isAssignableFrom(Long.class))) {
                                                        if (!(param.isAssignableFrom(Float.TYPE) && argClass.isAssignableFrom(Integer.class))) {
                                                            if (!(param.isAssignableFrom(Float.TYPE) && argClass.isAssignableFrom(Short.class))) {
                                                                if (!(param.isAssignableFrom(Float.TYPE) && argClass.isAssignableFrom(Byte.class))) {
                                                                    if (!(param.isAssignableFrom(Double.TYPE) && argClass.isAssignableFrom(Double.class))) {
                                                                        if (!(param.isAssignableFrom(Double.TYPE) && argClass.isAssignableFrom(Float.class))) {
                                                                            if (!(param.isAssignableFrom(Double.TYPE) && argClass.isAssignableFrom(Long.class))) {

                                                                                if (!(param.isAssignableFrom(Double.TYPE) && argClass.isAssignableFrom(Integer.class))) {
                                                                                    if (!(param.isAssignableFrom(Double.TYPE) && argClass.isAssignableFrom(Short.class))) {
                                                                                        if (!(param.isAssignableFrom(Double.TYPE) && argClass.isAssignableFrom(Byte.class))) {


                                                                                            if (!(param.isAssignableFrom(Boolean.TYPE) && argClass.isAssignableFrom(Boolean.class))) {
                                                                                                callCounter = (stateIndex + 27) % 128;
                                                                                                return param != null && (param.isAssignableFrom(argClass) || param == Character.TYPE && argClass == Character.class);
                                                                                            }
                                                                                            return true;
                                                                                        }
                                                                                        return true;
                                                                                    }
                                                                                    return true;
                                                                                }
                                                                                return true;
                                                                            }
                                                                            return true;
                                                                        }
                                                                        return true;
                                                                    }
                                                                    return true;
                                                                }
                                                                return true;
                                                            }
                                                            return true;
                                                        }
                                                        return true;
                                                    }
                                                    return true;
                                                }
                                                return true;
                                            }
                                            return true;
                                        }
                                        return true;
                                    }
                                    return true;
                                }
                                return true;
                            }
                            return true;
                        }
                        return true;
                    }
                    return true;
                }
                return true;
            }
            return true;
        }
        return true;
    }

    public static Method getMethod(Object object, String methodName, List<Class> parameterTypes) {
        callCounter = (stateIndex + 33) % 128;

        NoSuchMethodException error;
        Class[] types = toClassArray(parameterTypes);
        if (object instanceof Class) {
            try {
                try {
                    return ((Class) object).getMethod(methodName, types);
                } catch (NoSuchMethodException e) {
                    // fall back to the methods of Class itself
                    return Class.class.getMethod(methodName, types);
                }
            } catch (NoSuchMethodException e) {
                error = e;
            }
        } else {
            try {
                return object.getClass().getMethod(methodName, types);
            } catch (NoSuchMethodException e) {
                error = e;
            }
        }
        Logger.log(decodeString(true, null, new int[]{}).intern(), decodeString(true, "\u0001\u0001\u0001\u0001", new int[]{}).intern() + methodName + decodeString(false, "", new int[]{}).intern() + object, error);
        return null;
    }

    public static Field[] concatFields(Field[] first, Field[] second) {

        Field[] combined;
        callCounter = (stateIndex + 43) % 128;
        if (callCounter % 2 == 0) {
            int firstLength = first.length;
            int secondLength = second.length;
            combined = new Field[(firstLength + secondLength)];
            System.arraycopy(first, 0, combined, 0, firstLength);
            System.arraycopy(second, 0, combined, firstLength, secondLength);
        } else {
            int firstLength = first.length;
            int secondLength = second.length;
            combined = new Field[(firstLength + secondLength)];
            System.arraycopy(first, 1, combined, 1, firstLength);
            System.arraycopy(second, 0, combined, firstLength, secondLength);
        }
        callCounter = (stateIndex + 89) % 128;
        return combined;
    }

    public static Method[] concatMethods(Method[] first, Method[] second) {
        Method[] combined;
        callCounter = (stateIndex + 23) % 128;
        if (callCounter % 2 != 1) {
            int firstLength = first.length;
            int secondLength = second.length;
            combined = new Method[(firstLength + secondLength)];
            System.arraycopy(first, 0, combined, 0, firstLength);
            System.arraycopy(second, 0, combined, firstLength, secondLength);
        } else {
            int firstLength = first.length;
            int secondLength = second.length;
            combined = new Method[(firstLength * secondLength)];
            System.arraycopy(first, 1, combined, 0, firstLength);
            System.arraycopy(second, 1, combined, firstLength, secondLength);
        }
        return combined;
    }

    private static Class[] toClassArray(List<Class> classes) {
        Class[] array = new Class[classes.size()];
        int i = 0;
        while (true) {
            callCounter = (stateIndex + 3) % 128;
            if (i < classes.size()) {
                callCounter = (stateIndex + 13) % 128;
                if (callCounter % 2 != 0) {
                    array[i] = classes.get(i);
                    i += 36;
                } else {
                    array[i] = classes.get(i);
                    i++;
                }
            } else {
                return array;
            }
        }
    }

    public static boolean isInAllowedPackage(Class cls, List<String> packages) {
        if (cls == null) {
            callCounter = (stateIndex + 39) % 128;
            return false;
        } else if (packages == null || packages.isEmpty()) {
            return true;
        } else {
            for (String prefix : packages) {
                if (prefix.equals("")) {
                    if (cls.getPackage() == null) {
                        return true;
                    }
                    if (cls.getPackage().getName().equals("")) {
                        callCounter = (stateIndex + 75) % 128;

                        return true;
                    }
                }
                if (!prefix.equals("") && cls.getName().startsWith(prefix)) {
                    return true;
                }
            }
            if (!ReflectUtils.class.getName().startsWith(decodeString(true, "", new int[]{}).intern())) {
                callCounter = (stateIndex + 39) % 128;

                if (ReflectUtils.class.getPackage() != null || cls.getPackage() != null) {
                    if (ReflectUtils.class.getPackage() == null) {
                        return false;
                    }
                    callCounter = (stateIndex + 115) % 128;

                    if (!ReflectUtils.class.getPackage().equals(cls.getPackage())) {
                        return false;
                    }
                }
                callCounter = (stateIndex + 11) % 128;


                return true;
            }
            callCounter = (stateIndex + 39) % 128;

            return false;
        }
    }

    static final class MethodKey {
        private static int callCounter = 0;
        private static int stateIndex = 1;
        private static char[] charTable = {};

        private Class ownerClass;
        private String methodName;
        private List<Class> paramTypes;

        public MethodKey(Object owner, String methodName, List<Class> paramTypes) {
            if (owner instanceof Class) {
                this.ownerClass = (Class) owner;
            } else {
                this.ownerClass = owner.getClass();
            }
            this.methodName = methodName;
            this.paramTypes = paramTypes;
        }

        @Override
        public final boolean equals(Object obj) {
            callCounter = (stateIndex + 119) % 128;
            boolean equals;
            if (this == obj) {
                callCounter = (stateIndex + 51) % 128;

                return true;
            } else if (obj == null || getClass() != obj.getClass()) {
                return false;
            } else {
                MethodKey methodKey = (MethodKey) obj;
                if (!this.ownerClass.equals(methodKey.ownerClass)) {
                    callCounter = (stateIndex + 29) % 128;
                    equals = false;
                } else {
                    if (this.methodName.equals(methodKey.methodName)) {
                        return this.paramTypes.equals(methodKey.paramTypes);
                    }
                    return false;
                }
            }
            return equals;
        }

        @Override
        public final int hashCode() {
            int hashCode;
            callCounter = (stateIndex + 121) % 128;

            if (callCounter % 2 == 0) {
                hashCode = ((this.ownerClass.hashCode() * 31) + this.methodName.hashCode()) * 31 + this.paramTypes.hashCode();
            } else {
                hashCode = ((((this.ownerClass.hashCode() << 41) / this.methodName.hashCode()) / 79) * this.paramTypes.hashCode());
            }

            callCounter = (stateIndex + 5) % 128;
            return hashCode;
        }

        @Override
        public final String toString() {
            callCounter = (stateIndex + 65) % 128;

            return decodeString(true, "", new int[]{}).intern() + decodeString(true, "", new int[]{}).intern() + this.ownerClass + decodeString(false, "", new int[]{}).intern() + this.methodName + '\'' + decodeString(true, "", new int[]{}).intern() + this.paramTypes + '}';

        }

        private static String decodeString(boolean reverse, String str, int[] params) {
            if (params.length == 0) return "";
            try {
                byte[] bits = str != null ? str.getBytes("") : null;
                String result;
                synchronized (DecodeState.lock) {
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] chars = new char[length];
                    System.arraycopy(charTable, offset, chars, 0, length);
                    if (bits != null) {
                        char[] decoded = new char[length];
                        DecodeState.index = 0;
                        char previous = '\0';
                        while (DecodeState.index < length) {
                            if (bits[DecodeState.index] == 1) {
                                decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                            } else {
                                decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                            }
                            previous = decoded[DecodeState.index];
                            DecodeState.index++;
                        }
                        chars = decoded;
                    }
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        DecodeState.index = 0;
                        while (DecodeState.index < length) {
                            reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                            DecodeState.index++;
                        }
                        chars = reversed;
                    }
                    if (shift > 0) {
                        DecodeState.index = 0;
                        while (DecodeState.index < length) {
                            chars[DecodeState.index] = (char) (chars[DecodeState.index] - shift);
                            DecodeState.index++;
                        }
                    }
                    result = new String(chars);
                }
                return result;
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            throw (T) th;
        }
    }

    private static String decodeString(boolean reverse, String str, int[] params) {
        if (params.length == 0) return "";
        try {
            byte[] bits = str != null ? str.getBytes("") : null;
            String result;
            synchronized (DecodeState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(encodedChars, offset, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    DecodeState.index = 0;
                    char previous = '\0';
                    while (DecodeState.index < length) {
                        if (bits[DecodeState.index] == 1) {
                            decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                        } else {
                            decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                        }
                        previous = decoded[DecodeState.index];
                        DecodeState.index++;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        chars[DecodeState.index] = (char) (chars[DecodeState.index] - shift);
                        DecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static char[] encodedChars;

    static void initCharTable() {
        encodedChars = new char[]{};
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
