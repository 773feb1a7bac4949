/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/** Draw (full-height video) ad: a placeholder view; attaching it reports show and play start, detaching play end. */
public class KsDrawAd {

    private AdInteractionListener listener;
    private View drawView;
    private boolean shown;

    KsDrawAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = AdSupport.placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT);
            drawView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            // Playback here is driven only by attach and detach. Pause, resume and error are never
            // reported, and detaching reports play end, unlike the real SDK, whose callbacks
            // follow actual video playback.
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow();
                        listener.onVideoPlayStart();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (shown && listener != null) {
                        listener.onVideoPlayEnd();
                    }
                }
            });
        }
        return drawView;
    }
}
