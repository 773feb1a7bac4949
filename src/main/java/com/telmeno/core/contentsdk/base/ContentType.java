package com.telmeno.core.contentsdk.base;

/** The kinds of content the content SDK hands out. */
public enum ContentType {
    UNKNOWN,
    INFO_BAIDU
}
