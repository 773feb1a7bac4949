package com.syvetor.drama.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.store.AdLoadListener;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;
import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.base.net.DeviceInfoUtils;

import org.json.JSONArray;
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
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.AppPreferences;

/**
 * Two ads loaded side by side and the better one shown, as the drama screens ask ACompareLoadCenter for it: each
 * position's strategy comes from the server (on loopback) with its eCPM, the Pangle stand-in answers the loads through
 * the ad module ComponentManager hands out, and the ad SDK is started as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ACompareLoadCenterTest {
    private MockWebServer server;
    private Activity activity;
    /** The eCPM each position's strategy names; positions not in it get a 404. */
    private final Map<String, Double> ecpms = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // the body comes base64-encoded: {"positionId": ...}
                String body = new String(Base64.getDecoder().decode(request.getBody().readUtf8()));
                if (request.getPath().endsWith("api/ad/position/config")) {
                    for (Map.Entry<String, Double> position : ecpms.entrySet()) {
                        if (body.contains("\"" + position.getKey() + "\"")) {
                            return new MockResponse().setBody(strategy(position.getKey(), position.getValue()));
                        }
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        resetAdSdk();
        LaunchConfig launch = new LaunchConfig();
        launch.mainActivityClass = MainActivity.class;
        ComponentManager.getInstance().getSdkComponent().init(RuntimeEnvironment.getApplication(), launch);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The ad SDK starts once per process; this test starts it afresh and leaves it unstarted. */
    private static void resetAdSdk() {
        ReflectionHelpers.setStaticField(AdCore.class, "sdkActive", false);
        ReflectionHelpers.setStaticField(AdSourceRegistry.class, "instance", null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        resetAdSdk();
        server.shutdown();
    }

    /** A position's strategy: one CSJ reward video at a fixed eCPM (the payload stands under the hidden key ""). */
    private static String strategy(String position, double ecpm) {
        try {
            JSONObject item = new JSONObject().put("adId", "csj-" + position).put("adPlatform", "")
                    .put("adType", 7).put("ecpm", ecpm);
            JSONObject config = new JSONObject().put("adPoolId", position).put("adConfig", new JSONArray().put(item));
            return new JSONObject().put("", config).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until done, 10 s at most. */
    private static void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * Loads the positions (position → price weight, in this order) the way DramaAdLoadingView does: once the compare
     * is done the best ad is shown and the request dropped. Returns what the request's listener heard.
     */
    private List<String> compare(Map<String, Double> weights) throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        ACompareLoadCenter.CompareRequest request = new ACompareLoadCenter.CompareRequest();
        request.setActivity(activity);
        request.setPrices(weights);
        request.setListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
                ACompareLoadCenter.Companion.getInstance().loadBest(request);
                ACompareLoadCenter.Companion.getInstance().removeRequest(request);
            }

            @Override
            public void onAdFailed(String reason) {
                heard.add("failed");
            }

            @Override
            public void onAdShown() {
                heard.add("shown");
            }
        });
        ACompareLoadCenter.Companion.getInstance().loadItems(request);
        await(() -> heard.contains("shown") || heard.contains("failed"));
        return heard;
    }

    private static Map<String, Double> weights(String first, double firstWeight, String second, double secondWeight) {
        Map<String, Double> weights = new LinkedHashMap<>();
        weights.put(first, firstWeight);
        weights.put(second, secondWeight);
        return weights;
    }

    @Test
    public void ofTwoLoadedAdsTheOneWithTheHigherEcpmIsShown() throws Exception {
        ecpms.put("drama-low", 10.0);
        ecpms.put("drama-high", 30.0);

        List<String> heard = compare(weights("drama-low", 1.0, "drama-high", 1.0));

        assertEquals(Arrays.asList("loaded", "shown"), heard);
        // AdController counts each position's shows
        assertEquals(1, AppPreferences.INSTANCE.getCounter("drama-high"));
        assertEquals(0, AppPreferences.INSTANCE.getCounter("drama-low"));
    }

    @Test
    public void thePriceWeightCanTurnTheChoice() throws Exception {
        ecpms.put("weighted-low", 10.0);
        ecpms.put("weighted-high", 30.0);

        // the higher eCPM at a fifth of its price weighs 6 against 10
        compare(weights("weighted-low", 1.0, "weighted-high", 0.2));

        assertEquals(1, AppPreferences.INSTANCE.getCounter("weighted-low"));
        assertEquals(0, AppPreferences.INSTANCE.getCounter("weighted-high"));
    }

    @Test
    public void whenOneAdFailsTheOtherIsShownAndWhenBothFailTheCallerHears() throws Exception {
        ecpms.put("only-one", 5.0);
        // "no-strategy" gets no strategy from the server, so it fails to load
        List<String> heard = compare(weights("no-strategy", 1.0, "only-one", 1.0));
        assertEquals(Arrays.asList("loaded", "shown"), heard);
        assertEquals(1, AppPreferences.INSTANCE.getCounter("only-one"));

        assertEquals(Arrays.asList("failed"), compare(weights("none-a", 1.0, "none-b", 1.0)));
    }

    @Test
    public void anAdLoadedInTimeIsNotFailedLaterByTheLoadTimeout() throws Exception {
        ecpms.put("in-time", 5.0);
        List<String> heard = new CopyOnWriteArrayList<>();
        LoadRequestBean bean = new LoadRequestBean();
        bean.setActivity(activity);
        bean.setPositionId("in-time");
        AdController controller = new AdController(bean);
        controller.setListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdFailed(String reason) {
                heard.add("failed");
            }

            @Override
            public void onAdClosed() {
                heard.add("closed");
            }
        });
        controller.requestAd();
        await(() -> heard.contains("loaded"));
        // the user takes a while before the ad is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        controller.showAd(activity);
        await(() -> heard.contains("closed"));

        assertEquals(Arrays.asList("loaded", "closed"), heard);
    }
}
