/*
 * Static lookups on the SDK configuration that AdCore holds. Both getters read
 * AdCore.getSdkConfig() anew on each call and return null while it is null.
 */
package com.telmeno.core.adcore.core;

/**
 * 广告 SDK 的对外取值：渠道号与初始化配置。
 */
public final class AdSdkValues {

    private AdSdkValues() {
    }

    /** 初始化配置里的渠道号，未初始化时为 null */
    public static String getChannel() {
        SdkConfig config = AdCore.getSdkConfig();
        return config == null ? null : config.getChannel();
    }

    /** 由构建器生成的初始化配置，未初始化或不是构建器生成时为 null */
    public static HostSdkConfig getHostConfig() {
        SdkConfig config = AdCore.getSdkConfig();
        // A config of another SdkConfig subtype also gives null here, not an exception.
        return config instanceof HostSdkConfig ? (HostSdkConfig) config : null;
    }
}
