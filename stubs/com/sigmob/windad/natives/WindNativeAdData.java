/* Stand-in for the Sigmob ad SDK (com.sigmob.windad): no network; written from this app's call sites. */
package com.sigmob.windad.natives;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;

import java.util.List;

/**
 * One native ad: a single-image ad titled "AD". Binding it to views reports onAdExposed on the main looper; a click
 * on a bound click view reports onAdClicked; bound image views get a grey placeholder.
 */
public class WindNativeAdData {
    /** Single-image pattern (1 would be video). */
    private static final int PATTERN_IMAGE = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean exposed;

    WindNativeAdData() {
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "View";
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            View dislikeView, NativeADEventListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked());
            }
        }
        handler.post(() -> {
            if (!exposed) {
                exposed = true;
                listener.onAdExposed();
            }
        });
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView imageView : imageViews) {
            imageView.setBackgroundColor(Color.LTGRAY);
        }
    }

    public void bindMediaView(ViewGroup mediaContainer, NativeADMediaListener listener) {
        TextView placeholder = new TextView(mediaContainer.getContext());
        placeholder.setText("AD");
        placeholder.setBackgroundColor(Color.LTGRAY);
        mediaContainer.removeAllViews();
        mediaContainer.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindAdError error);
    }
}
