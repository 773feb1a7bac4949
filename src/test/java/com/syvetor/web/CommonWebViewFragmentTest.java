package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.home.ServerIndex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The welfare and mine tabs show their H5 pages in a {@link CommonWebViewFragment}. The tabs hand the fragment on
 * through a hidden ARouter route (ARouter.build("") throws), so the fragment is hosted here with the url each tab
 * gives it: the welfare page's url as DataCenter hands it out (its parts are hidden: empty), the mine page's history
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewFragmentTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(ApiUrlBuilder.PROP_BASE, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        ServerIndex.awaitQuiet();
        System.clearProperty(ApiUrlBuilder.PROP_BASE);
        server.shutdown();
    }

    private static CommonWebViewFragment open(String url) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebViewFragment page = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(CommonWebViewFragment.KEY_URL, url);
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void theWelfareUrlIsHiddenSoTheWelfarePageLoadsNothing() {
        server.enqueue(new MockResponse().setBody("{}"));
        List<String> urls = new ArrayList<>();
        DramaRouterPath.INSTANCE.subscribeFuLiPage(url -> {
            urls.add(url);
            return Unit.INSTANCE;
        });
        long end = System.currentTimeMillis() + 10000;
        while (urls.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        // the welfare url is the user page's route: a hidden base and path, and no token before sign-in
        assertEquals(DramaRouterPath.INSTANCE.buildUserRoute(), urls.get(0));
        assertEquals("", urls.get(0));

        CommonWebViewFragment page = open(urls.get(0));

        assertNull(shadowOf(page.mQuanWebView).getLastLoadedUrl());
    }

    @Test
    public void theMinePageLoadsTheHistoryPageAndBackGoesBackInItFirst() {
        CommonWebViewFragment page = open(DramaRouterPath.INSTANCE.getHistoryRoute());
        ShadowWebView web = shadowOf(page.mQuanWebView);
        assertEquals(DramaRouterPath.INSTANCE.getHistoryRoute(), web.getLastLoadedUrl());

        web.setCanGoBack(true);
        assertTrue(page.onBackPressed());
        assertEquals(1, web.getGoBackInvocations());

        web.setCanGoBack(false);
        assertFalse(page.onBackPressed());
    }
}
