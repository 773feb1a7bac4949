/*
 * Holds the Application that setApplication stores, and serves it under several getter names that
 * all return the same object. Its other helpers check network state and installed apps, and start
 * share and install screens. Until setApplication runs, every getter returns null, and
 * getPackageName, isAlipaySupported and share then fail with a NullPointerException.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.File;

/**
 * Holds the running Application, set once by the Application class at start.
 */
public final class AppContextHolder {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private static Application application;

    private AppContextHolder() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Application get() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static String getPackageName() {
        return application.getPackageName();
    }

    /**
     * False when the service is missing, when there is no active network, or when the active one
     * is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Both install checks report false when the package is not installed.
     */
    public static boolean isWeixinAvailable(Context context) {
        return AppInstallChecker.isInstalled(context, WEIXIN_PACKAGE);
    }

    /**
     * This check uses the held application rather than a passed context.
     */
    public static boolean isAlipaySupported() {
        return AppInstallChecker.isInstalled(application, ALIPAY_PACKAGE);
    }

    /**
     * True only if some installed activity resolves a view of the parsed uri.
     */
    public static boolean canOpenApp(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void share(String url, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(intent, title);
        // The chooser is started from the application context, which is not an activity, so it
        // needs a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity can take the intent, the call does nothing.
        try {
            application.startActivity(chooser);
        } catch (ActivityNotFoundException ignore) {
        }
    }

    public static void install(String filePath, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        // The read-grant flag lets the installer read the file data; with no installer present,
        // the call silently does nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
        }
    }
}
