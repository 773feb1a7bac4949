package com.syvetor.drama.play;

import android.os.Bundle;
import com.syvetor.drama.datacenter.DataCenterState;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.DramaInfo;

/**
 * The CSJ player fragment plays a drama through the content SDK. The player activity can't be opened here:
 * its fragment route is a hidden string and ARouter.build("") throws, so the fragment is hosted directly; and the
 * resident notification it refreshes afterwards finds no NotificationManager (the service name is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayActivityTest {

    @Before
    public void setUp() {
        DataCenterState.release();
        LaunchConfig launch = new LaunchConfig();
        launch.mainActivityClass = MainActivity.class;
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch);
        ComponentManager.getThirdGGSdkService().initContent(AppContextHolder.getContext());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void csjFragmentPlaysAnEpisodeOfTheDrama() {
        List<DramaInfo> found = new ArrayList<>();
        ComponentManager.getThirdGGSdkService().getDramaService().requestAllDramaPage(AppContextHolder.getContext(), 1, 3, dramas -> {
            found.addAll(dramas);
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        assertFalse(found.isEmpty());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        fragment.setArguments(new Bundle()); // the arguments its route hands over
        List<Integer> episodes = new ArrayList<>();
        fragment.setDramaPlayCallBack(new Recorder(episodes));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        DramaItem item = new DramaItem();
        item.gzdpDrama = found.get(0);
        // the detail the fragment asked for is made by its presenter through the content service
        fragment.getPresenter().createDramaDetail(host, item);
        // the data centre answers on a background thread before the detail is made
        for (int i = 0; i < 100 && episodes.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }

        assertNotNull(fragment.getChildFragmentManager().findFragmentById(com.syvetor.drama.R.id.fl_container));
        assertFalse(episodes.isEmpty());
    }

    private static final class Recorder implements DramaPlayActivity.DramaPlayCallback {
        private final List<Integer> episodes;

        Recorder(List<Integer> episodes) {
            this.episodes = episodes;
        }

        @Override public void closeOnClick() { }
        @Override public void onPlayProgress(int currentTime) { }
        @Override public void onDramaSelected(@NonNull DramaItem item) { }
        @Override public void onEpisodeIndexChanged(int index) { episodes.add(index); }
        @Override public void onDialogDismiss() { }
        @Override public void onCallbackReady() { }
        @Override public void onDramaUnlocked(@NonNull DramaItem item) { }
        @Override public void onRewardClaimed() { }
        @Override public void onMovieTicketUsed(@NonNull DramaItem.Episode episode) { }
        @Override public void onMovieTicketCanceled(@NonNull DramaItem.Episode episode) { }
    }
}
