package com.syvetor.basis.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import unnamed.Callback2;

/**
 * The app's filing (case) number shown under the drama lists, and the report of a tap on it. The number is the
 * remote configuration's {@code case_number}.
 */
public final class ActionReporter {
    private static final ActionReporter INSTANCE = new ActionReporter();
    private static final String KEY_CASE_NUMBER = "case_number";
    private static final String EVENT_CASE_NUMBER_CLICK = "case_number_click";

    private ActionReporter() {
    }

    public static ActionReporter instance() {
        return INSTANCE;
    }

    public void observeCaseNumber(Callback2<String, ?> callback) {
        callback.invoke(RemoteConfig.instance().getString(KEY_CASE_NUMBER, ""));
    }

    public void reportCaseNumberClick() {
        SensorsDataAPI.sharedInstance().track(EVENT_CASE_NUMBER_CLICK, new JSONObject());
    }
}
