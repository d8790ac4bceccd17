/*
 * Reads Activity and View arguments from script lists and forwards them to ViewUtils to find
 * views, check on-screen visibility, or get the content view.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public final class ViewFunctions extends ArgumentReader {
    public static WebView createWebView(List<Object> args) {
        Activity activity = getArgument(args, 0, Activity.class);
        // Optional trailing arguments are read in order, and each one needs the ones before it.
        // The defaults are index -1, no excluded prefix and an empty sub-activity list, so
        // [activity, 0, prefix] sets only the index and the prefix.
        int index = -1;
        List subActivities = new ArrayList<>();
        String excludedSubClassPrefix = null;
        if (args.size() > 1) {
            index = getArgument(args, 1, Integer.class).intValue();
            if (args.size() > 2) {
                excludedSubClassPrefix = getArgument(args, 2, String.class);
                if (args.size() > 3) {
                    subActivities = getArgument(args, 3, List.class);
                }
            }
        }
        return ViewUtils.findFirstView(activity, WebView.class, index, subActivities, excludedSubClassPrefix);
    }

    public static boolean isViewAttached(List<Object> args) {
        return ViewUtils.isVisibleOnScreen(getArgument(args, 0, View.class));
    }

    public static <E extends View> E findView(List<Object> args) {
        return ViewUtils.findFirstInView(getArgument(args, 0, View.class), (Class<E>) getArgument(args, 1, Class.class), getArgument(args, 2, Boolean.class).booleanValue());
    }

    public static View getContentView(List<Object> args) {
        return ViewUtils.getContentView(getArgument(args, 0, Activity.class));
    }
}
