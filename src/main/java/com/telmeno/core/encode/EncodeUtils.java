/*
 * Thin pass-through to GZEncodeUtils: encode and decode each hand the string on and return its
 * result.
 */
package com.telmeno.core.encode;

import com.android.encode.encode24.GZEncodeUtils;

/** 请求体 / 返回体的编解码，用服务端约定的 encode24 编码 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String encode(String text) {
        return GZEncodeUtils.aEn3(text);
    }

    public static String decode(String text) {
        return GZEncodeUtils.aDe3(text);
    }
}
