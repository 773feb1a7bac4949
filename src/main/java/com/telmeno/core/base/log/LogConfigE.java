/*
 * Thirteen log categories. getTag returns the constant's name, so renaming a constant changes its
 * tag.
 */
package com.telmeno.core.base.log;

/** 可单独打开的日志类别，日志 tag 即类别名 */
public enum LogConfigE {
    USER_TAG,
    AD_STAT_UPLOAD_TAG,
    AD_STATIST_LOG,
    RECORD_AD_SHOW_COUNT,
    AD_LOAD,
    HIGH_ECPM,
    NET_REQUEST,
    INNER_SENSORS_DATA,
    WIND_CONTROL,
    BEHAVIOR,
    AD_SOURCE,
    PUSH,
    AD_LOADER_INTERCEPT;

    public String getTag() {
        return name();
    }
}
