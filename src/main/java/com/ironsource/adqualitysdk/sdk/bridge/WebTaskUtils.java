/*
 * Static helpers for background tasks, clocks, list merging and decrypting text. decrypt derives a
 * password-based key from a hex salt and IV, decrypts Base64 input through a stream, and reports
 * failures through ErrorReporter instead of throwing. The cipher name, key factory arguments,
 * charset and report texts all come from decodeText. decodeText cuts a slice from the shared
 * character table and transforms it under a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class WebTaskUtils {
    /**
     * Character table that decodeText slices by offset and length.
     */
    private static char[] encodedChars = new char[]{};

    public static void executeTask(AsyncTask<Object, Object, Object> task, Object... args) {
        // From Honeycomb on, execute() runs tasks one at a time, so the thread pool is named to
        // let tasks run in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
        } else {
            task.execute(args);
        }
    }

    /**
     * Wall-clock time, which jumps when the device clock is changed. getElapsedRealtime is
     * monotonic and counts time since boot, including sleep.
     */
    public static long getCalendarTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }


    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Returns the decrypted text, or an empty string when any step fails. The input is Base64
     * whose first 16 bytes are skipped, and iv and salt are hex strings.
     */
    public static String decrypt(String input, String password, String iv, String salt) {
        StringBuilder outputBuilder = new StringBuilder();
        try {
            byte[] inputBytes = Base64.decode(input.getBytes(), Base64.DEFAULT);
            // Input that decodes to fewer than 16 bytes makes copyOfRange throw, and the outer
            // catch reports it.
            byte[] cipherBytes = Arrays.copyOfRange(inputBytes, 16, inputBytes.length);
            InputStream inputStream = null;
            try {
                byte[] ivBytes = WebTaskUtils.hexToBytes(iv);
                byte[] saltBytes = WebTaskUtils.hexToBytes(salt);

                Cipher cipher = Cipher.getInstance(decodeText(true,
                        "",
                        new int[]{}).intern());
                // The key is derived from the password and salt with a single iteration and a
                // 256-bit length.
                PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), saltBytes, 1, 256);
                javax.crypto.SecretKey secretKey = SecretKeyFactory.getInstance(decodeText(false,
                        "",
                        new int[]{}).intern(), decodeText(true,
                        "",
                        new int[]{}).intern()).generateSecret(keySpec);
                // Only the first block-size bytes of the IV are used, so the hex iv must supply at
                // least that many bytes.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes, 0, cipher.getBlockSize()));
                inputStream = new CipherInputStream(new ByteArrayInputStream(cipherBytes), cipher);
                decodeText(true,
                        "",
                        new int[]{}).intern();
                byte[] block = new byte[8192];
                // the whole text is decoded at once, so no character is split between two reads
                ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
                for (int bytes = inputStream.read(block); bytes >= 0; bytes = inputStream.read(block)) {
                    decrypted.write(block, 0, bytes);
                }
                outputBuilder.append(new String(decrypted.toByteArray(),
                        decodeText(true,
                        "",
                        new int[]{}).intern()));
                // The text is already appended, so a failure while closing is ignored and the
                // result is kept.
                try {
                    inputStream.close();
                } catch (Throwable ignored) {

                }

            } catch (Throwable thrown) {
                try {
                    ErrorReporter.report(decodeText(true,
                            "",
                            new int[]{}).intern(), decodeText(false,
                            "",
                            new int[]{}).intern(), thrown,false);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable ignored) {

                        }
                    }
                }
                // Nothing was appended before the failure, so this returns an empty string.
                return outputBuilder.toString();
            }
        } catch (Throwable thrown) {
            ErrorReporter.report(decodeText(true,
                    "",
                    new int[]{}).intern(),
                    decodeText(true,
                            "",
                            new int[]{}).intern(), thrown,false);
        }
        return outputBuilder.toString();
    }

    private static byte[] hexToBytes(String hex) {
        byte[] hexValues;
        int i = 0;
        hexValues = new byte[hex.length() / 2];
        while (i < hex.length()) {
            // Each pair of hex digits forms one byte: "1f" gives (1 << 4) + 15 = 31. An odd-length
            // string makes charAt(i + 1) throw.
            hexValues[(i / 2)] = ((byte)((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16)));

            i += 2;
        }

        return hexValues;
    }

    /**
     * Returns the distinct elements of both lists in hash order, not input order: [a, b] and [b,
     * c] give three elements. second may be null, but first may not, because the HashSet
     * constructor copies it.
     */
    public static List mergeLists(List first, List second) {
        Set mergedSet = new HashSet(first);
        if (second != null) {
            mergedSet.addAll(second);
        }
        return new ArrayList(mergedSet);

    }

    // Rebuilds a hidden string from a slice of the shared character table.
    private static String decodeText(boolean reverse, String encoded, int[] cipherConfig) {
        if (encodedChars.length == 0) return "";
        try {
            byte[] encodedBytes = encoded != null ? encoded.getBytes("") : null;
            String decoded;
            // The index counter is a shared static, so the lock keeps concurrent callers from
            // advancing each other's loops.
            synchronized (CharRotationState.lock) {
                // cipherConfig holds offset, length, shift and rotation, in that order, and the
                // slice must lie within encodedChars.
                int offset = cipherConfig[0];
                int textLength = cipherConfig[1];
                int shift = cipherConfig[2];
                int rotation = cipherConfig[3];
                char[] originalChars = new char[textLength];
                char[] resultChars = new char[textLength];
                System.arraycopy(encodedChars, offset, resultChars, 0, textLength);
                if (encodedBytes != null) {
                    char[] transformedChars = new char[textLength];
                    CharRotationState.index = 0;
                    char previousChar = 0;
                    while (CharRotationState.index < textLength) {
                        // Each char becomes twice its value, plus its bit in encoded, minus the
                        // previous result: chars 3 and 5 with bits 1 and 0 give 7, then 10 - 7 =
                        // 3. encoded therefore needs at least textLength bytes.
                        if (encodedBytes[CharRotationState.index] == 1) {
                            transformedChars[CharRotationState.index] = ((char)((resultChars[CharRotationState.index] << 1) + 1 - previousChar));
                        } else {
                            transformedChars[CharRotationState.index] = ((char)((resultChars[CharRotationState.index] << 1) - previousChar));
                        }
                        previousChar = transformedChars[CharRotationState.index];
                        CharRotationState.index++;
                    }
                    resultChars = transformedChars;
                }
                if (rotation > 0) {
                    System.arraycopy(resultChars, 0, originalChars, 0, textLength);
                    // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes
                    // "cdeab".
                    int splitPoint = textLength - rotation;
                    System.arraycopy(originalChars, 0, resultChars, splitPoint, rotation);
                    System.arraycopy(originalChars, rotation, resultChars, 0, splitPoint);
                }
                if (reverse) {
                    char[] reversedChars = new char[textLength];
                    CharRotationState.index = 0;
                    while (CharRotationState.index < textLength) {
                        reversedChars[CharRotationState.index] = resultChars[textLength - CharRotationState.index - 1];
                        CharRotationState.index++;
                    }
                    resultChars = reversedChars;
                }
                // Lowers every char by shift, so a shift of 3 turns 'd' into 'a'.
                if (shift > 0) {
                    CharRotationState.index = 0;
                    while (CharRotationState.index < textLength) {
                        resultChars[CharRotationState.index] = ((char)(resultChars[CharRotationState.index] - cipherConfig[2]));
                        CharRotationState.index++;
                    }
                }
                decoded = new String(resultChars);
            }
            return decoded;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Casting to T makes the compiler treat the throw as unchecked, so callers need no throws
     * clause. The return type lets them write throw rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
