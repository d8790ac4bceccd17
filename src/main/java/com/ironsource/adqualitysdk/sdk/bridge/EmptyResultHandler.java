/*
 * Supplies a shared RuleSource whose evaluation always yields a result with no value. The static
 * initializer sets the key bits before it creates the shared instance. toString XOR-decodes a
 * literal with those key bits and a key picked by counter parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

/**
 * RuleSource that always resolves to an empty result.
 */
public final class EmptyResultHandler extends RuleSource {
    private static long keyBits;
    private static int callCounter;
    private static EmptyResultHandler instance;
    private static int cycleIndex;

    static {
        // initKeyBits must run before any call to decodeString, because each decoded character is
        // XORed with keyBits.
        cycleIndex = 1;
        initKeyBits();
        instance = new EmptyResultHandler();
        int counter = callCounter + 105;
        cycleIndex = counter % 128;
        if ((counter % 2 == 0 ? 0 : 1) != 1) {
            try {
                int trap = 60 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static void initKeyBits() {
        keyBits = -3933433793496520734L;
    }

    /**
     * The constructor is public, so other instances can exist alongside the shared one that
     * getInstance returns.
     */
    public EmptyResultHandler() {
        super(Endpoint.create("", -1));
    }

    /**
     * The same instance created in the static initializer is returned on every call.
     */
    public static synchronized EmptyResultHandler getInstance() {
        int counter = callCounter + 115;
        cycleIndex = counter % 128;
        EmptyResultHandler emptyResultHandler = instance;
        int counter2 = callCounter + 53;
        cycleIndex = counter2 % 128;
        if ((counter2 % 2 == 0 ? 63 : 14) != 63) {
            return emptyResultHandler;
        }
        try {
            int trap = 74 / 0;
            return emptyResultHandler;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final Result evaluate(Request request, ExecutionContext executionContext) {
        // A new Result is built on each call, so callers never share or mutate a common result
        // object.
        Result emptyResult = new Result(null);
        int counter = cycleIndex + 63;
        callCounter = counter % 128;
        if ((counter % 2 != 0 ? 60 : 98) != 60) {
            return emptyResult;
        }
        try {
            ((EmptyResultHandler) null).superHashCode();
            return emptyResult;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String toString() {
        int counter = callCounter + 3;
        cycleIndex = counter % 128;
        // The key passed to decodeString depends on the parity of the counter, and the decoded
        // text is interned.
        return decodeString("\u678c\u22f6\ued4c\ub7ad",
                (counter % 2 == 0 ? 20 : 6) != 6 ? 28354 >>> ExpandableListView.getPackedPositionChild(0L)
                : ExpandableListView.getPackedPositionChild(0L) + 17762).intern();
    }

    // XOR-decodes an encoded string literal with the given key.
    private static String decodeString(String str, int key) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        // CipherState's static key and index are shared scratch space, so the lock keeps
        // concurrent decodes from corrupting each other.
        synchronized (CipherState.lock) {
            CipherState.key = key;
            char[] decoded = new char[charArray.length];
            CipherState.index = 0;
            while (CipherState.index < charArray.length) {
                // Each character is XORed with index * key and with keyBits, and the cast keeps
                // only the low 16 bits. At index 0 the key term is zero, so only keyBits affects
                // the first character.
                decoded[CipherState.index] = (char) (int) (charArray[CipherState.index] ^ CipherState.index * CipherState.key ^ keyBits);
                CipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
