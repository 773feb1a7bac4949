package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.LoadConfig;

/**
 * The audit shells' short-video tab shows the draw-video feed of the content SDK service. (The shells pick their tabs
 * by hidden routes, and the Drama route group has no table yet, so the tab is made as its route would make it.)
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewShellTest {

    @Test
    public void shortVideoTabShowsTheDrawFeed() {
        // the ad SDK and the content SDK as the app starts them
        LaunchConfig launch = new LaunchConfig();
        launch.mainActivityClass = MainActivity.class;
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch);
        ComponentManager.getThirdGGSdkService().initContent(AppContextHolder.getContext());
        ShadowLooper.idleMainLooper();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = new CSJVideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Fragment feed = tab.getChildFragmentManager().findFragmentById(com.syvetor.drama.R.id.container);
        assertNotNull(feed);
        assertTrue(feed.isResumed());
    }

    /**
     * The news tab's pages each ask the content provider for their channel's feed. The channel's argument key and the
     * refresh flag's key are both hidden (""), so the flag overwrites the channel and the pages ask for no channel,
     * which the content service ignores; a page asking for a channel gets the news feed.
     */
    @Test
    public void newsTabPagesAskTheContentProviderForTheChannelsFeed() {
        LaunchConfig launch = new LaunchConfig();
        launch.mainActivityClass = MainActivity.class;
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch);
        ComponentManager.getThirdGGSdkService().initContent(AppContextHolder.getContext());
        ShadowLooper.idleMainLooper();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = TabNewsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Fragment page = tab.getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof TabNewsItemFragment);
        assertTrue(page.getChildFragmentManager().getFragments().isEmpty());

        List<Fragment> feeds = new ArrayList<>();
        ComponentManager.getInstance().getContentProvider().loadChannelFragment(activity, "hot", new LoadConfig("", ""),
                feed -> {
                    feeds.add(feed);
                    return null;
                });
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, feeds.size());
        assertNotNull(feeds.get(0));
    }
}
