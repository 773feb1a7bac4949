package com.syvetor.basis.net;

import android.content.Context;

/**
 * Global settings of the user as the server's configuration rules read them.
 */
public final class GlobalConfigManager {

    private GlobalConfigManager() {
    }

    /** The user's segment: the install's id, whose last character picks the user's group in the rules. */
    public static String getUserSegment(Context context) {
        return ApiUrlBuilder.getWaid(context);
    }
}
