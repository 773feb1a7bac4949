package com.syvetor.basis.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Builds the app's server requests; here, the install's stable device id (waid) that marks the user.
 */
public final class ApiUrlBuilder {
    private static final String PREFS = "device";
    private static final String KEY_WAID = "waid";

    private ApiUrlBuilder() {
    }

    /** The install's identifier: its waid. */
    public static String getIdentifier(Context context) {
        return getWaid(context);
    }

    /** Made once per install and kept. */
    public static synchronized String getWaid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String waid = prefs.getString(KEY_WAID, null);
        if (waid == null) {
            waid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_WAID, waid).apply();
        }
        return waid;
    }
}
