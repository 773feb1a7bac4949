/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; written from this app's call sites. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Shared helpers: main-looper delivery, the placeholder "AD" view and request info. */
final class AdSupport {

    /** Interaction type of every stand-in ad: a landing page, never an app download. */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    static final int ERROR_NO_CODE_ID = -1;
    static final String NO_CODE_ID = "ad slot has no code id";

    private static final int PLACEHOLDER_COLOUR = Color.rgb(96, 96, 96);

    private AdSupport() {
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static void postDelayed(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    static FrameLayout placeholder(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(PLACEHOLDER_COLOUR);
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.WHITE);
        frame.addView(word, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    /** Runs the task once, when the view is first on screen (attached to a window). */
    static void whenShown(View view, Runnable task) {
        if (view.isAttachedToWindow()) {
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

    /** Puts the view over the activity's content. */
    static void overlay(Activity activity, View view) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Extra info of a loaded ad: a fresh request id and the slot's code id. */
    static Map<String, Object> extraInfo(AdSlot slot) {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", UUID.randomUUID().toString());
        info.put("code_id", slot.codeId);
        return info;
    }
}
