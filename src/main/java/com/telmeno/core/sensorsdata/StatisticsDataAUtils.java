/*
 * Helpers for statistics properties: merging JSON objects, reading the device maker, and giving
 * screen size by rotation.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** 统计属性的小工具 */
public final class StatisticsDataAUtils {

    private StatisticsDataAUtils() {
    }

    /** 把 source 的各个字段复制到 dest（同名覆盖） */
    public static void copyProperties(JSONObject source, JSONObject dest) {
        // If either side is null, nothing is copied.
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // A key that fails to copy is skipped and the remaining keys are still copied.
                dest.put(key, source.get(key));
            } catch (JSONException ignored) {
            }
        }
    }

    /** 设备厂商 */
    public static String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        // A null maker is returned as an empty string, so callers need no null check.
        return manufacturer == null ? "" : manufacturer.trim();
    }

    /** 按屏幕方向给出当前的宽：竖屏为短边，横屏为长边 */
    public static int getScreenWidth(int rotation, int shortEdge, int longEdge) {
        // ROTATION_90 with edges 1080 and 2340 counts as landscape, so the width is 2340;
        // getScreenHeight then gives 1080.
        return isPortrait(rotation) ? shortEdge : longEdge;
    }

    /** 按屏幕方向给出当前的高 */
    public static int getScreenHeight(int rotation, int shortEdge, int longEdge) {
        return isPortrait(rotation) ? longEdge : shortEdge;
    }

    private static boolean isPortrait(int rotation) {
        // 0 and 180 degrees count as portrait; every other value, including unknown ones, counts
        // as landscape.
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
    }
}
