package com.syvetor.main.debug;

import android.content.Context;

import com.syvetor.basis.utils.AppContextHolder;

/**
 * Values a tester sets on a debug build in place of the server's (kept in the "debug_information" preferences).
 */
public final class InformationEdit {
    private static final String PREFS = "debug_information";
    private static final String KEY_REWARD_VALUE = "reward_value";

    private InformationEdit() {
    }

    /** @return the reward amount a tester set to be granted locally, or "" when none is set */
    public static String getRewardValue() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REWARD_VALUE, "");
    }
}
