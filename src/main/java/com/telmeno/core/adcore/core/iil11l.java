package com.telmeno.core.adcore.core;

/**
 * 广告 SDK 的对外取值：渠道号与初始化配置。
 * 混淆名方法与调用方（PlaceholderTextReplacer）一致。
 */
public final class iil11l {

    private iil11l() {
    }

    /** 初始化配置里的渠道号，未初始化时为 null */
    public static String lIilIIl1() {
        SdkConfig config = AdCore.getSdkConfig();
        return config == null ? null : config.getChannel();
    }

    /** 由构建器生成的初始化配置，未初始化或不是构建器生成时为 null */
    public static iilIiil IIiIi1il() {
        SdkConfig config = AdCore.getSdkConfig();
        return config instanceof iilIiil ? (iilIiil) config : null;
    }
}
