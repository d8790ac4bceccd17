package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * String utility methods.
 */
public final class StringUtils {

    private static long cipherKey = 7889272185676140829L;

    /**
     * Compares two versions.
     *
     * @param version1 first version
     * @param version2 second version
     * @return sign of the comparison of the first differing parts, or of the part counts if all shared parts are equal
     */
    public static int compareVersions(String version1, String version2) {
        String[] v1Str = version1.replaceAll(decryptString("", 1 - View.resolveSize(0, 0)).intern(), "").split(decryptString("", TextUtils.indexOf("", "") + 1).intern());
        String[] v2Str = version2.replaceAll(decryptString("", (int) ((ViewConfiguration.getGlobalActionKeyTimeout() > 0 ? 1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : -1)))).intern(), "").split(decryptString("", View.resolveSize(0, 0) + 1).intern());
        int i = 0;
        while (i < v1Str.length && i < v2Str.length && v1Str[i].equals(v2Str[i])) {
            i++;
        }
        if (i < v1Str.length && i < v2Str.length) {
            return Integer.signum(Integer.valueOf(v1Str[i]).compareTo(Integer.valueOf(v2Str[i])));
        } else {
            return Integer.signum(v1Str.length - v2Str.length);
        }
    }

    /**
     * Searches for matches of pattern in string.
     *
     * @param text       String
     * @param patternStr Regex pattern
     * @return List of all the matches of the pattern in the string
     */
    public static List<String> findMatches(String text, String patternStr) {
        return findAllMatches(text, patternStr, false);
    }

    /**
     * Searches for matches of a patterns in an array of strings.
     *
     * @param text  string to match against
     * @param array array of regex patterns
     * @return list of all matches of all patterns in the string
     */
    public static List<String> findMatchesInArray(String text, JSONArray array) {
        List<String> matches = new ArrayList<>();
        for (int i = 0; i < array.length(); ++i) {
            matches.addAll(findAllMatches(text, array.optString(i), false));
        }

        return matches;
    }

    /**
     * Searches for the first matching pattern in an array, and returns the first matched value in the string
     *
     * @param text                   string to match against
     * @param array                  array of regex patterns
     * @param shouldNormalizePattern should the pattern be normalized
     * @return first value of the first pattern that matched in the string
     */
    public static String findFirstMatchInArray(String text, JSONArray array, boolean shouldNormalizePattern) {
        for (int i = 0; i < array.length(); ++i) {
            String patternStr = array.optString(i);
            String match = findFirstMatch(text, patternStr, shouldNormalizePattern);
            if (match != null) {
                return match;
            }
        }

        return null;
    }

    /**
     * Searches for the first match of a pattern in string.
     *
     * @param text                   string to match against
     * @param pattern                regex pattern
     * @param shouldNormalizePattern should the pattern be normalized before matching
     * @return first value of the pattern in the string
     */
    public static String findFirstMatch(String text, String pattern, boolean shouldNormalizePattern) {
        String patternStr = shouldNormalizePattern ? normalizeUrl(pattern) : pattern;
        List<String> matches = findAllMatches(text, patternStr, true);
        return matches.size() > 0 ? matches.get(0) : null;
    }

    private static List<String> findAllMatches(String text, String patternStr, boolean stopAtFirst) {
        List<String> matches = new ArrayList<>();
        Matcher matcher = Pattern.compile(patternStr).matcher(text);
        while (matcher.find()) {
            if (matcher.groupCount() == 0) {
                matches.add(matcher.group());
                if (stopAtFirst) {
                    break;
                }
            } else {
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    matches.add(matcher.group(i));
                    if (stopAtFirst) {
                        return matches;
                    }
                }
            }
        }
        return matches;
    }

    public static String removeSuffix(String url, String suffix) {
        return url.substring(0, url.length() - suffix.length());
    }

    public static boolean isPatternMatch(String text) {
        if (!TextUtils.isEmpty(text) && text.matches(decryptString("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1).intern())) {
            return true;
        }
        return false;
    }

    public static boolean isLengthInRange(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.length() > 0 && text.length() <= 32) {
            return true;
        }
        return false;
    }

    private static String normalizeUrl(String pattern) {
        if (!TextUtils.isEmpty(pattern)) {
            if (!pattern.startsWith(decryptString("", KeyEvent.normalizeMetaState(0) + 1).intern())) {
                pattern = decryptString("", -TextUtils.lastIndexOf("", '0', 0)).intern() + pattern;
            }
            if (!pattern.endsWith(decryptString("", -android.os.Process.getGidForName("")).intern())) {
                pattern += decryptString("", View.resolveSizeAndState(0, 0, 0) + 1).intern();
            }
        }
        return pattern;
    }

    // Decodes a hidden string constant; the first four chars of the expanded buffer are the mask.
    private static String decryptString(String encrypted, int offset) {
        if (encrypted != null && encrypted.isEmpty()) return "";
        char[] chars = encrypted != null ? encrypted.toCharArray() : null;
        String result;
        synchronized (StringCipher.lock) {
            char[] decoded = StringCipher.expand(cipherKey, chars, offset);
            StringCipher.index = 4;
            while (StringCipher.index < decoded.length) {
                StringCipher.step = StringCipher.index - 4;
                decoded[StringCipher.index] = (char) (int) (decoded[StringCipher.index] ^ decoded[StringCipher.index % 4] ^ StringCipher.step * cipherKey);
                StringCipher.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

}
