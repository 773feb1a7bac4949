package com.telmeno.core.base.utils;

/**
 * 广告网络 SDK 给出的竞价 token 的整理
 */
public final class TokenUtils {

    private TokenUtils() {
    }

    /** SDK 给出的竞价 token 原样作为请求里的 sdk token；没有 token 时为空串（protobuf 字段不收 null） */
    public static String toSdkToken(String token) {
        return token == null ? "" : token;
    }
}
