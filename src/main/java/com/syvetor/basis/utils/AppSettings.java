package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.ChannelManager;

/**
 * App-level start state: whether the user has allowed the app to start (privacy consent), and the debug build number.
 */
public class AppSettings {
    private static final String PREFS = "app_settings";
    private static final String KEY_STARTUP_ALLOWED = "startup_allowed";
    private static final String KEY_RECORD_HANDLED = "record_handled";
    private static final String KEY_DEBUG_BUILD_NUMBER = "debug_build_number";
    private static final String KEY_COLOR_ICON = "color_icon";
    private static final String KEY_SETTING_VALUE = "setting_value";
    private static final String KEY_NOTIFY_STYLE = "notify_style";

    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public static String getChannel(Context context) {
        return ChannelManager.getChannel(context);
    }

    /** The device's settings snapshot the login request sends along; empty when none was taken. */
    public static String getSettingValue(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SETTING_VALUE, "");
    }

    /** Whether notifications use the coloured small icon (else the white one Android asks for). */
    public static boolean isColorIcon() {
        return INSTANCE.prefs().getBoolean(KEY_COLOR_ICON, false);
    }

    /** The notification style the server hands out; 5 keeps the notification ongoing. */
    public static int getNotifyStyle() {
        return INSTANCE.prefs().getInt(KEY_NOTIFY_STYLE, 0);
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isStartupAllowed() {
        return prefs().getBoolean(KEY_STARTUP_ALLOWED, false);
    }

    /** The user allowed the start: remembered for the next launches. */
    public void onStart() {
        prefs().edit().putBoolean(KEY_STARTUP_ALLOWED, true).apply();
    }

    public boolean isRecordHandled() {
        return prefs().getBoolean(KEY_RECORD_HANDLED, false);
    }

    public int getDebugBuildNumber() {
        return prefs().getInt(KEY_DEBUG_BUILD_NUMBER, 0);
    }
}
