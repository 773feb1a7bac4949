/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; written from this app's call sites. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Splash ad: a placeholder view. Shown when it reaches the screen, clicked when tapped, closed after a
 * countdown (first offering the click-eye view when a click-eye listener is set).
 */
public class CSJSplashAd {

    static final long COUNTDOWN_MS = 3000;
    /** Close type reported when the countdown ends. */
    static final int CLOSE_TYPE_COUNTDOWN_OVER = 3;

    private final Context context;
    private final Map<String, Object> extraInfo;
    private SplashAdListener splashAdListener;
    private SplashClickEyeListener clickEyeListener;
    private View splashView;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.extraInfo = AdSupport.extraInfo(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public int getInteractionType() {
        // Every ad in this stub reports a landing-page interaction, while the SDK reports the type
        // of the ad it actually served.
        return AdSupport.INTERACTION_TYPE_LANDING_PAGE;
    }

    /**
     * This stub drops the listener, so no download events ever arrive, unlike the SDK, which
     * reports download progress for download-type ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = AdSupport.placeholder(context);
            splashView.setOnClickListener(v -> {
                if (splashAdListener != null) {
                    splashAdListener.onSplashAdClick(this);
                }
            });
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        View view = getSplashView();
        AdSupport.remove(view);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdSupport.whenShown(view, () -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdShow(this);
            }
            AdSupport.postDelayed(this::countdownOver, COUNTDOWN_MS);
        });
    }

    public void showSplashClickEyeView(ViewGroup container) {
        View eye = AdSupport.placeholder(container.getContext());
        eye.setOnClickListener(v -> {
            AdSupport.remove(eye);
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeClick();
                clickEyeListener.onSplashClickEyeClose();
            }
        });
        container.addView(eye, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void countdownOver() {
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        } else {
            AdSupport.remove(splashView);
        }
        if (splashAdListener != null) {
            splashAdListener.onSplashAdClose(this, CLOSE_TYPE_COUNTDOWN_OVER);
        }
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
