/*
 * Decodes a response body as UTF-8 text, giving an empty string for a null body.
 */
package com.telmeno.core.base.utils;

import java.nio.charset.StandardCharsets;

/** 服务端返回体的读取 */
public final class ResponseDataUtils {

    private ResponseDataUtils() {
    }

    /** 返回体按 UTF-8 转成文本；没有返回体时为空串 */
    public static String bytesToString(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }
}
