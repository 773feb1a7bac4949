/* Stand-in for the Umeng SDKs (com.umeng): no network, no upload; analytics/crash calls are accepted and dropped,
 * WeChat sign-in via the share SDK answers "cancelled". Written from this app's call sites. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public final class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Nobody is signed in, so there is nothing to revoke: completes with no data. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        });
    }

    /** There is no WeChat app to sign in with: the request is cancelled. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onCancel(platform, ACTION_GET_PROFILE);
        });
    }
}
