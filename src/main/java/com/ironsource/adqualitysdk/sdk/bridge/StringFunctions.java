/*
 * Adapts script argument lists to StringUtils version comparison and pattern matching, and to the
 * field value reader from ServiceHub, reading each typed argument by position through getArgument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;

public final class StringFunctions extends ArgumentReader {
    public static int compareStrings(List<Object> args) {
        return StringUtils.compareVersions(getArgument(args, 0, String.class), getArgument(args, 1, String.class));
    }

    public static List<String> dispatchList(List<Object> args) {
        Object target = getArgument(args, 0, Object.class);
        List values = getArgument(args, 1, List.class);
        int count = getArgument(args, 2, Integer.class).intValue();
        return ServiceHub.getInstance().getFieldValueReader()
                .readPathItems(target,
                        values,
                        count);
    }

    public static List<String> splitValues(List<Object> args) {
        String value = getArgument(args, 0, String.class);
        // Index 1 may be a single String pattern or a List of patterns; a list is wrapped in a
        // JSONArray for the array variant.
        boolean isString = args.get(1) instanceof String;
        if (isString) {
            return StringUtils.findMatches(value, getArgument(args, 1, String.class));
        }
        return StringUtils.findMatchesInArray(value, new JSONArray(getArgument(args, 1, List.class)));
    }

    public static String extractValue(List<Object> args) {
        String value = getArgument(args, 0, String.class);
        // The third argument is optional and normalizePattern defaults to true. When present it
        // must be a Boolean, and a null there throws NullPointerException on booleanValue.
        boolean normalizePattern = true;
        if (args.size() > 2) {
            normalizePattern = getArgument(args, 2, Boolean.class).booleanValue();
        }
        if (args.get(1) instanceof String) {
            return StringUtils.findFirstMatch(value, getArgument(args, 1, String.class), normalizePattern);
        }
        return StringUtils.findFirstMatchInArray(value, new JSONArray(getArgument(args, 1, List.class)), normalizePattern);
    }
}
