/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; written from this app's call sites. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/** Full-screen video: shown over the activity, then reports shown, video complete and closed. */
public class TTFullScreenVideoAd {

    private final Map<String, Object> extraInfo;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.extraInfo = AdSupport.extraInfo(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        View screen = AdSupport.placeholder(activity);
        AdSupport.overlay(activity, screen);
        FullScreenVideoAdInteractionListener l = listener;
        // Unlike the real SDK's own player screen, show, complete and close all fire in this one
        // main-thread task, with no playback time between them.
        AdSupport.post(() -> {
            if (l != null) {
                l.onAdShow();
                l.onVideoComplete();
            }
            AdSupport.remove(screen);
            if (l != null) {
                l.onAdClose();
            }
        });
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showFullScreenVideoAd(activity);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
