/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.KsExtraRewardType;

import java.util.HashMap;
import java.util.Map;

/** Rewarded video ad: showing it plays through at once (start, end, reward verified, page dismissed). */
public class KsRewardVideoAd {

    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(@KsExtraRewardType int extraRewardType);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        AdSupport.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onRewardVerify();
            l.onPageDismiss();
        });
    }
}
