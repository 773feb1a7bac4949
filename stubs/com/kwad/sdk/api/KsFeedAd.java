/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/** Express feed ad: a placeholder view; attaching it reports a show, tapping it a click. */
public class KsFeedAd {

    private AdInteractionListener listener;
    private View feedView;
    private boolean videoSoundEnable = true;
    private boolean shown;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is only stored and nothing in this stub reads it, whereas the real SDK applies it
     * to the feed video's sound.
     */
    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = AdSupport.placeholder(context, ViewGroup.LayoutParams.WRAP_CONTENT);
            feedView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            feedView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return feedView;
    }
}
