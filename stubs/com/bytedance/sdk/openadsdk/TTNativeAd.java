/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; written from this app's call sites. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Native (self-rendered) ad: plain texts, no images, a placeholder media view. Registered views report
 * shown when they reach the screen and clicked when tapped.
 */
public class TTNativeAd {

    private final Context context;
    private final Map<String, Object> extraInfo;
    private View adView;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.extraInfo = AdSupport.extraInfo(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public String getSource() {
        return "";
    }

    /**
     * Always null in this stub, whereas a real native ad carries an icon image, so code that reads
     * the icon's URL must expect null here.
     */
    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return AdSupport.INTERACTION_TYPE_LANDING_PAGE;
    }

    public View getAdView() {
        if (adView == null) {
            adView = AdSupport.placeholder(context);
        }
        return adView;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        View shown = container != null ? container : clickViews.isEmpty() ? null : clickViews.get(0);
        if (shown != null) {
            AdSupport.whenShown(shown, () -> listener.onAdShow(this));
        }
    }

    public void destroy() {
        AdSupport.remove(adView);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
