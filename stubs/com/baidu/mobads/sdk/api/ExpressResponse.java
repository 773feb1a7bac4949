/* Stand-in for the Baidu mobads SDK (com.baidu.mobads): no network; written from this app's call sites. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

/** A rendered (express) ad whose view is the plain "AD" placeholder. */
public class ExpressResponse {
    private final Context context;
    private final RequestParameters parameters;
    private ExpressInteractionListener listener;
    private View view;

    ExpressResponse(Context context, RequestParameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /** Builds the view and reports it rendered at the size the request named (0 when none). */
    public void render() {
        view = Placeholder.view(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        Placeholder.whenShown(view, () -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
        final float width = parameters == null ? 0 : parameters.getWidth();
        final float height = parameters == null ? 0 : parameters.getHeight();
        Placeholder.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, width, height);
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    /** No price is named by the request, so the level is empty (unknown). */
    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String winEcpm, HashMap<String, Object> info) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
