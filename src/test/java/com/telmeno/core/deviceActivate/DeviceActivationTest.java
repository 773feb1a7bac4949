package com.telmeno.core.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.deviceActivate.operation.ActivateListener;
import com.telmeno.core.deviceActivate.operation.ActivateManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The SDK asks the activation service about the device; the answer is parsed into its activation config, and a
 * device the service has not activated is reported blocked (what keeps the ad sources from being initialised).
 * (The config's JSON keys are hidden strings: all fields are read from "".)
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivationTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        DeviceActivateManager.getInstance().setConfig(null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        DeviceActivateManager.getInstance().setConfig(null);
        server.shutdown();
    }

    private static final class Result implements ActivateListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onResult(boolean failed) {
            calls.add(failed ? "blocked" : "activated");
        }

        @Override
        public void onError() {
            calls.add("error");
        }
    }

    private static void await(Result result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result.calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String answer(boolean activated) throws Exception {
        return new JSONObject().put("", new JSONObject().put("", activated)).toString();
    }

    @Test
    public void aDeviceNotActivatedIsBlocked() throws Exception {
        server.enqueue(new MockResponse().setBody(answer(false)));
        Result result = new Result();

        ActivateManager.getInstance().checkActivate(result);
        await(result);

        assertEquals(List.of("blocked"), result.calls);
        assertEquals("/activate/config", server.takeRequest().getPath());
        ActivateConfig config = DeviceActivateManager.getInstance().getConfig();
        assertFalse(config.isActivated());
        assertEquals("false", config.deviceId);
        assertTrue(DeviceActivateManager.getInstance().isBlocked());

        // A known result is answered without asking again.
        Result again = new Result();
        ActivateManager.getInstance().checkActivate(again);
        assertEquals(List.of("blocked"), again.calls);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void anActivatedDeviceIsLetThroughAndNoAnswerIsAnError() throws Exception {
        server.enqueue(new MockResponse().setBody(answer(true)));
        Result result = new Result();
        ActivateManager.getInstance().checkActivate(result);
        await(result);
        assertEquals(List.of("activated"), result.calls);
        assertFalse(DeviceActivateManager.getInstance().isBlocked());

        DeviceActivateManager.getInstance().setConfig(null);
        server.enqueue(new MockResponse().setResponseCode(500));
        Result failed = new Result();
        ActivateManager.getInstance().checkActivate(failed);
        await(failed);
        assertEquals(List.of("error"), failed.calls);
        assertFalse(DeviceActivateManager.getInstance().isBlocked());
    }
}
