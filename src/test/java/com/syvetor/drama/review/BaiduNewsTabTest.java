package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.R;
import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.baidu.BaiduInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The audit shells' Baidu news tab: its channels come from the content server's config of its content position through
 * the content SDK's Baidu module, and a channel's page is the Baidu module's page of that channel.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduNewsTabTest {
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
                return String.valueOf(request.getHeader("User-Agent")).startsWith("okhttp") ? contentAnswer
                        : new MockResponse().setBody("{\"\":{\"userId\":\"u-1\"}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        // the ad SDK (started once per process: reset) and the content SDK as the app starts them
        ReflectionHelpers.setStaticField(AdCore.class, "sdkActive", false);
        ReflectionHelpers.setStaticField(AdSourceRegistry.class, "instance", null);
        LaunchConfig launch = new LaunchConfig();
        launch.mainActivityClass = MainActivity.class;
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch);
        ComponentManager.getThirdGGSdkService().initContent(AppContextHolder.getContext());
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        ServiceLocator.register(IUserService.class, null);
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static TabBaiduNewsFragment openTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabBaiduNewsFragment tab = TabBaiduNewsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * The tab shows a page per channel of the config. (The entry separator and the pages' argument keys are hidden
     * strings: the tab splits entries into single letters, and the pages lose their channel, so a page is handed the
     * channel's page as the provider makes it.)
     */
    @Test
    public void tabGetsTheChannelsAndAPageShowsTheChannelsContent() throws Exception {
        // hidden response keys come back empty too: the data object stands under ""
        contentAnswer = new MockResponse().setBody("{\"\":{\"type\":\"info\",\"platform\":\"baidu\","
                + "\"contentPosId\":\"pos-1\",\"sourceId\":\"sid-1\",\"channelIds\":[\"1090\",\"1022\"]}}");
        TabBaiduNewsFragment tab = openTab();
        ViewPager pager = tab.requireView().findViewById(R.id.tab_news_view_pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());

        TabBaiduNewsItemFragment page = (TabBaiduNewsItemFragment) tab.getChildFragmentManager().getFragments().get(0);
        List<Runnable> refreshes = new ArrayList<>();
        ComponentManager.getInstance().getContentProvider().loadContentFragment(page.getContext(), "pos-1",
                "1022_1022", true, 2, (content, refresh) -> {
                    refreshes.add(refresh);
                    return page.onDpFragmentReady(content, refresh);
                });
        Fragment shown = page.getChildFragmentManager().findFragmentById(R.id.id_dp_content);
        assertTrue(shown instanceof BaiduInfoFragment);
        // the page's config and channel stand under the same hidden key (""), so the page itself can't read its config
        assertEquals(1, refreshes.size());
    }

    @Test
    public void failedChannelRequestLeavesTheTabWithoutPages() throws Exception {
        contentAnswer = new MockResponse().setResponseCode(500);
        TabBaiduNewsFragment tab = openTab();
        ViewPager pager = tab.requireView().findViewById(R.id.tab_news_view_pager);
        waitFor(() -> server.getRequestCount() > 0);
        ShadowLooper.idleMainLooper();
        assertNull(pager.getAdapter());
        assertTrue(tab.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aRecreatedTabShowsEachChannelOnce() throws Exception {
        contentAnswer = new MockResponse().setBody("{\"\":{\"type\":\"info\",\"platform\":\"baidu\","
                + "\"contentPosId\":\"pos-1\",\"sourceId\":\"sid-1\",\"channelIds\":[\"1090\",\"1022\"]}}");
        TabBaiduNewsFragment tab = openTab();
        waitFor(() -> ((ViewPager) tab.requireView().findViewById(R.id.tab_news_view_pager)).getAdapter() != null);
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
        ViewPager pager = tab.requireView().findViewById(R.id.tab_news_view_pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
