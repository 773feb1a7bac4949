/*
 * Replaces a null string with an empty one; other strings pass unchanged.
 */
package com.telmeno.core.base.utils;

/** 字符串小工具 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
