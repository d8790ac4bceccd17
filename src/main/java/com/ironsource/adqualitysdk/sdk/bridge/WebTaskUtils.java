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
    private static char[] encodedChars = new char[]{};

    public static void executeTask(AsyncTask<Object, Object, Object> task, Object... args) {
        if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
        } else {
            task.execute(args);
        }
    }

    public static long getCalendarTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }


    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String decrypt(String input, String password, String iv, String salt) {
        StringBuilder outputBuilder = new StringBuilder();
        try {
            byte[] completeIvBytes = Base64.decode(input.getBytes(), 0);
            byte[] ivBytes = Arrays.copyOfRange(completeIvBytes, 16, completeIvBytes.length);
            InputStream inputStream = null;
            try {
                byte[] ivBytesProper = WebTaskUtils.hexToBytes(iv);
                byte[] saltBytes = WebTaskUtils.hexToBytes(salt);

                Cipher cipher = Cipher.getInstance(decodeText(true,
                        "",
                        new int[]{}).intern());
                PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), saltBytes, 1, 256);
                javax.crypto.SecretKey secretKey = SecretKeyFactory.getInstance(decodeText(false,
                        "",
                        new int[]{}).intern(), decodeText(true,
                        "",
                        new int[]{}).intern()).generateSecret(keySpec);
                cipher.init(2, secretKey, new IvParameterSpec(ivBytesProper, 0, cipher.getBlockSize()));
                inputStream = new CipherInputStream(new ByteArrayInputStream(ivBytes), cipher);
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
                try {
                    inputStream.close();
                } catch (Throwable localThrowable3) {

                }

            } catch (Throwable localThrowableL) {
                try {
                    ErrorReporter.report(decodeText(true,
                            "",
                            new int[]{}).intern(), decodeText(false,
                            "",
                            new int[]{}).intern(), localThrowableL,false);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable localThrowable2) {

                        }
                    }
                }
                return outputBuilder.toString();
            }
        } catch (Throwable localThrowableIv) {
            ErrorReporter.report(decodeText(true,
                    "",
                    new int[]{}).intern(),
                    decodeText(true,
                            "",
                            new int[]{}).intern(), localThrowableIv,false);
        }
        return outputBuilder.toString();
    }

    private static byte[] hexToBytes(String msg) {
        byte[] hexValues;
        int i1 = 0;
        hexValues = new byte[msg.length() / 2];
        while (i1 < msg.length()) {
            hexValues[(i1 / 2)] = ((byte)((Character.digit(msg.charAt(i1), 16) << 4) + Character.digit(msg.charAt(i1 + 1), 16)));

            i1 += 2;
        }

        return hexValues;
    }

    public static List mergeLists(List tracks, List partialTracks) {
        Set mergedSet = new HashSet(tracks);
        if (partialTracks != null) {
            mergedSet.addAll(partialTracks);
        }
        return new ArrayList(mergedSet);

    }

    // Rebuilds an obfuscated string from a slice of the shared character table.
    private static String decodeText(boolean needCheckNull, String encoded, int[] cipherConfig) {
        if (encodedChars.length == 0) return "";
        try {
            byte[] encodedBytes = encoded != null ? encoded.getBytes("") : null;
            String decoded;
            synchronized (CharRotationState.lock) {
                int offset = cipherConfig[0];
                int textLength = cipherConfig[1];
                int checksumValue = cipherConfig[2];
                int shiftAmount = cipherConfig[3];
                char[] originalChars = new char[textLength];
                char[] resultChars = new char[textLength];
                System.arraycopy(encodedChars, offset, resultChars, 0, textLength);
                if (encodedBytes != null) {
                    char[] transformedChars = new char[textLength];
                    CharRotationState.index = 0;
                    char previousChar = 0;
                    while (CharRotationState.index < textLength) {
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
                if (shiftAmount > 0) {
                    System.arraycopy(resultChars, 0, originalChars, 0, textLength);
                    int splitPoint = textLength - shiftAmount;
                    System.arraycopy(originalChars, 0, resultChars, splitPoint, shiftAmount);
                    System.arraycopy(originalChars, shiftAmount, resultChars, 0, splitPoint);
                }
                if (needCheckNull) {
                    char[] reversedChars = new char[textLength];
                    CharRotationState.index = 0;
                    while (CharRotationState.index < textLength) {
                        reversedChars[CharRotationState.index] = resultChars[textLength - CharRotationState.index - 1];
                        CharRotationState.index++;
                    }
                    resultChars = reversedChars;
                }
                if (checksumValue > 0) {
                    CharRotationState.index = 0;
                    while (CharRotationState.index < textLength) {
                        resultChars[CharRotationState.index] = ((char)(resultChars[CharRotationState.index] - cipherConfig[2]));
                        CharRotationState.index++;
                    }
                }
                decoded = new String(resultChars);
            }
            return decoded;
        } catch (Throwable localThrowable) {
            throw rethrowUnchecked(localThrowable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
