package com.telmeno.core.sensorsdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.main.MainActivity;
import com.syvetor.basis.utils.AppContextHolder;
import com.telmeno.core.common.ReportTask;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The SDK's tracking reaches the Sensors Analytics SDK (its stand-in keeps what it took): the session report the SDK's
 * session tracker runs; while the SDK's start is deferred (before consent) its events are held back.
 * (Event names and property keys are hidden strings: they are all "".)
 */
@RunWith(RobolectricTestRunner.class)
public class SensorsTrackingTest {
    private final SensorsDataAPI sensors = SensorsDataAPI.sharedInstance();

    @Before
    public void setUp() {
        // the SDK as the app starts it
        LaunchConfig launch = new LaunchConfig();
        launch.mainActivityClass = MainActivity.class;
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch);
        DeviceActivateManager.getInstance().setInitDeferred(false);
    }

    @Test
    public void theSessionReportReachesTheSdk() throws Exception {
        int before = sensors.getTrackedEvents().size();
        new ReportTask(65000, 3).run();
        List<JSONObject> events = sensors.getTrackedEvents();
        assertEquals(before + 1, events.size());
        JSONObject session = events.get(events.size() - 1);
        assertEquals("", session.getString("event"));
        assertTrue(session.getJSONObject("properties").has(""));
    }

    @Test
    public void eventsWaitWhileTheStartIsDeferred() {
        SensorsDataTracker tracker = SensorsDataTracker.getInstance();
        int before = sensors.getTrackedEvents().size();
        DeviceActivateManager.getInstance().setInitDeferred(true);
        try {
            tracker.track("drama_show");
        } finally {
            DeviceActivateManager.getInstance().setInitDeferred(false);
        }
        assertEquals(before, sensors.getTrackedEvents().size());

        tracker.track("drama_show");
        List<JSONObject> events = sensors.getTrackedEvents();
        assertEquals(before + 1, events.size());
        assertEquals("drama_show", sensors.getTrackedEvents().get(before).optString("event"));

        // the SDK's start after the user's consent sends the event that waited
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), new LaunchConfig());
        assertEquals(before + 2, sensors.getTrackedEvents().size());
    }
}
