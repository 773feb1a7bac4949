/*
 * One hook: execUpload receives a context, an event name and JSON properties.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/** 宿主提供的第三方统计转发 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String event, JSONObject jsonObject);
}
