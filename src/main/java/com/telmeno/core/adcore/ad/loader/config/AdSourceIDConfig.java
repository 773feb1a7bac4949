/*
 * Public-field holder for one platform's credentials; toString shows the platform but only whether
 * each credential is non-null.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 服务端下发的广告源账号：平台与其 appId/appKey/appSecret
 */
public class AdSourceIDConfig {

    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;

    @Override
    public String toString() {
        // 只打印平台与是否有各项凭据，不打印凭据本身
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + (appId != null) + ", appKey=" + (appKey != null)
                + ", appSecret=" + (appSecret != null) + "}";
    }
}
