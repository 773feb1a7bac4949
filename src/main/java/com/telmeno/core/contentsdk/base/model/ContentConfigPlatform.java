package com.telmeno.core.contentsdk.base.model;

/** The platforms a content config may name, as the content server writes them in {@link ContentConfig#platform}. */
public enum ContentConfigPlatform {
    BAIDU("baidu"),
    CSJ_INFO("csj_info"),
    CSJ_NOVEL("csj_novel"),
    CSJ_VIDEO("csj_video"),
    KS_VIDEO("ks_video"),
    KS_SHOP("ks_shop"),
    XIAOMAN("xiaoman");

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
