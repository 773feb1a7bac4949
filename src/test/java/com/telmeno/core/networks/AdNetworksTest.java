/*
 * Exercises the ad sources that AdCore registers for four networks, the AdWorker and the component
 * provider's ad loader. Before each test, resetSdk clears AdCore's started flag and the registry,
 * the image loader is torn down, and AdCore.init runs again with an app id for every network. An
 * activity whose content is an empty FrameLayout gives the loaders a container. The loader helper
 * takes a source from the registry and builds a loader for one config item; loadAndShow loads,
 * marks the load succeeded, shows the ad and returns what Calls recorded. Tests that go through
 * AdWorker fetch position strategies from a local MockWebServer reached through the host system
 * property.
 */
package com.telmeno.core.networks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.HostSdkConfig;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Loads and shows ads of the GDT, Kuaishou, Baidu and Sigmob networks through the sources AdCore registers. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {

    /**
     * Created and resumed in initAdCore; the loaders show their ads into it.
     */
    private Activity activity;
    /**
     * The activity's content view, handed to loaders as the banner container and inspected
     * afterwards for the views they add.
     */
    private FrameLayout container;

    /** AdCore and its registry start once per process; tests that start them with their own config reset them. */
    public static void resetSdk() {
        // Clearing both lets the next AdCore.init register the sources again with its own config;
        // DeviceActivationTest calls this before starting the SDK with a config of its own.
        ReflectionHelpers.setStaticField(AdCore.class, "sdkActive", false);
        ReflectionHelpers.setStaticField(AdSourceRegistry.class, "instance", null);
    }

    @After
    public void tearDown() {
        // Leaves no started SDK behind for the next test.
        resetSdk();
    }

    @Before
    public void initAdCore() {
        Application app = RuntimeEnvironment.getApplication();
        resetSdk();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy(); // an earlier start's; AdCore.init starts it again
        }
        // Each network gets an app id, and Sigmob also takes an app key.
        AdCore.init(app, HostSdkConfig.builder()
                .gdtAppId("gdt-app")
                .kuaishouAppId("ks-app")
                .baiduAppId("baidu-app")
                .sigmobAppId("sigmob-app").sigmobAppKey("sigmob-key-16byte")
                .build());
        // setup() takes the activity through create, start and resume, so it is visible when ads
        // are shown.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Every item uses ad id 1001; only the platform, type and property change between tests.
     */
    static PositionConfigBean.PositionConfigItem item(String platform, int adType, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId("1001");
        item.setAdType(adType);
        item.setProperty(property);
        return item;
    }

    AdLoader loader(String platform, int adType, int property, IAdListener listener) {
        // Sources are looked up by platform name, and a missing one fails with that name in the
        // message.
        AdSource source = AdSourceRegistry.getInstance(AdCore.getSdkConfig()).getSource(platform);
        assertNotNull(platform + " registered", source);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdLoader loader = source.createLoader(activity, item(platform, adType, property), listener, params, "scene-1");
        // A null loader means the source has no loader for this type.
        assertNotNull(platform + " type " + adType, loader);
        return loader;
    }

    /** Loads, then shows the ad; returns the callbacks in order. */
    List<String> loadAndShow(String platform, int adType) {
        Calls calls = new Calls();
        AdLoader loader = loader(platform, adType, 0, calls);
        loader.load();
        // Runs the tasks the load posted to the main looper so that the load callback arrives.
        ShadowLooper.idleMainLooper();
        // The first recorded callback must be the load; a failed load shows up as "failed" plus
        // the message.
        assertEquals(platform + " loaded", "loaded", calls.list.get(0));
        loader.markLoadSucceed();
        loader.show(activity);
        // Advances the main looper's clock by six seconds so callbacks delayed up to then run
        // before the list is returned.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return calls.list;
    }

    @Test
    public void rewardVideoOfEachNetworkLoadsAndShows() {
        // Pairs each platform with its own type code; the same kind of ad has a different code on
        // each network.
        Object[][] cases = {{"GDT", 6}, {"KuaiShou", 1}, {"Baidu", 7}, {"Sigmob", 2}};
        for (Object[] c : cases) {
            List<String> calls = loadAndShow((String) c[0], (Integer) c[1]);
            // The message carries the recorded calls, so a failure shows which callback was
            // missing.
            assertTrue(c[0] + " " + calls, calls.contains("showed") && calls.contains("stimulate") && calls.contains("closed"));
        }
    }

    @Test
    public void aSigmobRewardVideoThatIsNoLongerReadyReportsItsShowFailed() {
        Calls calls = new Calls();
        AdLoader loader = loader("Sigmob", 2, 0, calls);
        loader.load();
        ShadowLooper.idleMainLooper();
        loader.markLoadSucceed();
        loader.show(activity);
        // Once the first show has run its course, no show failure has been reported.
        ShadowLooper.idleMainLooper();
        assertFalse(calls.list.contains("showFailed"));
        loader.show(activity); // the played ad is not ready again
        assertTrue(calls.list.toString(), calls.list.contains("showFailed"));
    }

    @Test
    public void aSigmobFeedAdThatFailsToLoadReportsTheFailure() {
        Calls calls = new Calls();
        AdLoader loader = loader("Sigmob", 4, 0, calls);
        loader.load();
        // The private fields give the loader's SDK ad object and the load listener it registered
        // with the SDK.
        WindNativeUnifiedAd unifiedAd = ReflectionHelpers.getField(loader, "unifiedAd");
        WindNativeUnifiedAd.WindNativeAdLoadListener sdkListener = ReflectionHelpers.getField(unifiedAd, "listener");
        unifiedAd.destroy(); // the SDK answers with an error instead of its ad
        // Calls the SDK listener directly with an error for ad id 1001, as the SDK would after a
        // failed load.
        sdkListener.onAdError(new WindAdError(40001, "no fill"), "1001");
        ShadowLooper.idleMainLooper();
        // The loader passes the error on through onAdFailed, which Calls records as "failed " plus
        // the message.
        assertTrue(calls.list.toString(), calls.list.get(0).startsWith("failed"));
    }

    @Test
    public void splashOfEachNetworkShowsAndCloses() {
        // Splash type codes for each network, set out like the reward video cases.
        Object[][] cases = {{"GDT", 8}, {"KuaiShou", 7}, {"Baidu", 2}, {"Sigmob", 1}};
        for (Object[] c : cases) {
            // Empties the container so the previous network's splash does not stay in it.
            container.removeAllViews();
            List<String> calls = loadAndShow((String) c[0], (Integer) c[1]);
            assertTrue(c[0] + " " + calls, calls.contains("showed") && calls.contains("closed"));
        }
    }

    @Test
    public void aBannerTakenOutOfItsContainerIsDestroyed() {
        AdLoader loader = loader("GDT", 10, 0, new Calls());
        loader.load();
        ShadowLooper.idleMainLooper();
        loader.markLoadSucceed();
        loader.show(activity);
        // The show put the banner into the container as its first child.
        View banner = container.getChildAt(0);
        container.removeView(banner);
        // Idles so any work posted when the view is detached runs before the check.
        ShadowLooper.idleMainLooper();
        // Reads the banner view's private destroyed flag by reflection.
        assertTrue("the removed banner is destroyed", (Boolean) ReflectionHelpers.getField(banner, "destroyed"));
    }

    @Test
    public void loadingAWorkerAgainDestroysTheAdOfTheFirstLoad() throws Exception {
        JSONObject item = new JSONObject().put("adId", "1001").put("adPlatform", "GDT").put("adType", 10);
        // The strategy names the position pos-banner and lists that item as its only config.
        String strategy = new JSONObject().put("", new JSONObject().put("adPoolId", "pos-banner")
                .put("adConfig", new JSONArray().put(item))).toString();
        MockWebServer server = new MockWebServer();
        // Queued twice, one copy for each load of the worker.
        server.enqueue(new MockResponse().setBody(strategy));
        server.enqueue(new MockResponse().setBody(strategy));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        try {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(container);
            Calls calls = new Calls();
            AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-banner"), params, calls);
            worker.load();
            long end = System.currentTimeMillis() + 10000;
            // Runs the main looper in 50 ms steps until a callback arrives or ten seconds pass.
            while (calls.list.isEmpty() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            assertEquals(List.of("loaded"), calls.list);
            worker.show(activity);
            View banner = container.getChildAt(0);
            // Checked straight after the call, without idling, so the first banner is destroyed
            // before the second load completes.
            worker.load();
            assertTrue("the first banner is destroyed", (Boolean) ReflectionHelpers.getField(banner, "destroyed"));
        } finally {
            System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
            server.shutdown();
        }
    }

    @Test
    public void aPositionToldToKeepItsStrategyLoadsWithTheOneItHad() throws Exception {
        JSONObject item = new JSONObject().put("adId", "1001").put("adPlatform", "GDT").put("adType", 10);
        // Served in this order. The second strategy has no ad config and sets usePreStg, so the
        // second load can succeed only with the config the first one brought.
        Queue<String> strategies = new ConcurrentLinkedQueue<>(List.of(
                new JSONObject().put("", new JSONObject().put("adPoolId", "pos-keep")
                        .put("adConfig", new JSONArray().put(item))).toString(),
                new JSONObject().put("", new JSONObject().put("adPoolId", "pos-keep").put("usePreStg", true)).toString()));
        MockWebServer server = new MockWebServer();
        // A dispatcher is used instead of a queue so that requests to other paths get a 404
        // without taking a strategy.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only strategy requests take from the queue; once it is empty, poll gives null
                // and the answer is a 404.
                String strategy = request.getPath().endsWith("api/ad/position/config") ? strategies.poll() : null;
                return strategy != null ? new MockResponse().setBody(strategy) : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        try {
            for (int load = 0; load < 2; load++) {
                AdWorkerParams params = new AdWorkerParams();
                params.setBannerContainer(container);
                Calls calls = new Calls();
                // A new worker each round, so the second round cannot reuse the first worker's
                // loader.
                new AdWorker(activity, new SceneAdRequest("pos-keep"), params, calls).load();
                long end = System.currentTimeMillis() + 10000;
                while (calls.list.isEmpty() && System.currentTimeMillis() < end) {
                    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                    Thread.sleep(10);
                }
                assertEquals("load " + load, List.of("loaded"), calls.list);
            }
            // Both strategies were taken, so each load fetched its own.
            assertTrue(strategies.isEmpty());
        } finally {
            System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
            server.shutdown();
        }
    }

    @Test
    public void baiduFeedAdShowsWithItsImageThroughTheAdModule() throws Exception {
        // A 7 by 5 image, so its width later shows that the served picture reached the view.
        Bitmap picture = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        JSONObject item = new JSONObject().put("adId", "1001").put("adPlatform", "Baidu").put("adType", 3);
        String strategy = new JSONObject().put("", new JSONObject().put("adPoolId", "pos-baidu-feed")
                .put("adConfig", new JSONArray().put(item))).toString();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("api/ad/position/config")) {
                    return new MockResponse().setBody(strategy);
                }
                return request.getPath().equals("/feed.png")
                        ? new MockResponse().setBody(new Buffer().write(png.toByteArray())) : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        // The Baidu feed ad takes its image URL from this property, which points at the PNG served
        // above.
        System.setProperty("baidu.feed.image", server.url("/feed.png").toString());
        try {
            LoadRequestBean request = new LoadRequestBean();
            request.setActivity(activity);
            request.setPositionId("pos-baidu-feed");
            request.setContainer(container);
            com.syvetor.basis.componentprovider.store.AdLoader loader = ComponentManager.getInstance().adComponent().createLoader(request);
            loader.requestLoad();
            long end = System.currentTimeMillis() + 10000;
            // Polls until the loader is ready or ten seconds pass.
            while (!loader.isReady() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            loader.showWithActivity(activity);
            ImageView image = container.findViewById(com.telmeno.core.R.id.ad_icon);
            // The image arrives later. This wait shares the first wait's deadline, so the two
            // waits together are bounded by ten seconds.
            while (!(image.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            // A width of 7 matches the bitmap made above.
            assertEquals(7, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        } finally {
            System.clearProperty("baidu.feed.image");
            System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
            server.shutdown();
        }
    }

    /**
     * Records each IAdListener callback as a short word in call order.
     */
    public static class Calls implements IAdListener {
        public final List<String> list = new ArrayList<>();

        @Override public void onAdLoaded() { list.add("loaded"); }
        /**
         * The message follows "failed ", so tests can match on the prefix.
         */
        @Override public void onAdFailed(String msg) { list.add("failed " + msg); }
        @Override public void onAdShowed() { list.add("showed"); }
        @Override public void onAdShowFailed() { list.add("showFailed"); }
        @Override public void onAdClicked() { list.add("clicked"); }
        @Override public void onAdClosed() { list.add("closed"); }
        @Override public void onRewardFinish() { list.add("reward"); }
        @Override public void onStimulateSuccess() { list.add("stimulate"); }
        @Override public void onSkippedVideo() { list.add("skipped"); }
        @Override public void onVideoFinish() { list.add("videoFinish"); }
    }
}
