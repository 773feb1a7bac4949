package com.telmeno.core.adcore.core;

import com.telmeno.core.sensorsdata.SensorsDataTracker;

import org.json.JSONObject;

/** The SDK's own business events (online time, id states): handed to the SensorsData tracker. */
public final class StatTracker {
    private StatTracker() {
    }

    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataTracker.getInstance().track(event, properties);
    }
}
