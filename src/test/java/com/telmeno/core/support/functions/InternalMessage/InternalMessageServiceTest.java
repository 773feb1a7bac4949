/*
 * Checks the internal message service against a local MockWebServer after the SDK has been started
 * through the component provider with the app's main activity. The service comes from
 * ServiceLocator, and its answers arrive through a callback that the tests collect in a list while
 * await pumps the main looper. A second query on the same day is answered without a request, and a
 * failed fetch answers false.
 */
package com.telmeno.core.support.functions.InternalMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.main.MainActivity;
import com.syvetor.basis.utils.AppContextHolder;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.ServiceLocator;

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
 * The message service the SDK hands out asks the server whether there is a new internal message (once a day) and
 * opens the message centre. (The answer's JSON key is a hidden string: the flag is read from "".)
 */
@RunWith(RobolectricTestRunner.class)
public class InternalMessageServiceTest {
    /**
     * A new server for each test; the host property points the SDK at it.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        // the SDK as the app starts it
        LaunchConfig launch = new LaunchConfig();
        launch.mainActivityClass = MainActivity.class;
        // Starts the SDK so that ServiceLocator can hand out the message service used below.
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        server.shutdown();
    }

    /**
     * Polls for up to ten seconds until the list holds count answers, idling the main looper so
     * callbacks posted to it run.
     */
    private static void await(List<Boolean> answers, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aNewMessageIsFetchedOnceADayAndTheCentreOpened() throws Exception {
        // Only one answer is queued, and its flag is true.
        server.enqueue(new MockResponse().setBody(
                new JSONObject().put("", new JSONObject().put("", true)).toString()));
        IInternalMessageService service = ServiceLocator.getService(IInternalMessageService.class);
        List<Boolean> answers = new ArrayList<>();

        // Each answer is appended, so the list shows both answers in order.
        service.hasNewMessage(answers::add);
        await(answers, 1);
        service.hasNewMessage(answers::add);
        await(answers, 2);

        assertEquals(List.of(true, true), answers);
        assertEquals(1, server.getRequestCount()); // the second answer came from the same day's result

        Application app = AppContextHolder.getApplication();
        service.launchInternalMessage(app);
        // The next activity the app started, as recorded by Robolectric.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The message centre is a web page on the configured host, at the /message path.
        assertTrue(opened.getDataString().startsWith(server.url("/").toString()));
        assertTrue(opened.getDataString().endsWith("/message"));
    }

    @Test
    public void aFailedFetchAnswersNoNewMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        List<Boolean> answers = new ArrayList<>();

        // Asks the presenter directly rather than going through the service.
        new InternalMessagePresenter().hasNewMessage(answers::add);
        await(answers, 1);

        // The 500 is answered as no new message rather than as an error.
        assertEquals(List.of(false), answers);
    }
}
