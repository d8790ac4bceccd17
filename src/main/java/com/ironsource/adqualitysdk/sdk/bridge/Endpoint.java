/*
 * Represents a source position as a script name plus a line number. The only way to get one is the
 * create factory, which returns null instead of an Endpoint whenever AdQualityInitializer reports
 * the SDK disabled. toString joins the name and the line with text produced by decodeString.
 * decodeString rebuilds characters from keyTable, using the static ArrayDecodeState fields as its
 * loop index, and it holds ArrayDecodeState.lock for the whole decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class Endpoint {

    private String scriptName;
    private int line;
    // The counters only drive opaque predicates: counterA stays even and counterB odd,
    // so the throwing branches are never taken.
    private static int counterB = 1;
    private static int counterA = 0;
    private static char[] keyTable = new char[]{'3'};
    /**
     * The enabled check runs before construction, so callers must handle a null result while the
     * SDK is disabled.
     */
    public static Endpoint create(String scriptName, int line) {
        int i1 = counterA + 93;
        counterB = i1 % 128;
        if (i1 % 2 == 0) {
            boolean enabled = AdQualityInitializer.getInstance().isEnabled();
            int length = ((Object[]) null).length;
            if (!enabled) {
                counterA = (counterB + 43) % 128;
                return null;
            }
        } else if (!AdQualityInitializer.getInstance().isEnabled()) {
            counterA = (counterB + 43) % 128;
            return null;
        }
        Endpoint endpoint = new Endpoint(scriptName, line);
        int i2 = counterA + 87;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return endpoint;
    }

    private Endpoint(String scriptName, int line) {
        this.scriptName = scriptName;
        this.line = line;
    }

    /**
     * Returns the line given to create. The counter arithmetic around it only advances the static
     * predicate state.
     */
    public final int getLine() {
        int i = counterB + 85;
        counterA = i % 128;
        int result;
        if (i % 2 == 0) {
            result = this.line;
        } else {
            result = this.line;
            int i2 = 31 / 0;
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.scriptName);
        // decodeString receives an empty int array here, so its first check returns at once and
        // nothing is placed between the name and the line.
        sb.append(decodeString(true, "", new int[]{}).intern());
        sb.append(this.line);
        String text = sb.toString();
        int i = counterB + 77;
        counterA = i % 128;
        if (i % 2 == 0) {
            return text;
        }
        int length = ((Object[]) null).length;
        return text;
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape without being wrapped. The
     * RuntimeException return type lets callers write "throw rethrow(th)" so the compiler treats
     * the call site as ending the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * iArr holds, in order, the start offset into keyTable, the length, a value subtracted from
     * every char, and a left-rotation count. z reverses the result. When str is non-null, its
     * bytes select the extra bit used in the chaining step.
     */
    private static String decodeString(boolean z, String str, int[] iArr) {
        if (iArr.length == 0) return "";
        try {
            byte[] bArr = null;
            if (str != null) {
                bArr = str.getBytes("ISO-8859-1");
            }
            synchronized (ArrayDecodeState.lock) {
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = keyTable;
                char[] cArr2 = new char[i2];
                // An offset plus length beyond keyTable throws ArrayIndexOutOfBoundsException,
                // which the catch rethrows.
                System.arraycopy(cArr, i, cArr2, 0, i2);
                if (bArr != null) {
                    char[] cArr3 = new char[i2];
                    ArrayDecodeState.index = 0;
                    char c = 0;
                    while (ArrayDecodeState.index < i2) {
                        // Each output char is twice the table char, plus one where the byte is 1,
                        // minus the previous output char. Every char therefore depends on the one
                        // before it, and the loop must run in order.
                        if (bArr[ArrayDecodeState.index] == 1) {
                            cArr3[ArrayDecodeState.index] = (char) (((cArr2[ArrayDecodeState.index] << 1) + 1) - c);
                        } else {
                            cArr3[ArrayDecodeState.index] = (char) ((cArr2[ArrayDecodeState.index] << 1) - c);
                        }
                        c = cArr3[ArrayDecodeState.index];
                        ArrayDecodeState.index++;
                    }
                    cArr2 = cArr3;
                }
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    // Rotates left by i4. For example, "abcde" with i4 = 2 becomes "cdeab".
                    int i5 = i2 - i4;
                    System.arraycopy(cArr4, 0, cArr2, i5, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i5);
                }
                if (z) {
                    char[] cArr5 = new char[i2];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < i2) {
                        cArr5[ArrayDecodeState.index] = cArr2[(i2 - ArrayDecodeState.index) - 1];
                        ArrayDecodeState.index++;
                    }
                    cArr2 = cArr5;
                }
                if (i3 > 0) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < i2) {
                        // Subtracts iArr[2] from every char, after the rotation and the reversal.
                        cArr2[ArrayDecodeState.index] = (char) (cArr2[ArrayDecodeState.index] - iArr[2]);
                        ArrayDecodeState.index++;
                    }
                }
                return new String(cArr2);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
