/*
 * Keeps weak references to the app's activities in the order they were pushed, plus a separate
 * weak reference to the one last marked resumed. getTopActivity prefers that resumed activity and
 * otherwise falls back to the newest live entry in the list. Every method locks the same instance.
 */
package com.syvetor.basis.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own activities in start order, and the one resumed last.
 */
public class ActivityStackTracker {
    private static final ActivityStackTracker INSTANCE = new ActivityStackTracker();

    private final List<WeakReference<Activity>> stack = new ArrayList<>();
    private WeakReference<Activity> resumed;

    public static ActivityStackTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Weak references let an activity be collected even if remove is never called for it; the same
     * activity pushed twice gets two entries.
     */
    public synchronized void push(Activity activity) {
        stack.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        // Walking from the end keeps the indices still to visit valid after each removal; cleared
        // references are dropped along the way.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a == activity) {
                stack.remove(i);
            }
        }
        // The resumed reference is cleared only when it points at the activity being removed.
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }

    public synchronized void setResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    /** The activity resumed last, else the newest one started. */
    public synchronized Activity getTopActivity() {
        if (resumed != null && resumed.get() != null) {
            return resumed.get();
        }
        // Cleared entries are skipped, not pruned; null when nothing live remains.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a != null) {
                return a;
            }
        }
        return null;
    }
}
