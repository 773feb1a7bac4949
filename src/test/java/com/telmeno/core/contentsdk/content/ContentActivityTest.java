package com.telmeno.core.contentsdk.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.utils.AppContextHolder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.adcore.core.SdkConfig;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.baidu.ContentBaiduInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Once the SDK's user service has signed in, the content page opens the content config the server gives for its id. */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
    private MockWebServer server;
    /** What the content server answers; its path is a hidden string, so its requests go to "/". */
    private volatile MockResponse contentAnswer;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the content server is asked through OkHttp; the user service signs in through Volley
                String agent = request.getHeader("User-Agent");
                return agent != null && agent.startsWith("okhttp") ? contentAnswer
                        : new MockResponse().setBody("{\"\":{\"userId\":\"u-1\"}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        // The ad SDK's start registers its user service, which signs in at the test's server when a page needs it.
        resetAdSdk();
        AdCore.init(AppContextHolder.getApplication(), new SdkConfig());
    }

    /** The ad SDK starts once per process; this test starts it with its own config, so it resets it around. */
    private static void resetAdSdk() {
        ReflectionHelpers.setStaticField(AdCore.class, "sdkActive", false);
        ReflectionHelpers.setStaticField(AdSourceRegistry.class, "instance", null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        ServiceLocator.register(IUserService.class, null);
        resetAdSdk();
        server.shutdown();
    }

    /** The page's extra names are hidden strings, which come back empty. */
    private static Intent open(String contentId) {
        return new Intent(AppContextHolder.getContext(), ContentActivity.class).putExtra("", contentId);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void opensTheBaiduInfoConfigOfTheId() throws Exception {
        // Hidden response keys come back empty too: the data object stands under "".
        contentAnswer = new MockResponse().setBody(
                "{\"\":{\"type\":\"info\",\"platform\":\"baidu\",\"contentPosId\":\"pos-1\",\"channelIds\":[\"1022\"]}}");
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, open("cfg-7")).setup().get();

        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_sdk_content_layout_content) != null);
        RecordedRequest request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        while (!String.valueOf(request.getHeader("User-Agent")).startsWith("okhttp")) {
            request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertTrue(request.getBody().readUtf8().contains("cfg-7"));
        assertEquals("u-1", ServiceLocator.getService(IUserService.class).getWxUserInfo().getUserId());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_sdk_content_layout_content);
        assertTrue(shown instanceof ContentBaiduInfoFragment);
    }

    @Test
    public void serverErrorShowsTheRetryView() throws Exception {
        contentAnswer = new MockResponse().setResponseCode(500);
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, open("cfg-8")).setup().get();
        View error = activity.findViewById(R.id.content_sdk_content_layout_error);

        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_sdk_content_layout_loading).getVisibility());
    }
}
