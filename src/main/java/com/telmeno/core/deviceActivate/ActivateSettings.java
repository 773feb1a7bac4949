/*
 * Full settings from the activation service: the device state of ActivateConfig plus reporting,
 * channel, server, region, mode, expiry, logging, version and group fields, all public and set
 * directly.
 */
package com.telmeno.core.deviceActivate;

import java.util.List;

/** 激活服务下发的完整设置：设备激活状态之外的上报、渠道与环境设置 */
public class ActivateSettings extends ActivateConfig {

    public boolean reportEnabled;
    public String appKey;
    public String channel;
    public String serverUrl;
    public String region;
    public boolean debugMode;
    public boolean testMode;
    public long expireTime;
    public boolean logEnabled;
    public String configVersion;
    public String extraInfo;
    public List<String> groupList;
    public String appName;
    public String packageName;
}
