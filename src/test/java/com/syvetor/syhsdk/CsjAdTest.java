package com.syvetor.syhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.store.AdLoadListener;
import com.syvetor.basis.componentprovider.store.AdLoader;
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;
import com.telmeno.core.base.net.DeviceInfoUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class CsjAdTest {
    private MockWebServer server;
    private Activity activity;
    /** What the server answers for position strategies; everything else gets a 404. */
    private volatile String strategy;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("api/ad/position/config") && strategy != null) {
                    return new MockResponse().setBody(strategy);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        AppLauncher.getInstance().start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        server.shutdown();
    }

    /** The position's strategy as the server hands it: one CSJ ad source of the given ad type. */
    private void serveStrategy(String position, String codeId, int adType) throws Exception {
        JSONObject item = new JSONObject().put("adId", codeId).put("adPlatform", "").put("adType", adType);
        JSONObject config = new JSONObject().put("adPoolId", position).put("adConfig", new JSONArray().put(item));
        strategy = new JSONObject().put("", config).toString();
    }

    private static void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static class Events extends AdLoadListener {
        final List<String> seen = new ArrayList<>();

        @Override public void onAdLoaded() { seen.add("loaded"); }
        @Override public void onAdFailed(String reason) { seen.add("failed"); }
        @Override public void onAdShown() { seen.add("shown"); }
        @Override public void onAdClicked() { seen.add("clicked"); }
        @Override public void onAdReward() { seen.add("reward"); }
        @Override public void onAdComplete() { seen.add("complete"); }
        @Override public void onAdClosed() { seen.add("closed"); }
    }

    @Test
    public void rewardVideoLoadsAndShowsThroughCsj() throws Exception {
        serveStrategy("pos-reward", "csj-reward", 7);
        LoadRequestBean request = new LoadRequestBean();
        request.setContext(activity);
        request.setPositionId("pos-reward");
        AdLoader loader = ComponentManager.getInstance().adComponent().createLoader(request);
        Events events = new Events();
        loader.setListener(events);
        loader.requestLoad();
        await(loader::isReady);
        System.out.println("EVENTS " + events.seen);
        loader.showWithActivity(activity);
        await(() -> events.seen.contains("closed"));
        System.out.println("EVENTS " + events.seen);
    }
}
