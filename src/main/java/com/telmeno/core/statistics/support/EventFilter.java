/*
 * Single-method hook that decides per event, from its action and data, whether to drop it.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/** 统计事件过滤：返回 true 的事件不缓存、不上传 */
public interface EventFilter {

    boolean shouldFilterEvent(String eventAction, JSONObject dataJson);
}
