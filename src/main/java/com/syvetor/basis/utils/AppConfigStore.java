package com.syvetor.basis.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * The app's switches and user state kept from the server's config, as far as the start reads them.
 */
public class AppConfigStore {
    private static final AppConfigStore INSTANCE = new AppConfigStore();
    private static final String STORE_ID = "app_config";

    public static AppConfigStore getInstance() {
        return INSTANCE;
    }

    private MMKV store() {
        return MmkvProvider.getInstance().getMmkv(STORE_ID);
    }

    /** Signed in once the account login has stored a session token. */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserUtils.getToken());
    }

    /** Seconds in the background after which a hot-start splash ad shows; negative: the app's default. */
    public int getAdIntervalSeconds() {
        return store().decodeInt("ad_interval_seconds", -1);
    }

    public boolean isAdEnabled() {
        return store().decodeBool("ad_enabled", true);
    }

    public boolean isVip() {
        return store().decodeBool("vip", false);
    }
}
