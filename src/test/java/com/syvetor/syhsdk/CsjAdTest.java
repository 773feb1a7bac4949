/*
 * Exercises the ad loading path against a local MockWebServer. setUp points the SDK's host
 * property at the server and initialises the SDK component. Each test serves a position strategy
 * as JSON, builds an AdLoader through the ad component and drives requestLoad, isReady and
 * showWithActivity while an Events listener records the callbacks in order. Asynchronous work is
 * awaited by pumping the main looper under a real-time limit, and taps go to views found by their
 * text. strategyRequests counts position requests, which the cache test uses to show that no new
 * request was made.
 */
package com.syvetor.syhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.store.AdLoadListener;
import com.syvetor.basis.componentprovider.store.AdLoader;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;
import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.ad.cache.SceneAdCache;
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

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Ads of each form for a position, as the app asks ComponentManager's ad component for them: the position's strategy
 * comes from the server (on loopback), names the CSJ source, and the Pangle stand-in answers the load. The ad SDK
 * is started as the app's start starts it, through ComponentManager's SDK component.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjAdTest {
    private MockWebServer server;
    private Activity activity;
    /** What the server answers for position strategies (404 while null); other requests get a 404. */
    private volatile String strategy;
    /**
     * Incremented on the server's thread for every position request, answered or not.
     */
    private final AtomicInteger strategyRequests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // The dispatcher runs on the server's threads, which is why strategy is volatile and the
        // counter atomic.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched on the path's end only, so whatever base path precedes it still reaches
                // the strategy.
                if (request.getPath().endsWith("api/ad/position/config")) {
                    strategyRequests.incrementAndGet();
                    if (strategy != null) {
                        return new MockResponse().setBody(strategy);
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set before the init below and cleared in tearDown, so the address doesn't carry into
        // other tests.
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        LaunchConfig launch = new LaunchConfig();
        launch.mainActivityClass = MainActivity.class;
        // The same init the app's start runs, with MainActivity as the launch activity.
        ComponentManager.getInstance().getSdkComponent().init(RuntimeEnvironment.getApplication(), launch);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        server.shutdown();
    }

    /** The position's strategy: one CSJ code id of the given ad type and render style. */
    private void serveStrategy(String position, String codeId, int adType, int adStyle) throws Exception {
        JSONObject item = new JSONObject().put("adId", codeId).put("adPlatform", "")
                .put("adType", adType).put("adStyle", adStyle);
        JSONObject config = new JSONObject().put("adPoolId", position).put("adConfig", new JSONArray().put(item));
        // the answer's status and payload keys are hidden strings (""), so the payload stands under ""
        strategy = new JSONObject().put("", config).toString();
    }

    /** Runs the main looper (and its clock) until done, 10 s at most. */
    private static void await(BooleanSupplier done) throws Exception {
        // A wall-clock limit, because each idleFor moves the looper's own clock 50 ms ahead, which
        // also lets timed steps such as the splash countdown run out.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * Each callback appends its name in call order; the tests compare seen to exact lists, so an
     * extra or repeated callback fails them.
     */
    private static class Events extends AdLoadListener {
        final List<String> seen = new ArrayList<>();

        @Override public void onAdLoaded() { seen.add("loaded"); }
        @Override public void onAdFailed(String reason) { seen.add("failed"); }
        @Override public void onAdShown() { seen.add("shown"); }
        @Override public void onAdClicked() { seen.add("clicked"); }
        @Override public void onAdComplete() { seen.add("complete"); }
        @Override public void onAdReward() { seen.add("reward"); }
        @Override public void onAdClosed() { seen.add("closed"); }
    }

    /**
     * Each call builds a new loader; container may be null for ads shown over the activity.
     */
    private AdLoader loaderFor(String position, ViewGroup container, Events events) {
        LoadRequestBean request = new LoadRequestBean();
        request.setActivity(activity);
        request.setPositionId(position);
        request.setContainer(container);
        AdLoader loader = ComponentManager.getInstance().adComponent().createLoader(request);
        loader.setListener(events);
        return loader;
    }

    /**
     * The fresh frame replaces the activity's whole content, so in the feed loop each round's ad
     * is the only one on screen for tap to find.
     */
    private FrameLayout container() {
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        return frame;
    }

    /** Loads the position's ad and shows it over the activity (or in the container). */
    private Events loadAndShow(String position, int adType, ViewGroup container) throws Exception {
        // The code id comes from the position, so pos-reward gives csj-pos-reward, always with
        // style 0.
        serveStrategy(position, "csj-" + position, adType, 0);
        Events events = new Events();
        AdLoader loader = loaderFor(position, container, events);
        loader.requestLoad();
        await(loader::isReady);
        // Loading alone must have fired exactly one callback, loaded, before anything is shown.
        assertEquals(Arrays.asList("loaded"), events.seen);
        loader.showWithActivity(activity);
        // Returns once shown fires; later callbacks keep arriving in the same Events.
        await(() -> events.seen.contains("shown"));
        return events;
    }

    /** Taps the view showing the given text (or the nearest parent of it that takes taps). */
    private void tap(String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the found text view to the first ancestor with a click listener, since the
        // text itself may not take taps; running past the root leaves null and fails the assertion
        // with the text as message.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull(text, view);
        // performClick calls the listener directly, without touch dispatch.
        view.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, styled or not; the first match in
        // depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rewardVideoShowsAndRewards() throws Exception {
        // No tap is made for type 7: the ad reaches closed on its own as await advances the clock.
        Events events = loadAndShow("pos-reward", 7, null);
        await(() -> events.seen.contains("closed"));
        assertEquals(Arrays.asList("loaded", "shown", "complete", "reward", "closed"), events.seen);
    }

    @Test
    public void interstitialIsClickedAndClosed() throws Exception {
        Events events = loadAndShow("pos-interstitial", 2, null);
        // Tapping the ad gives clicked and tapping Close gives closed; complete and reward must
        // not appear for this type.
        tap("AD");
        tap("Close");
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), events.seen);
    }

    @Test
    public void splashShowsInItsContainerAndClosesAfterTheCountdown() throws Exception {
        FrameLayout box = container();
        Events events = loadAndShow("pos-splash", 4, box);
        // The splash must have added its view into the given container.
        assertTrue(box.getChildCount() > 0);
        tap("AD");
        await(() -> events.seen.contains("closed"));
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), events.seen);
    }

    @Test
    public void feedAndDrawAdsShowInTheContainerAndTakeClicks() throws Exception {
        // Types 6 and 15 run in turn, each with its own position and container; neither is
        // expected to close, so the list ends at clicked.
        for (int adType : new int[]{6, 15}) {
            FrameLayout box = container();
            Events events = loadAndShow("pos-feed-" + adType, adType, box);
            assertNotNull(find(box, "AD"));
            tap("AD");
            assertEquals(Arrays.asList("loaded", "shown", "clicked"), events.seen);
        }
    }

    @Test
    public void nativeAdRendersInTheConfiguredStyle() throws Exception {
        // Style 2 rather than loadAndShow's fixed 0, so the load and show are done by hand here.
        serveStrategy("pos-native", "csj-native", 5, 2);
        FrameLayout box = container();
        Events events = new Events();
        AdLoader loader = loaderFor("pos-native", box, events);
        loader.requestLoad();
        await(loader::isReady);
        loader.showWithActivity(activity);
        await(() -> events.seen.contains("shown"));

        // style 2 is NativeAdStyle1: its layout, with the ad's title in the title view
        TextView title = box.findViewById(com.telmeno.core.R.id.sceneadsdk_default_ad_title);
        assertEquals("AD", title.getText().toString());
        assertNotNull(box.findViewById(com.telmeno.core.R.id.advanced_view_container));
    }

    @Test
    public void failedLoadsReachOnAdFailed() throws Exception {
        // the strategy names a code id the network has no ad for
        serveStrategy("pos-empty", "", 7, 0);
        Events events = new Events();
        AdLoader loader = loaderFor("pos-empty", null, events);
        loader.requestLoad();
        // The failure comes through the listener, not as an exception, and loaded never fires.
        await(() -> events.seen.contains("failed"));
        assertEquals(Arrays.asList("failed"), events.seen);
        assertFalse(loader.isReady());

        // no strategy at all for the position
        strategy = null;
        Events none = new Events();
        loaderFor("pos-unknown", null, none).requestLoad();
        await(() -> none.seen.contains("failed"));
        assertEquals(Arrays.asList("failed"), none.seen);
    }

    @Test
    public void aFailingSourceHandsTheLoadToTheNextOneInTheStrategy() throws Exception {
        // The first item can't load and the second can; the array order is the order they are
        // tried.
        JSONObject broken = new JSONObject().put("adId", "").put("adPlatform", "").put("adType", 7);
        JSONObject working = new JSONObject().put("adId", "csj-second").put("adPlatform", "").put("adType", 7);
        JSONObject config = new JSONObject().put("adPoolId", "pos-waterfall")
                .put("adConfig", new JSONArray().put(broken).put(working));
        strategy = new JSONObject().put("", config).toString();

        Events events = new Events();
        AdLoader loader = loaderFor("pos-waterfall", null, events);
        loader.requestLoad();
        await(loader::isReady);
        assertEquals(Arrays.asList("loaded"), events.seen);
        // getData names the item that loaded, which must be the second.
        assertEquals("csj-second", loader.getData().adId);
    }

    @Test
    public void sceneCacheKeepsAPreloadedAdUntilItExpires() throws Exception {
        serveStrategy("pos-cached", "csj-cached", 7, 0);
        // preload loads the position's ad into SceneAdCache; the await below waits until the cache
        // holds a valid loader for it.
        loaderFor("pos-cached", null, new Events()).preload();
        await(() -> SceneAdCache.getInstance().getValidLoader("pos-cached") != null);
        // Requests made so far, so the next load can be shown to add none.
        int asked = strategyRequests.get();

        // the next loader of the position takes the kept ad without asking the server again
        Events events = new Events();
        AdLoader loader = loaderFor("pos-cached", null, events);
        loader.requestLoad();
        await(loader::isReady);
        assertEquals(asked, strategyRequests.get());
        loader.showWithActivity(activity);
        await(() -> events.seen.contains("closed"));
        assertEquals(Arrays.asList("loaded", "shown", "complete", "reward", "closed"), events.seen);
        // Showing the kept ad uses it up, so the cache holds none for the position afterwards.
        assertNull(SceneAdCache.getInstance().getValidLoader("pos-cached"));

        // a kept ad is dropped once older than the expiry time
        loaderFor("pos-cached", null, new Events()).preload();
        await(() -> SceneAdCache.getInstance().getValidLoader("pos-cached") != null);
        // An expiry of 0 minutes makes the freshly kept ad already too old.
        SceneAdCache.getInstance().setExpireMinutes(0);
        try {
            assertNull(SceneAdCache.getInstance().getValidLoader("pos-cached"));
        } finally {
            // Set back to 45 in finally so the cache singleton, shared across tests, isn't left
            // expiring everything.
            SceneAdCache.getInstance().setExpireMinutes(45);
        }
    }
}
