/* Stand-in for the Baidu mobads SDK (com.baidu.mobads): no network; written from this app's call sites. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Helpers shared by the ad stand-ins: main-thread delivery and the plain "AD" view. */
final class Placeholder {

    private Placeholder() {
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(120);
        return view;
    }

    /** Runs the task once the view is on screen (attached to a window). */
    static void whenShown(View view, final Runnable task) {
        if (view == null || view.isAttachedToWindow()) {
            post(task);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
