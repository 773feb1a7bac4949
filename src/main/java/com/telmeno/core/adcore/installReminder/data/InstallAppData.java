/*
 * Mutable bean for one downloaded app waiting to be installed: package name, display name and APK
 * file path. Each field starts null and changes only through its setter.
 */
package com.telmeno.core.adcore.installReminder.data;

/**
 * 一个已下载待安装的应用（安装提醒用）
 */
public class InstallAppData {

    private String packageName;
    private String appName;
    private String apkPath;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }
}
