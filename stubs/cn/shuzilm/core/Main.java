/* Stand-in for the device-id SDK (cn.shuzilm.core): no device fingerprint, no network; written from this app's call sites. */
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Main {

    private Main() {
    }

    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
    }

    /** Answers on the main thread with an empty id: this stand-in has no device id to give. */
    public static void getQueryID(Context context, String appId, String extra, int mode, Listener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.handler(""));
    }
}
