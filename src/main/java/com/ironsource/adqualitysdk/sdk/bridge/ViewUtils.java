/*
 * Finds views of a given class in an Activity's window, and resolves a view's Activity and its
 * visibility. findFirstView and findViews go through collectViews, which first tries a specific
 * view id and its subtree. It then climbs from the content view to the window root and searches
 * downward from there. collectInView starts the same recursive walk at any view. Every search uses
 * collectChildViews, which tests each child with matchesView and appends hits to a list owned by
 * the caller, stopping early when find is true and a hit is recorded.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * View related utility methods.
 */
public final class ViewUtils {

    /**
     * Reused by every isVisibleOnScreen call instead of allocating a new Rect, so after a call it
     * holds only that call's result.
     */
    private static Rect visibleRect = new Rect();

    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Returns the first match or null. A viewId of -1 skips the id lookup, and a non-null
     * className must be a prefix of the view's class name.
     */
    public static <E extends View> E findFirstView(Activity activity,
                                                   Class<E> clazz,
                                                   int viewId,
                                                   List<String> internalViews,
                                                   String className) {
        List<E> views = new ArrayList<>();
        collectViews(activity, clazz, viewId, className, true, false, null, internalViews, views);

        return views.size() > 0 ? views.get(0) : null;
    }

    /**
     * Collects every match into result without an id lookup. A non-empty viewIds restricts matches
     * to the listed ids, and includeChildren also searches inside matched views.
     */
    public static <E extends View> void findViews(Activity activity,
                                                  Class<E> clazz,
                                                  boolean includeChildren,
                                                  List<Integer> viewIds,
                                                  List<String> internalViews, List<E> result) {
        collectViews(activity, clazz, -1, null, false, includeChildren, viewIds, internalViews, result);
    }

    /**
     * Appends to result, which must be non-null. When find is false, views under viewId are
     * appended again by the window-wide search, so result can hold duplicates.
     */
    public static <E extends View> void collectViews(Activity activity, Class<E> clazz,
                                                     int viewId, String className, boolean find,
                                                     boolean includeChildren, List<Integer> viewIds,
                                                     List<String> internalViews, List<E> result) {
        if (viewId != -1) {
            View eventView = activity.findViewById(viewId);
            // A missing id yields null, which fails isInstance and is ignored by
            // collectChildViews, so the search falls through to the window root.
            if (clazz.isInstance(eventView)) {
                result.add((E) eventView);
                if (find)
                    return;
            }
            collectChildViews(eventView, clazz, className, find, includeChildren, viewIds, internalViews, result); // look for it as children of viewId
            // result may already hold entries from the caller, so a non-empty list also ends a
            // find search here.
            if (result.size() > 0) {
                if (find)
                    return;
            }
        }
        // search the whole hierarchy that holds the content view
        View contentView = activity.findViewById(android.R.id.content);
        // With no content view nothing more is searched, and result is left as it is.
        if (contentView != null) {
            collectFromRootView(contentView, clazz, className, find, includeChildren, viewIds, internalViews, result); // look for it as children of root view
        }
    }

    private static <E extends View> void collectFromRootView(View view, Class<E> clazz, String className, boolean find, boolean includeChildren, List<Integer> viewIds, List<String> internalViews, List<E> result) {
        View root = view;
        // Stops at the topmost ancestor whose parent is not a ViewGroup, and the whole window is
        // searched from there.
        while (root.getParent() instanceof ViewGroup) {
            root = (View) root.getParent();
        }
        collectChildViews(root, clazz, className, find, includeChildren, viewIds, internalViews, result);
    }

    /**
     * Searches only below view, never view itself, with no id or class-name filter, and returns
     * null when nothing matches.
     */
    public static <E extends View> E findFirstInView(View view, Class<E> clazz, boolean includeChildren) {
        List<E> views = new ArrayList<>();
        collectInView(view, clazz, true, includeChildren, null, null, views);

        return views.isEmpty() ? null : views.get(0);
    }

