/*
 * Runs the device activation check against a local mock HTTP server and checks both the verdict
 * given to the listener and the config the manager keeps. setUp starts the server, points the
 * SDK's host property at it and clears the stored config, so the first check in a test goes to the
 * server. The nested Result listener records each callback as a word, and await pumps the main
 * looper until one arrives. Tests that start AdCore themselves run inside withItsOwnSdk, which
 * saves the SDK's static state before them and restores it afterwards.
 */
package com.telmeno.core.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.adcore.core.HostSdkConfig;

import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.deviceActivate.operation.ActivateListener;
import com.telmeno.core.deviceActivate.operation.ActivateManager;
import com.telmeno.core.encode.EncodeUtils;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.networks.AdNetworksTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import unnamed.DeviceActivator;

/**
 * The SDK asks the activation service about the device; the answer is parsed into its activation config, and a
 * device the service has not activated is reported blocked (what keeps the ad sources from being initialised).
 * (The config's JSON keys are hidden strings: all fields are read from "".)
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivationTest {
    /**
     * A new server for each test; queued responses are served in the order they were queued.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, and binding the loopback address keeps the
        // server local.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The SDK's requests in these tests reach this server through the host property.
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        // A stored config answers the check without any request, as aDeviceNotActivatedIsBlocked
        // shows, so it is cleared before each test.
        DeviceActivateManager.getInstance().setConfig(null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        // Cleared again so the shared manager singleton keeps no verdict from this test.
        DeviceActivateManager.getInstance().setConfig(null);
        server.shutdown();
    }

    /**
     * Keeps every callback in order, so a test can check both which callback came and that only
     * one did.
     */
    private static final class Result implements ActivateListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onResult(boolean failed) {
            // The flag is true for a device that is not activated, and that case is recorded as
            // "blocked".
            calls.add(failed ? "blocked" : "activated");
        }

        @Override
        public void onError() {
            calls.add("error");
        }
    }

    /**
     * Polls for up to ten seconds, idling the main looper each round so callbacks posted to it
     * run. It returns on the first recorded call or at the deadline without failing, so the
     * assertions after it catch a timeout.
     */
    private static void await(Result result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result.calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Builds the answer body as one nested object whose single value is the flag.
     */
    private static String answer(boolean activated) throws Exception {
        return new JSONObject().put("", new JSONObject().put("", activated)).toString();
    }

    /**
     * Works like Runnable but may throw, so test bodies can make checked calls such as
     * takeRequest.
     */
    private interface SdkRun {
        void run() throws Exception;
    }

    /**
     * Runs a test that starts the SDK itself; the SDK as an earlier test left it comes back afterwards (later tests
     * start it or not by it).
     */
    private static void withItsOwnSdk(SdkRun test) throws Exception {
        // Static AdCore fields that are restored afterwards; their order must match the first
        // three entries of before.
        String[] kept = {"application", "sdkConfig", "sdkActive"};
        // The fourth entry, the registry singleton, belongs to another class and is restored
        // separately.
        Object[] before = {AdCore.getApplication(), AdCore.getSdkConfig(), AdCore.isSdkActive(),
                ReflectionHelpers.getStaticField(AdSourceRegistry.class, "instance")};
        AdNetworksTest.resetSdk();
        try {
            test.run();
        } finally {
            for (int i = 0; i < kept.length; i++) {
                ReflectionHelpers.setStaticField(AdCore.class, kept[i], before[i]);
            }
            ReflectionHelpers.setStaticField(AdSourceRegistry.class, "instance", before[3]);
        }
    }

    @Test
    public void aDeviceNotActivatedIsBlocked() throws Exception {
        server.enqueue(new MockResponse().setBody(answer(false)));
        Result result = new Result();

        ActivateManager.getInstance().checkActivate(result);
        await(result);

        assertEquals(List.of("blocked"), result.calls);
        // takeRequest returns the request the check already made, which proves the check used the
        // activation path.
        assertEquals("/activate/config", server.takeRequest().getPath());
        ActivateConfig config = DeviceActivateManager.getInstance().getConfig();
        assertFalse(config.isActivated());
        // The answer holds only the flag, so the device id, read from the same key, comes out as
        // the flag's text.
        assertEquals("false", config.deviceId);
        assertTrue(DeviceActivateManager.getInstance().isBlocked());

        // A known result is answered without asking again.
        Result again = new Result();
        // There is no await here: with a config stored, the verdict arrives before checkActivate
        // returns.
        ActivateManager.getInstance().checkActivate(again);
        assertEquals(List.of("blocked"), again.calls);
        // There is still one request, so the second check never reached the server.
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

        // Forgets the stored verdict so the next check asks the server again.
        DeviceActivateManager.getInstance().setConfig(null);
        server.enqueue(new MockResponse().setResponseCode(500));
        Result failed = new Result();
        ActivateManager.getInstance().checkActivate(failed);
        await(failed);
        assertEquals(List.of("error"), failed.calls);
        // An error does not block the device.
        assertFalse(DeviceActivateManager.getInstance().isBlocked());
    }

    @Test
    public void anActivatedDeviceStartsTheAdSources() throws Exception {
        server.enqueue(new MockResponse().setBody(answer(true)));
        withItsOwnSdk(() -> {
            // The device activator passed here lets the answer queued above decide whether the
            // sources start.
            AdCore.init(RuntimeEnvironment.getApplication(), HostSdkConfig.builder().gdtAppId("gdt-app")
                    .deviceActivator(new DeviceActivator()).build());
            AdSource gdt = AdSourceRegistry.requireInstance().getSource(GDTSource.SOURCE_TYPE);
            long end = System.currentTimeMillis() + 10000;
            while (!gdt.isReady() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("started before any ad loads", gdt.isReady());
        });
    }

    @Test
    public void theSdkStartAndAReturnToTheForegroundSendTheDeviceTheCommonParamsAndTheChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fixes the Android ID so the device id in the request body can be checked.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        server.enqueue(new MockResponse().setBody(answer(false)));
        withItsOwnSdk(() -> {
            AdCore.init(app, HostSdkConfig.builder().channel("channel-7")
                    .commonParams(() -> new JSONObject(Map.of("waid", "w-1")))
                    .deviceActivator(new DeviceActivator()).build());
            // Waits up to five seconds; null here means no request was made.
            RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/activate/config", sent.getPath());
            JSONObject body = new JSONObject(EncodeUtils.decode(sent.getBody().readUtf8()));
            // phead carries the device id and the package name as prdId, while the common params
            // and the channel sit at the top level.
            assertEquals("device-1", body.getJSONObject("phead").getString("deviceId"));
            assertEquals(app.getPackageName(), body.getJSONObject("phead").getString("prdId"));
            assertEquals("w-1", body.getString("waid"));
            assertEquals("channel-7", body.getString("channel"));

            // not activated: once the user has agreed to the privacy terms, the app coming to the foreground asks
            // again, with the same body
            DeviceActivateManager.getInstance().setInitDeferred(false);
            // Creating and resuming an activity brings the app to the foreground.
            Robolectric.buildActivity(Activity.class).setup();
            // Skips the other requests the started SDK makes until the activation path appears;
            // five seconds with no request end the loop with null.
            do {
                sent = server.takeRequest(5, TimeUnit.SECONDS);
            } while (sent != null && !"/activate/config".equals(sent.getPath()));
            body = new JSONObject(EncodeUtils.decode(sent.getBody().readUtf8()));
            assertEquals("device-1", body.getJSONObject("phead").getString("deviceId"));
            assertEquals("channel-7", body.getString("channel"));
        });
    }
}
