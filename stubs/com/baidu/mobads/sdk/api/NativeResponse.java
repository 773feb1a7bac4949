/* Stand-in for the Baidu mobads SDK (com.baidu.mobads): no network; written from this app's call sites. */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface NativeResponse {

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getBrandName();

    String getVideoUrl();

    int getDuration();

    int getAdActionType();

    int getStyleType();

    String getECPMLevel();

    void biddingSuccess(String ecpm);

    void biddingFail(String winEcpm, HashMap<String, Object> info);

    void recordImpression(View view);

    void registerViewForInteraction(View container, List<View> imageViews, List<View> clickViews,
                                    AdInteractionListener listener);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
