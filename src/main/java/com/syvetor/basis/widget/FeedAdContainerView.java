package com.syvetor.basis.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A transparent layer over a web page that holds native feed ad views, each placed at the page position the web
 * side asks for.
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds an ad view (hidden until placed) of the given width; a width of 0 or less fills the layer's width. */
    public void attachAdView(int width, ViewGroup adView) {
        if (adView.getParent() != this) {
            ViewDetacher.detach(adView);
            LayoutParams params = new LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            addView(adView, params);
        }
        adView.setVisibility(View.INVISIBLE);
    }

    /**
     * Places an ad view with its top left corner at (x, y) of the window; a clean background leaves the ad view
     * transparent, else it gets a white background.
     */
    public void positionAdView(ViewGroup adView, int x, int y, boolean visible, boolean cleanBackground) {
        if (adView.getParent() != this) {
            return;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        adView.setTranslationX(x - location[0]);
        adView.setTranslationY(y - location[1]);
        adView.setBackgroundColor(cleanBackground ? Color.TRANSPARENT : Color.WHITE);
        setAdViewVisible(adView, visible);
    }

    public void setAdViewVisible(ViewGroup adView, boolean visible) {
        if (adView != null && adView.getParent() == this) {
            adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