    public static <E extends View> void collectInView(View view, Class<E> clazz,
                                                      boolean find, boolean includeChildren,
                                                      List<Integer> viewIds, List<String> internalViews,
                                                      List<E> result) {
        collectChildViews(view, clazz, null, find, includeChildren, viewIds, internalViews, result);
    }

    /**
     * Walks depth-first in child order. The starting view itself is never tested, and a start that
     * is not a ViewGroup yields nothing.
     */
    public static <E extends View> void collectChildViews(View view, Class<E> clazz, String className,
                                                          boolean find, boolean includeChildren, List<Integer> viewIds,
                                                          List<String> internalViews, List<E> views) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View v = viewGroup.getChildAt(i);
                if (matchesView(v, clazz, className, viewIds, internalViews)) {
                    views.add((E) v);

                    // With find set, returns right after the first match, before descending into
                    // it.
                    if (find)
                        return;

                    // Without includeChildren, a matched view's subtree is skipped, so views
                    // nested inside a match are not reported.
                    if (includeChildren) {
                        collectChildViews(v, clazz, className, find, includeChildren, viewIds, internalViews, views);
                    }
                } else {
                    // A child that does not match is always descended into, whatever
                    // includeChildren is.
                    collectChildViews(v, clazz, className, find, includeChildren, viewIds, internalViews, views);

                    // When find is true, any entry in views ends the loop, including entries added
                    // before this call. A hit deep in one branch therefore stops later siblings
                    // from being searched at every level above it.
                    if (views != null && views.size() > 0) {
                        if (find)
                            return;
                    }
                }
            }
        }
    }

    public static <E extends View> boolean matchesView(View view, Class<E> clazz, String className, List<Integer> viewIds, List<String> internalViews) {
        // A view must be a clazz instance. Its id must be in viewIds, though a null or empty list
        // allows any id. Its exact class name must not appear in internalViews. When className is
        // given, the class name must start with it.
        return clazz.isInstance(view) && (isNullOrEmpty(viewIds) || viewIds.contains(view.getId())) &&
            !isClassExcluded(internalViews, view) && (className == null || view.getClass().getName().startsWith(className));
    }

    private static boolean isNullOrEmpty(List list) {
        return (list == null || list.isEmpty());
    }

    private static boolean isClassExcluded(List<String> internalViews, View view) {
        return internalViews != null && internalViews.contains(view.getClass().getName());
    }

    /**
     * Climbs while the parent is a View, returning the topmost ancestor that is itself a View.
     */
    public static View getRootView(View view) {
        View root = view;
        while (root.getParent() instanceof View) {
            root = (View) root.getParent();
        }
        return root;
    }

    /**
     * Returns null for a null view, or when no Activity can be found.
     */
    public static Activity getActivity(View view) {
        if (view != null) {
            View rootView = view;
            // Stops at the content view, or at the topmost View if no content view lies on the
            // way. Its context is then unwrapped layer by layer through ContextWrapper until an
            // Activity appears.
            while (rootView.getId() != android.R.id.content && (rootView.getParent() instanceof View)) {
                rootView = (View) rootView.getParent();
            }
            Context context = rootView.getContext();

            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }

            // Fallback: looks for a content view below the given view and uses its context, but
            // only if that context is directly an Activity.
            if (view != null) {
                View contentView = view.findViewById(android.R.id.content);
                if (contentView != null && contentView.getContext() instanceof Activity) {
                    return (Activity) contentView.getContext();
                }
            }
        }
        return null;
    }

    public static boolean isVisibleOnScreen(View view) {
        // getGlobalVisibleRect overwrites the hit rect just filled in. The result is true when any
        // part of the view is visible on screen.
        view.getHitRect(visibleRect);
        return view.getGlobalVisibleRect(visibleRect);
    }

}
