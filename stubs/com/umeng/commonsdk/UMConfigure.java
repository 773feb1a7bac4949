/* Stand-in for the Umeng SDKs (com.umeng): no network, no upload; analytics/crash calls are accepted and dropped,
 * WeChat sign-in via the share SDK answers "cancelled". Written from this app's call sites. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
