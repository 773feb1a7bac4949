/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Entry point: init/start answer through the given callback; factory() serves the drama catalogue and widgets. */
public final class DPSdk {

    private static final IDPWidgetFactory FACTORY = new DPWidgetFactory();
    private static boolean initialised;

    private DPSdk() {
    }

    public static void init(Context context, String configName, DPSdkConfig config) {
        initialised = context != null;
    }

    public static void start(StartListener listener) {
        final boolean ok = initialised;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onStartComplete(ok, ok ? "" : "init not called");
            }
        });
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }
}
