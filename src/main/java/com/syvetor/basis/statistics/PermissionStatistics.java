package com.syvetor.basis.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the permission page to the analytics SDK: that the permission asks were shown, and, when the page
 * finishes, whether storage and phone state were granted.
 */
public final class PermissionStatistics {
    private static final String EVENT_SHOWN = "permission_shown";
    private static final String EVENT_PHONE_STATE_SHOWN = "permission_phone_state_shown";
    private static final String EVENT_RESULT = "permission_result";

    private static boolean storageGranted;
    private static boolean phoneStateGranted;

    private PermissionStatistics() {
    }

    public static void reportPermissionShown() {
        SensorsDataAPI.sharedInstance().track(EVENT_SHOWN, new JSONObject());
    }

    public static void reportPhoneStateShown() {
        SensorsDataAPI.sharedInstance().track(EVENT_PHONE_STATE_SHOWN, new JSONObject());
    }

    public static synchronized void setStorageGranted(boolean granted) {
        storageGranted = granted;
    }

    public static synchronized void setPhoneStateGranted(boolean granted) {
        phoneStateGranted = granted;
    }

    /** The page closes: its outcome is reported. */
    public static synchronized void setPageFinished(boolean finished) {
        if (!finished) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("storage_granted", storageGranted);
            properties.put("phone_state_granted", phoneStateGranted);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SensorsDataAPI.sharedInstance().track(EVENT_RESULT, properties);
    }
}
