/*
 * Robolectric tests that reach the content SDK service through ComponentManager after starting the
 * ad SDK the way the app does. They check that content init registers real modules, and that drama
 * pages and lookups by id answer through callbacks on the main looper. They also check that the
 * detail widget and Kuaishou tube page work once their fragments are attached, and that a failing
 * Kuaishou request still answers once, with an empty list. Each test idles the main looper after
 * every asynchronous call and before asserting.
 */
package com.hh.pangle.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.main.MainActivity;
import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;
import com.syvetor.basis.utils.AppContextHolder;
import com.telmeno.core.contentsdk.base.module.CodeProvider;
import com.telmeno.core.contentsdk.base.module.LoaderFactory;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.content.ContentLoader;
import com.telmeno.core.contentsdk.content.ContentSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import unnamed.DramaInfo;
import unnamed.GzdpDramaListener;

/** The content SDKs' service as the drama screens reach it through ARouter. */
@RunWith(RobolectricTestRunner.class)
public class ThirdGGSdkServiceTest {
    /**
     * The application context passed to every service call in these tests.
     */
    private final Context context = AppContextHolder.getContext();
    /**
     * Fetched again in setUp, after the SDK init, before each test.
     */
    private IThirdGGSdkService service;

    @Before
    public void setUp() {
        // the ad SDK as the app starts it; the content SDK waits for it
        LaunchConfig launch = new LaunchConfig();
        // The SDK init receives the app's main activity class through the launch config.
        launch.mainActivityClass = MainActivity.class;
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch);
        // Read after init; the tests reach both the drama and the Kuaishou services through it.
        service = ComponentManager.getThirdGGSdkService();
    }

    @Test
    public void contentSdkInitsAtStart() {
        service.initContent(context);
        // initContent finishes its work on the main looper, so the checks come after an idle.
        ShadowLooper.idleMainLooper();

        // After init the manager must not be the no-op loader, and both the code provider and the
        // loader factory modules must be registered.
        assertFalse(ContentSdkManager.getInstance() instanceof ContentLoader.NoOpContentLoader);
        assertNotNull(ModuleRegistry.getModule(CodeProvider.class));
        assertNotNull(ModuleRegistry.getModule(LoaderFactory.class));
    }

    @Test
    public void dramaListComesBackForACategoryAndThePageAfterIt() {
        List<List<? extends DramaInfo>> pages = new ArrayList<>();
        service.getDramaService().requestAllDramaPage(context, 1, 3, dramas -> {
            pages.add(dramas);
            return Unit.INSTANCE;
        });
        // Page 2 is requested only after the looper has delivered page 1, so the answers cannot
        // arrive out of order.
        ShadowLooper.idleMainLooper();
        service.getDramaService().requestAllDramaPage(context, 2, 3, dramas -> {
            pages.add(dramas);
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();

        assertEquals(2, pages.size());
        // Page 1 holds three dramas starting at id 1001 of type romance; page 2 continues at 1004,
        // three ids later.
        assertEquals(3, pages.get(0).size());
        assertEquals(1001L, pages.get(0).get(0).id);
        assertEquals("romance", pages.get(0).get(0).type);
        assertEquals(1004L, pages.get(1).get(0).id);
    }

    @Test
    public void dramaDetailWidgetForAnIdReportsTheEpisodePlayed() {
        DramaInfo[] found = new DramaInfo[1];
        // Looks up id 1002; the callback receives the drama only after the idle below.
        service.getDramaService().requestDramaById(context, 1002L, drama -> {
            found[0] = drama;
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        assertNotNull(found[0]);

        List<Map<String, Object>> played = new ArrayList<>();
        DramaDetailWidget[] widget = new DramaDetailWidget[1];
        // The widget comes back through a second callback, so widget[0] stays null until the
        // looper is idled.
        service.getDramaService().createDramaDetail(context, found[0], 0, 0, null, new GzdpDramaListener() {
            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                played.add(map);
            }
        }, w -> {
            widget[0] = w;
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // widget[0] is dereferenced here, so the test fails with an exception if the widget
        // callback never ran.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, widget[0].getFragment()).commitNow();
        ShadowLooper.idleMainLooper();

        assertTrue(!played.isEmpty());
        // Only the drama id is checked here, not the episode index.
        assertEquals(1002L, played.get(0).get("drama_id"));
    }

    @Test
    public void kuaishouTubePageIsCreated() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<KsDramaItem> picked = new ArrayList<>();
        // The same arguments as the DramaKSLoader test, reached through the service this time.
        GZKsContentPage.KsContentPageResult page =
                service.getDramaKSService().createKsContentPage(activity, 1L, 0, 3, picked::add);
        Fragment fragment = page.getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // Assumes the same layout: the list is the first child of the fragment's root view.
        ViewGroup list = (ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0);
        View firstRow = list.getChildAt(0);
        // Clicking the first row must report exactly one picked item with a nonzero tube id.
        firstRow.performClick();
        assertEquals(1, picked.size());
        assertTrue(picked.get(0).tubeId != 0);
    }

    @Test
    public void kuaishouDramasByIdAnswerWithNoneWhenTheSdkFails() {
        // a catalogue the Kuaishou stand-in can't read makes its request fail
        System.setProperty("kwad.catalogue", "/no/such/ks_dramas.json");
        List<List<KsDramaItem>> answers = new ArrayList<>();
        try {
            // Requests a single id; each delivered list is copied so the assertion sees it exactly
            // as it was delivered.
            service.getDramaKSService().requestKsDramasByIds(context, 1L, java.util.Collections.singletonList(1001L), dramas -> {
                answers.add(new ArrayList<>(dramas));
                return Unit.INSTANCE;
            });
            ShadowLooper.idleMainLooper();
        } finally {
            System.clearProperty("kwad.catalogue");
        }
        // A failed request must still answer exactly once, with an empty list rather than an
        // error.
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isEmpty());
    }
}
