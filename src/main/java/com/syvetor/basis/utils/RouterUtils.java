package com.syvetor.basis.utils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a page by its route or URL through ARouter.
 */
public final class RouterUtils {
    private RouterUtils() {
    }

    /** @param context the context to start from; null: the application */
    public static void navigate(String route, Context context) {
        ARouter.getInstance().build(Uri.parse(route)).navigation(context);
    }

    public static void openUrl(String url, Context context) {
        navigate(url, context);
    }
}
