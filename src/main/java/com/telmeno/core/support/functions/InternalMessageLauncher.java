/*
 * Opens server-hosted H5 pages by page name. Every public method delegates to open, which builds
 * the URL from the device host, the frontend directory and the page name, then fires a VIEW
 * intent.
 */
package com.telmeno.core.support.functions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telmeno.core.base.net.DeviceInfoUtils;

/** 打开服务端的 H5 页面：消息中心，以及设置页里的协议、权限、反馈等页面 */
public final class InternalMessageLauncher {

    private static final String PAGE_DIR = "frontend";

    private InternalMessageLauncher() {
    }

    public static void launch(Context context) {
        open(context, "message");
    }

    public static void openPrivacyPolicy(Context context) {
        open(context, "privacy");
    }

    public static void openUserTerm(Context context) {
        open(context, "terms");
    }

    public static void openSdkList(Context context) {
        open(context, "sdk-list");
    }

    public static void openPermissionPage(Context context) {
        open(context, "permission");
    }

    public static void openRollback(Context context) {
        open(context, "rollback");
    }

    public static void openFeedback(Context context) {
        open(context, "feedback");
    }

    public static void openUserDataList(Context context) {
        open(context, "user-data");
    }

    private static void open(Context context, String page) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(DeviceInfoUtils.buildUrl(DeviceInfoUtils.getHost(), PAGE_DIR, page)));
        // NEW_TASK lets the intent start from a non-activity context such as the application;
        // without it, such contexts throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If nothing on the device handles the URL, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        context.startActivity(intent);
    }
}
