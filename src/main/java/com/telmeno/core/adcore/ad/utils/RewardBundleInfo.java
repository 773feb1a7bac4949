/*
 * Gives a read-only view over the Bundle from the reward callback, with each getter reading one
 * fixed key.
 */
package com.telmeno.core.adcore.ad.utils;

import android.os.Bundle;

/**
 * 激励视频奖励回调（onRewardArrived）带回的信息
 */
public class RewardBundleInfo {

    private static final String KEY_ERROR_CODE = "reward_extra_key_error_code";
    private static final String KEY_ERROR_MSG = "reward_extra_key_error_msg";
    private static final String KEY_REWARD_NAME = "reward_extra_key_reward_name";
    private static final String KEY_TRANS_ID = "trans_id";
    private static final String KEY_EXTRA = "media_extra";

    private final Bundle bundle;

    public RewardBundleInfo(Bundle bundle) {
        // A null bundle becomes an empty one, so the getters then return 0 for the error code and
        // null for the strings instead of throwing.
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public int getErrorCode() {
        return bundle.getInt(KEY_ERROR_CODE);
    }

    public String getErrorMessage() {
        return bundle.getString(KEY_ERROR_MSG);
    }

    public String getRewardName() {
        return bundle.getString(KEY_REWARD_NAME);
    }

    public String getTransId() {
        return bundle.getString(KEY_TRANS_ID);
    }

    public String getExtraInfo() {
        return bundle.getString(KEY_EXTRA);
    }
}
