/*
 * Holds the host-supplied third-party statistics implementation in a volatile field and forwards
 * each event to it. When no implementation is set, events are dropped silently.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import unnamed.AppLogger;

/** 把 SDK 的统计事件转给宿主设置的第三方统计实现 */
public final class ThirdPartyUploader {

    private static final String TAG = "ThirdPartyUploader";
    private static final ThirdPartyUploader INSTANCE = new ThirdPartyUploader();

    private volatile IThirdPartyStatistics statistics;

    private ThirdPartyUploader() {
    }

    public static ThirdPartyUploader getInstance() {
        return INSTANCE;
    }

    /** 由配置给出的实现类建出转发对象 */
    public void setStatisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
        if (statisticsClass == null) {
            statistics = null;
            return;
        }
        try {
            // Needs a public no-argument constructor; if instantiation throws, the error is logged
            // and the previous implementation stays in place.
            statistics = statisticsClass.newInstance();
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
        }
    }

    public void setStatistics(IThirdPartyStatistics statistics) {
        this.statistics = statistics;
    }

    public void execUpload(Context context, String event, JSONObject jsonObject) {
        // Reads the field once, so a concurrent setter cannot null it between the check and the
        // call.
        IThirdPartyStatistics current = statistics;
        if (current != null) {
            current.execUpload(context, event, jsonObject);
        }
    }
}
