/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; written from this app's call sites. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * Express (SDK-rendered) ad: a placeholder view. render() reports success with the slot's accepted size;
 * the view reports shown when it reaches the screen and clicked when tapped. As an interaction ad it shows
 * over the activity with a "Close" label that dismisses it.
 */
public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot slot;
    private final Map<String, Object> extraInfo;
    private ExpressAdInteractionListener listener;
    private View adView;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.extraInfo = AdSupport.extraInfo(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** The placeholder has no dislike button, so the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        if (adView == null) {
            View view = AdSupport.placeholder(context);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, AdSupport.INTERACTION_TYPE_LANDING_PAGE);
                }
            });
            AdSupport.whenShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow(view, AdSupport.INTERACTION_TYPE_LANDING_PAGE);
                }
            });
            adView = view;
        }
        return adView;
    }

    public void render() {
        View view = getExpressAdView();
        AdSupport.post(() -> {
            if (listener != null) {
                // Rendering always succeeds in this stub, so onRenderFail is never called, though
                // the real SDK can report a render failure.
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        // The real SDK shows interaction ads in its own dialog; here a half-transparent overlay
        // with a plain Close label stands in, and a dismissal reaches only listeners that
        // implement AdInteractionListener.
        FrameLayout popup = new FrameLayout(activity);
        popup.setBackgroundColor(Color.argb(128, 0, 0, 0));
        View view = getExpressAdView();
        AdSupport.remove(view);
        float density = activity.getResources().getDisplayMetrics().density;
        int width = slot.expressWidth > 0 ? (int) (slot.expressWidth * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = slot.expressHeight > 0 ? (int) (slot.expressHeight * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        popup.addView(view, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> {
            AdSupport.remove(popup);
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        popup.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        AdSupport.overlay(activity, popup);
    }

    public void destroy() {
        AdSupport.remove(adView);
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
