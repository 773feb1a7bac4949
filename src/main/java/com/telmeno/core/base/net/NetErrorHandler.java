/*
 * Logs each non-null request error and, only for a StarbabaServerError with a non-empty message,
 * shows that message as a toast.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.base.utils.toast.ToastUtils2;

import unnamed.AppLogger;

/** 网络请求失败的统一处理：记日志，服务端给出的错误信息提示给用户 */
public final class NetErrorHandler {

    private static final String TAG = "NetErrorHandler";

    private NetErrorHandler() {
    }

    public static void handleError(Context context, VolleyError error) {
        if (error == null) {
            return;
        }
        AppLogger.logWarn(TAG, String.valueOf(error));
        final String message = error instanceof StarbabaServerError ? error.getMessage() : null;
        if (context != null && !TextUtils.isEmpty(message)) {
            // The toast is posted to the main looper, so this may be called from any thread; only
            // the application context is held by the posted task.
            final Context appContext = context.getApplicationContext();
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils2.show(appContext, message));
        }
    }
}
