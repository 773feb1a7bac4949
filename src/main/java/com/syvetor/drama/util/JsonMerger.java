/*
 * Copies into dest each key of source that dest lacks, leaving existing dest values untouched.
 * Date values, except under one decoded key name, are stored as text from TimeUtils.formatDate
 * with Locale.CHINA; other values are copied as-is. Any exception ends the loop and is logged
 * through SALog, and the keys copied so far stay in dest.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 将 source 中缺失的键值复制到 dest 中（已有的跳过）
 */
public class JsonMerger {

    public static void copyMissingKeys(final JSONObject source, JSONObject dest) {
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // has is true even for a key holding JSONObject.NULL, so such a dest entry is
                // kept.
                if (dest.has(key)) {
                    continue;
                }
                Object value = source.get(key);
                // Date 类型的值（排除指定的键）格式化为字符串
                if (value instanceof java.util.Date &&
                        !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                    dest.put(key, TimeUtils.formatDate((Date) value, Locale.CHINA));
                    continue;
                }
                dest.put(key, value);
            }
        } catch (Exception ex) {
            SALog.printStackTrace(ex);
        }
    }
}
