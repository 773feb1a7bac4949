/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; written from this app's call sites. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

/**
 * Rewarded video: shown over the activity, then reports shown, video complete, reward arrived (valid, with
 * the slot's user id and media extra in the bundle) and closed.
 */
public class TTRewardVideoAd {

    private final AdSlot slot;
    private final Map<String, Object> extraInfo;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
        this.extraInfo = AdSupport.extraInfo(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    /** Stand-in ads do not expire. */
    public long getExpirationTimestamp() {
        return Long.MAX_VALUE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        View screen = AdSupport.placeholder(activity);
        AdSupport.overlay(activity, screen);
        RewardAdInteractionListener l = listener;
        Bundle reward = new Bundle();
        reward.putString("user_id", slot.userId);
        reward.putString("media_extra", slot.mediaExtra);
        AdSupport.post(() -> {
            if (l != null) {
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardArrived(true, 0, reward);
            }
            AdSupport.remove(screen);
            if (l != null) {
                l.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }
}
