/*
 * Holds the SDK init settings as package-private fields that HostSdkConfig.Builder writes
 * directly. Other code reads them through getters, and only cdid, pending and launchActivityClass
 * have public setters here. Each source's id and key sit at the same index in two parallel arrays
 * and are read back by the fixed-index getters at the end. getUserId returns null in this class.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

/**
 * 广告 SDK 的初始化配置：应用与各广告源的 id/key、渠道、环境与开关。
 * 由 {@link HostSdkConfig} 的构建器生成，AdCore 持有。
 */
public class SdkConfig {

    /** 广告源 id/key，按 AdSourceRegistry 中的源序号（1..32）存放 */
    final String[] sourceAppIds = new String[33];
    /**
     * Size 33 allows indexes 0 to 32. No getter or builder setter shown uses index 0.
     */
    final String[] sourceAppKeys = new String[33];

    String appId;
    String appKey;
    String productId;
    String channel;
    String cdid;
    /**
     * There is no setter here, so only package code can change oaid.
     */
    String oaid;
    int netMode;
    boolean debug;
    boolean logEnabled;
    boolean reportDisabled;
    /**
     * Defaults to true, so a config built without calling enabled() stays on.
     */
    boolean enabled = true;
    boolean initialized;
    /**
     * volatile, so a value written by setPending on one thread is seen by isPending on another
     * without locking; the other fields have no such guarantee.
     */
    private volatile boolean pending;
    Class<? extends Activity> launchActivityClass;
    /**
     * Neither this class nor the builder assigns it, so it stays null unless package code sets the
     * field.
     */
    Class<?> taskHandlerClass;

    /** 统计里带上的 SDK 配置摘要：产品、渠道与网络环境 */
    public String getCoreInfo() {
        // There are no null checks here. For example, productId "p1", a null channel and netMode 2
        // give "p1_null_2".
        return productId + "_" + channel + "_" + netMode;
    }

    public String getAppId() {
        return appId;
    }

    /** 当前用户 id（奖励回调用），未登录时为 null */
    public String getUserId() {
        return null;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getProductId() {
        return productId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public int getNetMode() {
        return netMode;
    }

    public boolean isDebug() {
        return debug;
    }

    /** 调试模式（与 {@link #isDebug()} 相同） */
    public boolean isDebugMode() {
        return debug;
    }

    /** 百度广告的 app sid */
    public String getBaiduAppSid() {
        // Reads slot 7, the same slot that HostSdkConfig.Builder.baiduAppId writes.
        return sourceAppIds[7];
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isReportDisabled() {
        return reportDisabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * pending is the only field here with a volatile write path, which callers can use to flag
     * initialization across threads.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    public Class<? extends Activity> getLaunchActivityClass() {
        return launchActivityClass;
    }

    /** 宿主的主页面，启动指令（LaunchHelper）打开它 */
    public void setLaunchActivityClass(Class<? extends Activity> launchActivityClass) {
        this.launchActivityClass = launchActivityClass;
    }

    public Class<?> getTaskHandlerClass() {
        return taskHandlerClass;
    }

    /**
     * Each getter reads one fixed slot. Slots 20, 21 and 25 to 32 are only readable here, since
     * the builder has no setters for them.
     */
    public String getCsjAppId() { return sourceAppIds[1]; }
    public String getSource2AppId() { return sourceAppIds[2]; }
    public String getGdtAppId() { return sourceAppIds[3]; }
    public String getSigmobAppId() { return sourceAppIds[4]; }
    public String getSigmobAppKey() { return sourceAppKeys[4]; }
    public String getSource5AppId() { return sourceAppIds[5]; }
    public String getKuaishouAppId() { return sourceAppIds[6]; }
    public String getMobvistaAppId() { return sourceAppIds[8]; }
    public String getMobvistaAppKey() { return sourceAppKeys[8]; }
    public String getHonorAppId() { return sourceAppIds[9]; }
    public String getBingomobiAppId() { return sourceAppIds[10]; }
    public String getBingomobiAppKey() { return sourceAppKeys[10]; }
    public String getOppoAppId() { return sourceAppIds[11]; }
    public String getAdtalkAppId() { return sourceAppIds[12]; }
    public String getAdtalkAppKey() { return sourceAppKeys[12]; }
    public String getVivoAppId() { return sourceAppIds[13]; }
    public String getXiaomiAppId() { return sourceAppIds[14]; }
    public String getSource15AppId() { return sourceAppIds[15]; }
    public String getPlutusAppId() { return sourceAppIds[16]; }
    public String getPlutusAppKey() { return sourceAppKeys[16]; }
    public String getGromoreAppId() { return sourceAppIds[17]; }
    public String getSource18AppId() { return sourceAppIds[18]; }
    public String getSource19AppId() { return sourceAppIds[19]; }
    public String getSource20AppId() { return sourceAppIds[20]; }
    public String getSource21AppId() { return sourceAppIds[21]; }
    public String getToponAppId() { return sourceAppIds[23]; }
    public String getToponAppKey() { return sourceAppKeys[23]; }
    public String getTongwanAppId() { return sourceAppIds[24]; }
    public String getTongwanAppKey() { return sourceAppKeys[24]; }
    public String getSource25AppId() { return sourceAppIds[25]; }
    public String getSource26AppId() { return sourceAppIds[26]; }
    public String getSource29AppId() { return sourceAppIds[29]; }
    public String getSource30AppId() { return sourceAppIds[30]; }
    public String getSource31AppId() { return sourceAppIds[31]; }
    public String getSource32AppId() { return sourceAppIds[32]; }
    public String getSource32AppKey() { return sourceAppKeys[32]; }
}
