package com.syvetor.basis.utils;

import android.text.TextUtils;

import com.syvetor.basis.net.ApiUrlBuilder;
import com.tencent.mmkv.MMKV;

import unnamed.ChannelManager;

/**
 * The app's switches and the user's state in one place: the values the server hands out are kept in an MMKV
 * store (with the app's defaults until it does), the rest comes from where it lives (session token, install,
 * channel, consent).
 */
public class AppConfigStore {
    private static final AppConfigStore INSTANCE = new AppConfigStore();
    private static final String STORE_ID = "app_config";

    public static AppConfigStore getInstance() {
        return INSTANCE;
    }

    private static MMKV store() {
        return MmkvProvider.getInstance().getMmkv(STORE_ID);
    }

    /** Signed in once the account login has stored a session token. */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserUtils.getToken());
    }

    public String getUserToken() {
        return UserUtils.getToken();
    }

    public String getDeviceId() {
        return ApiUrlBuilder.getWaid(AppContextHolder.getContext());
    }

    public String getVersionName() {
        return AppInfoUtils.getVersionName(AppContextHolder.getContext(), AppContextHolder.getPackageName());
    }

    public int getVersionCode() {
        return AppInfoUtils.getVersionCode(AppContextHolder.getContext(), AppContextHolder.getPackageName());
    }

    public String getChannel() {
        return ChannelManager.getChannel(AppContextHolder.getContext());
    }

    public String getAppChannel() {
        return getChannel();
    }

    /** The user accepted the privacy agreement. */
    public boolean isPrivacyAllowed() {
        return AppSettings.getInstance().isStartupAllowed();
    }

    /** Seconds in the background after which a hot-start splash ad shows; negative: the app's default. */
    public int getAdIntervalSeconds() {
        return store().decodeInt("ad_interval_seconds", -1);
    }

    public boolean isAdEnabled() {
        return store().decodeBool("ad_enabled", true);
    }

    /** Audit (review) mode: the store version shows the review shells instead of the drama business. */
    public boolean isAuditMode() {
        return store().decodeBool("audit_mode", false);
    }

    public boolean isEnabled() {
        return store().decodeBool("enabled", true);
    }

    public boolean isSdkEnabled() {
        return store().decodeBool("sdk_enabled", true);
    }

    public boolean isInnerBuyEnabled() {
        return store().decodeBool("inner_buy_enabled", true);
    }

    public boolean isVip() {
        return store().decodeBool("vip", false);
    }

    public boolean isImeiSkipped() {
        return store().decodeBool("imei_skipped", true);
    }

    public boolean isRewardEnabled() {
        return store().decodeBool("reward_enabled", true);
    }

    public boolean isForceEnabled() {
        return store().decodeBool("force_enabled", false);
    }

    public boolean isRewardPaused() {
        return store().decodeBool("reward_paused", false);
    }

    public void setRewardReceived(boolean received) {
        store().encode("reward_received", received);
    }

    public void setRewardAmount(String amount) {
        store().encode("reward_amount", amount);
    }

    /** The user's switch for personalised news recommendations. */
    public boolean isNewsSwitch() {
        return store().decodeBool("news_switch", true);
    }

    public void setNewsSwitch(boolean on) {
        store().encode("news_switch", on);
    }

    public int getBalance() {
        return store().decodeInt("balance", 0);
    }

    public String getUserName() {
        return store().decodeString("user_name", "");
    }

    public int getPhoneBindFrom() {
        return store().decodeInt("phone_bind_from", 0);
    }

    public String getExtraInfo() {
        return store().decodeString("extra_info", "");
    }

    /** Ads shown to this user so far. */
    public static long getShowCount() {
        return store().decodeLong("show_count", 0L);
    }
}
