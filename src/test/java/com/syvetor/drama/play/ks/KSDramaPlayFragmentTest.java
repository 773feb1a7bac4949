/*
 * Tests KSDramaPlayFragment hosted directly in a plain FragmentActivity. setUp clears the
 * process-wide data-centre state, starts a loopback MockWebServer that answers every path with
 * "{}", and points ApiUrlBuilder's base at it through a system property before the SDK component
 * and content service are initialised. play() fetches a drama page from the KS provider, hands the
 * first drama to the DataCenter, and attaches the fragment. Recorder turns player callbacks into
 * strings in heard, which the tests search. tearDown waits for the data centre's loading flag
 * before removing the property and the server, because that state outlives each test.
 */
package com.syvetor.drama.play.ks;

import android.os.Bundle;
import com.syvetor.drama.datacenter.DataCenterState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.model.UserDataResponse;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The KS player fragment plays the Kuaishou drama DramaPlayActivity.openKsDrama hands on (through the data centre's
 * KS provider) in the content SDK stand-in's page. The activity itself can't be opened here: its fragment route is a
 * hidden string and ARouter.build("") throws, so the fragment is hosted directly.
 */
@RunWith(RobolectricTestRunner.class)
public class KSDramaPlayFragmentTest {
    /**
     * Copy-on-write, so entries can be added while the test thread streams over the list without a
     * ConcurrentModificationException.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    /**
     * Created in setUp and shut down in tearDown, so each test gets its own port.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        DataCenterState.release();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request gets status 200 with an empty JSON object as its body.
                return new MockResponse().setBody("{}");
            }
        });
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(ApiUrlBuilder.PROP_BASE, server.url("/").toString());
        LaunchConfig launch = new LaunchConfig();
        launch.mainActivityClass = MainActivity.class;
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch);
        ComponentManager.getThirdGGSdkService().initContent(AppContextHolder.getContext());
        // Runs the tasks that initialisation posted to the main looper before a test starts.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        // the data centre is shared by the whole process: its index request must be over before the server goes
        AtomicBoolean loading = ReflectionHelpers.getField(DataCenter.getInstance(), "loading");
        // await gives up after 10 s without failing, so a stuck loading flag only delays teardown.
        await(() -> !loading.get());
        // Cleared so a later test never picks up this test's server URL.
        System.clearProperty(ApiUrlBuilder.PROP_BASE);
        server.shutdown();
    }

    /**
     * Polls the condition, idling the main looper each round so posted callbacks run, and sleeps
     * 20 ms between rounds. After 10 s it returns quietly, so callers assert the outcome
     * themselves. An interrupt becomes an AssertionError.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Plays the first Kuaishou drama in a KSDramaPlayFragment on the host; returns its id. */
    private long play(KSDramaPlayFragment fragment, FragmentActivity host) {
        List<KsDramaItem> dramas = new ArrayList<>();
        ComponentManager.getInstance().getKsDramaProvider().requestKsDramaPage(AppContextHolder.getContext(), 1, 1, 3,
                found -> {
                    dramas.addAll(found);
                    return Unit.INSTANCE;
                });
        await(() -> !dramas.isEmpty());
        // Needed because await returns without failing when it times out.
        assertFalse(dramas.isEmpty());
        // Must happen before the fragment is attached, which is the path the fragment takes to
        // find the drama it plays.
        DataCenter.getInstance().setKsProvider(dramas.get(0));

        fragment.setArguments(new Bundle()); // the arguments its route hands over
        fragment.setDramaPlayCallBack(new Recorder());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits for the first episode callback, which shows the player has started.
        await(() -> heard.stream().anyMatch(h -> h.startsWith("episode")));
        // The test compares this id against the dramaId that onDramaSelected reports.
        return dramas.get(0).tubeId;
    }

    @Test
    public void ksFragmentPlaysAnEpisodeOfTheKuaishouDrama() {
        KSDramaPlayFragment fragment = new KSDramaPlayFragment();
        long dramaId = play(fragment, Robolectric.buildActivity(FragmentActivity.class).setup().get());

        // The fragment has put its player page into the fl_container child slot.
        assertNotNull(fragment.getChildFragmentManager().findFragmentById(com.syvetor.drama.R.id.fl_container));
        assertTrue(heard.toString(), heard.contains("selected " + dramaId));
        assertEquals("episode 1", heard.stream().filter(h -> h.startsWith("episode")).findFirst().get());
    }

    @Test
    public void aPauseKeepsTheTimeLeftBeforeTheEpisodeCountsAsWatched() {
        // a phone that has been on for an hour; the index asks for half an episode
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        // This config replaces userInfo by reflection before play, so the fragment reads a ratio
        // of 0.5.
        UserDataResponse.ConfigInfo config = new UserDataResponse.ConfigInfo();
        config.viewFinishEpisodeRatio = 0.5;
        ReflectionHelpers.setField(DataCenter.getInstance(), "userInfo", config);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        KSDramaPlayFragment fragment = new KSDramaPlayFragment();
        play(fragment, host.get());
        // Waits until the fragment has scheduled its watched-episode runnable, so the remaining
        // time has been set.
        await(() -> fragment.getViewDramaFinishRunnable() != null);
        long half = ReflectionHelpers.<Long>getField(fragment, "currentViewFinishEpisode");

        // Pausing the host pauses the fragment. The remaining time must stay positive and must not
        // grow past the value read before the pause.
        host.pause();
        long left = ReflectionHelpers.<Long>getField(fragment, "currentViewFinishEpisode");
        assertTrue(half + " " + left, half > 0 && left > 0 && left <= half);
    }

    /**
     * An inner class, so it can append to the test's heard list.
     */
    private final class Recorder implements DramaPlayActivity.DramaPlayCallback {
        @Override public void closeOnClick() { }
        @Override public void onPlayProgress(int currentTime) { heard.add("progress " + currentTime); }
        @Override public void onDramaSelected(@NonNull DramaItem item) {
            heard.add("selected " + item.gzKsDrama.episodeInfo.dramaId);
        }
        @Override public void onEpisodeIndexChanged(int index) { heard.add("episode " + index); }
        @Override public void onDialogDismiss() { }
        @Override public void onCallbackReady() { }
        @Override public void onDramaUnlocked(@NonNull DramaItem item) { }
        @Override public void onRewardClaimed() { }
        @Override public void onMovieTicketUsed(@NonNull DramaItem.Episode episode) { heard.add("locked " + episode.episodeIndex); }
        @Override public void onMovieTicketCanceled(@NonNull DramaItem.Episode episode) { }
    }
}
