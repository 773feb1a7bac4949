package com.syvetor.basis.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Takes a view out of its parent, so it can be kept and added elsewhere.
 */
public final class ViewDetacher {

    private ViewDetacher() {
    }

    public static void detach(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
