package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A singleton class that tracks changes in the view hierarchy.
 * It monitors when views are added or removed from the view tree and notifies registered listeners accordingly.
 * <p>
 * This class uses {@link VideoViewUtils} to get the current view structure and {@link FrameDispatcher} to detect
 * when the view tree might have changed.
 * </p>
 *
 */
public final class ViewTreeTracker {

    /**
     * The singleton instance of this class.
     */
    private static ViewTreeTracker instance;

    /**
     * The current list of views in the view tree.
     */
    private List<View> views = new ArrayList<>();

    /**
     * A list of registered view change listeners.
     */
    private List<ViewChangeListener> listeners = new ArrayList<>();

    /**
     * A temporary list used to track views that have been removed.
     * This list is first populated with all previously known views, and then
     * views that are still present are removed from it, leaving only the removed views.
     */
    private List<View> previousViews = new ArrayList<>();

    /**
     * Callback that is notified about view tree changes.
     * When a change is detected, it compares the current view hierarchy with the previously known one
     * to identify added and removed views.
     */
    private TreeChangeCallback scanCallback = new TreeChangeCallback() {

        /**
         * Called when the view tree has changed, compares the current view hierarchy with the previous one
         * and notifies listeners about added or removed views.
         */
        @Override
        public void onTreeChanged() {

            List<View> newViews = VideoViewUtils.getCurrentViews();

            // Start by considering all previous views as potentially removed
            previousViews.clear();
            previousViews.addAll(views);

            // Find newly added views and remove them from the potentially removed list
            for (int i = 0; i < newViews.size(); i++) {
                View view = newViews.get(i);
                previousViews.remove(view);
                if (!views.contains(view)) {
                    // If a view is new, add it to the current list and notify listeners
                    views.add(view);
                    notifyViewAdded(view);
                }
            }

            // Remaining potentially removed views are confirmed as removed
            for (int i = 0; i < previousViews.size(); i++) {
                View view = previousViews.get(i);
                // If a view is no longer present, remove it from the current list and notify listeners
                views.remove(view);
                notifyViewRemoved(view);
            }

            previousViews.clear();
        }
    };

    /**
     * Private constructor to enforce singleton pattern.
     */
    private ViewTreeTracker() {
    }

    /**
     * Gets the singleton instance of the {@link ViewTreeTracker}.
     *
     * @return The singleton instance.
     */
    public synchronized static ViewTreeTracker getInstance() {
        if (instance == null) {
            instance = new ViewTreeTracker();
        }
        return instance;
    }

    /**
     * Adds a {@link ViewChangeListener} to be notified of view tree changes.
     * <p>
     * When a listener is added, it will also be notified on the main thread of the currently known views
     * by calling {@link ViewChangeListener#onViewAdded(View)} for each existing view.
     * </p>
     *
     * @param listener The listener to add.
     */
    public void addListener(final ViewChangeListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        FrameDispatcher.getInstance().addListener(scanCallback);
        HandlerExecutor.runOnMainThread(new Task() {
            @Override
            public void execute() {
                // Notify the new listener about all currently known views
                for (View view : views) {
                    listener.onViewAdded(view);
                }
            }
        });
    }

    /**
     * Removes a {@link ViewChangeListener}.
     * If this is the last listener, it also unregisters the tree change callback.
     * The tree tracking will be reactivated when a new listener is added.
     *
     * @param listener The listener to remove.
     */
    public void removeListener(ViewChangeListener listener) {
        synchronized (this) {
            listeners.remove(listener);
            if (listeners.size() == 0) {
                // If no listeners are left, stop listening for tree changes.
                FrameDispatcher.getInstance().removeListener(scanCallback);
            }
        }
    }

    /**
     * Notifies all registered listeners that a view has been added.
     *
     * @param view The added view.
     */
    private synchronized void notifyViewAdded(View view) {
        for (ViewChangeListener listener : listeners) {
            listener.onViewAdded(view);
        }
    }

    /**
     * Notifies all registered listeners that a view has been removed.
     *
     * @param view The removed view.
     */
    private synchronized void notifyViewRemoved(View view) {
        for (ViewChangeListener listener : listeners) {
            listener.onViewRemoved(view);
        }
    }
}
