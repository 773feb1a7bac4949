/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/** Base of the widgets: a fragment showing a plain text view, told when it is shown and hidden. */
abstract class DPWidget implements IDPWidget {

    final Handler handler = new Handler(Looper.getMainLooper());
    boolean shown;
    private final WidgetFragment fragment = new WidgetFragment();
    private TextView label;

    DPWidget() {
        fragment.widget = this;
    }

    /** What the widget shows now. */
    abstract String text();

    /**
     * Shows only a white text label on black, where the SDK's widgets play drama video.
     */
    View createView(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setText(text());
        root.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    void updateText() {
        if (label != null) {
            label.setText(text());
        }
    }

    void onShown() {
    }

    void onHidden() {
    }

    static Map<String, Object> dramaMap(DPDrama drama, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("title", drama.title);
        map.put("index", index);
        map.put("total", drama.total);
        return map;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void backRefresh() {
        refresh();
    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public void scrollToTop() {
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Always 0 here, whatever episode is shown, and setCurrentDramaIndex below is ignored.
     */
    @Override
    public int getCurrentDramaIndex() {
        return 0;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
    }

    /**
     * Does nothing here, while the SDK moves the playing episode to this position.
     */
    @Override
    public void seekTo(long position) {
    }

    @Override
    public void setCurrentPage(int page) {
    }

    /** The widget's fragment; public with a no-argument constructor so the fragment manager can create it. */
    public static class WidgetFragment extends Fragment {
        DPWidget widget;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return widget != null ? widget.createView(inflater.getContext()) : new FrameLayout(inflater.getContext());
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null) {
                widget.shown = true;
                widget.onShown();
            }
        }

        @Override
        public void onPause() {
            if (widget != null) {
                widget.shown = false;
                widget.onHidden();
            }
            super.onPause();
        }
    }
}
