package com.telmeno.core.networks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.iilIiil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ImageLoaderSetup;

/** Loads and shows ads of the GDT, Kuaishou, Baidu and Sigmob networks through the sources AdCore registers. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {

    private Activity activity;
    private FrameLayout container;

    /** AdCore and its registry start once per process; tests that start them with their own config reset them. */
    public static void resetSdk() {
        ReflectionHelpers.setStaticField(AdCore.class, "sdkActive", false);
        ReflectionHelpers.setStaticField(AdSourceRegistry.class, "instance", null);
    }

    @After
    public void tearDown() {
        resetSdk();
    }

    @Before
    public void initAdCore() {
        Application app = RuntimeEnvironment.getApplication();
        resetSdk();
        AdCore.init(app, iilIiil.IlI1I1()
                .iI11("gdt-app")
                .iiIlll1lIl("ks-app")
                .lIilIlI1("baidu-app")
                .lIIIiiI("sigmob-app").ll1l11l("sigmob-key-16byte")
                .Iil1liIIi());
        ImageLoaderSetup.initImageLoader(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    static PositionConfigBean.PositionConfigItem item(String platform, int adType, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId("1001");
        item.setAdType(adType);
        item.setProperty(property);
        return item;
    }

    AdLoader loader(String platform, int adType, int property, IAdListener listener) {
        AdSource source = AdSourceRegistry.getInstance(AdCore.getSdkConfig()).getSource(platform);
        assertNotNull(platform + " registered", source);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdLoader loader = source.createLoader(activity, item(platform, adType, property), listener, params, "scene-1");
        assertNotNull(platform + " type " + adType, loader);
        return loader;
    }

    /** Loads, then shows the ad; returns the callbacks in order. */
    List<String> loadAndShow(String platform, int adType) {
        Calls calls = new Calls();
        AdLoader loader = loader(platform, adType, 0, calls);
        loader.load();
        ShadowLooper.idleMainLooper();
        assertEquals(platform + " loaded", "loaded", calls.list.get(0));
        loader.markLoadSucceed();
        loader.show(activity);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return calls.list;
    }

    @Test
    public void rewardVideoOfEachNetworkLoadsAndShows() {
        Object[][] cases = {{"GDT", 6}, {"KuaiShou", 1}, {"Baidu", 7}, {"Sigmob", 2}};
        for (Object[] c : cases) {
            List<String> calls = loadAndShow((String) c[0], (Integer) c[1]);
            assertTrue(c[0] + " " + calls, calls.contains("showed") && calls.contains("stimulate") && calls.contains("closed"));
        }
    }

    @Test
    public void splashOfEachNetworkShowsAndCloses() {
        Object[][] cases = {{"GDT", 8}, {"KuaiShou", 7}, {"Baidu", 2}, {"Sigmob", 1}};
        for (Object[] c : cases) {
            container.removeAllViews();
            List<String> calls = loadAndShow((String) c[0], (Integer) c[1]);
            assertTrue(c[0] + " " + calls, calls.contains("showed") && calls.contains("closed"));
        }
    }

    @Test
    public void baiduFeedAdRendersInTheContainer() {
        List<String> calls = loadAndShow("Baidu", 3);
        assertTrue(calls.toString(), container.getChildCount() > 0);
    }

    public static class Calls implements IAdListener {
        final List<String> list = new ArrayList<>();

        @Override public void onAdLoaded() { list.add("loaded"); }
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
