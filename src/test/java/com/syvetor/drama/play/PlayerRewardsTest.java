package com.syvetor.drama.play;

import android.os.Bundle;
import com.syvetor.drama.datacenter.DataCenterState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.model.MovieTicketBalanceBean;
import com.syvetor.drama.model.ProgressRedpackBean;
import com.syvetor.drama.model.RadarRedpack;
import com.syvetor.drama.model.ReceiveAwardBean;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.AppPreferences;
import unnamed.DramaInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * A locked episode is unlocked by a movie ticket or by a reward ad, and a red packet's ad is watched for its award, as
 * DramaPlayPresenter does it for the player: the drama server and the ad server are on loopback, the ad SDK is started as the app starts it and the Pangle stand-in
 * plays the reward video. The player activity can't be opened here (its fragment route is a hidden string and
 * ARouter.build("") throws), so the presenter's view is played by this test the way DramaPlayActivity answers it:
 * a ticket that arrives is handed to the CSJ fragment, which plays the episode.
 * The drama server's answers can't be read (their charset name is hidden), so a ticket bought by an ad never arrives
 * and a red packet's award is never shown in the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRewardsTest {
    private MockWebServer dramaServer;
    private MockWebServer adServer;
    private volatile boolean adsServed = true;
    private FragmentActivity host;
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        DataCenterState.release();
        dramaServer = new MockWebServer();
        dramaServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        dramaServer.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(ApiUrlBuilder.PROP_BASE, dramaServer.url("/").toString());
        adServer = new MockWebServer();
        adServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // every ad position (their ids are hidden) gets one CSJ reward video, or none
                if (request.getPath().endsWith("api/ad/position/config")) {
                    return new MockResponse().setBody(rewardVideoStrategy(adsServed));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        adServer.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, adServer.url("/").toString());
        resetAdSdk();
        LaunchConfig launch = new LaunchConfig();
        launch.mainActivityClass = MainActivity.class;
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch);
        ComponentManager.getThirdGGSdkService().initContent(AppContextHolder.getContext());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // the data centre is shared by the whole process: its index request must be over before the server goes
        AtomicBoolean loading = ReflectionHelpers.getField(DataCenter.getInstance(), "loading");
        await(() -> !loading.get());
        System.clearProperty(ApiUrlBuilder.PROP_BASE);
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        resetAdSdk();
        dramaServer.shutdown();
        adServer.shutdown();
    }

    /** The ad SDK starts once per process; each test starts it afresh. */
    private static void resetAdSdk() {
        ReflectionHelpers.setStaticField(AdCore.class, "sdkActive", false);
        ReflectionHelpers.setStaticField(AdSourceRegistry.class, "instance", null);
    }

    private static String rewardVideoStrategy(boolean served) {
        try {
            JSONObject item = new JSONObject().put("adId", "csj-unlock").put("adPlatform", "")
                    .put("adType", 7).put("ecpm", 20.0);
            JSONArray ads = served ? new JSONArray().put(item) : new JSONArray();
            JSONObject config = new JSONObject().put("adPoolId", "").put("adConfig", ads);
            return new JSONObject().put("", config).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The CSJ fragment playing the first drama of the content SDK, as the player hosts it. */
    private CSJDramaPlayFragment playDrama(DramaItem item) {
        List<DramaInfo> found = new ArrayList<>();
        ComponentManager.getThirdGGSdkService().getDramaService().requestAllDramaPage(host, 1, 3, dramas -> {
            found.addAll(dramas);
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        item.gzdpDrama = found.get(0);
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        fragment.setArguments(new Bundle()); // the arguments its route hands over
        fragment.setDramaPlayCallBack(new EpisodeRecorder());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getPresenter().createDramaDetail(host, item);
        await(() -> heard.contains("episode 1"));
        return fragment;
    }

    /** The episode list the data centre gives a drama: the first episode free, the rest locked. */
    private static DramaItem withEpisodes(DramaItem item) {
        item.episodes = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            item.episodes.add(DramaItem.Episode.create(i, i > 1));
        }
        return item;
    }

    /** What the content SDK's player shows: "Drama <id> ep <n>". */
    private static String shownEpisode(CSJDramaPlayFragment fragment) {
        ViewGroup root = (ViewGroup) fragment.getChildFragmentManager()
                .findFragmentById(com.syvetor.drama.R.id.fl_container).getView();
        return String.valueOf(((TextView) root.getChildAt(0)).getText());
    }

    @Test
    public void aCancelledDoubleItCirqueDoesNotReportItsLoopsDone() {
        AtomicBoolean done = new AtomicBoolean();
        DoubleItRedEnvelopeCirqueView cirque = new DoubleItRedEnvelopeCirqueView(AppContextHolder.getContext());
        cirque.startAnimation(1, 2, () -> Unit.INSTANCE, () -> {
            done.set(true);
            return Unit.INSTANCE;
        });
        cirque.cancel();
        assertFalse(done.get());
    }

    @Test
    public void aMovieTicketThatArrivesPlaysTheEpisode() {
        DramaItem item = new DramaItem();
        CSJDramaPlayFragment fragment = playDrama(item);
        DramaPlayPresenter presenter = new DramaPlayPresenter(new PlayerView(fragment));
        MovieTicketBalanceBean ticket = new MovieTicketBalanceBean();

        presenter.requestUserMovieTicket(DramaItem.Episode.create(2, false), ticket);
        await(() -> shownEpisode(fragment).endsWith("ep 2"));

        assertTrue(heard.toString(), heard.contains("ticket usable 2"));
        // the content SDK switched to the episode and plays it
        assertEquals("Drama " + item.gzdpDrama.id + " ep 2", shownEpisode(fragment));
        assertEquals(2, heard.stream().filter(h -> h.startsWith("episode")).count());
        // the data centre asked the drama server for the user's index before the ticket was used
        assertTrue(dramaServer.getRequestCount() >= 1);
    }

    @Test
    public void theSavedProgressLeavesOutTheTimePaused() {
        DramaItem item = new DramaItem();
        CSJDramaPlayFragment fragment = playDrama(item);
        // the drama the detail's answer keeps (the rest of that answer refreshes a notification, which finds no manager)
        ReflectionHelpers.setField(fragment, "dramaItem", item);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(2));
        // the page leaves the screen for a minute (the content SDK pauses the episode), then comes back
        host.getSupportFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        looper.idleFor(Duration.ofSeconds(60));
        host.getSupportFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        looper.idleFor(Duration.ofSeconds(1));

        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // three seconds played (and the few milliseconds the episode took to start), the paused minute left out
        long progress = AppPreferences.INSTANCE.getDramaProgress(item);
        assertTrue(String.valueOf(progress), progress >= 3000 && progress < 4000);
    }

    @Test
    public void aRewardAdIsWatchedForALockedEpisodeAndItsTicketAskedOfTheServer() {
        DramaItem item = withEpisodes(new DramaItem());
        CSJDramaPlayFragment fragment = playDrama(item);
        DramaPlayPresenter presenter = new DramaPlayPresenter(new PlayerView(fragment));
        DramaItem.Episode locked = DramaItem.Episode.create(2, true);
        List<Boolean> adLoaded = new CopyOnWriteArrayList<>();
        int before = dramaServer.getRequestCount();

        presenter.showAdForEpisode(item, 1, locked, loaded -> {
            adLoaded.add(loaded);
            return Unit.INSTANCE;
        });
        await(() -> heard.stream().anyMatch(h -> h.startsWith("ticket failed")));

        assertEquals(List.of(true), adLoaded);
        // once the reward video closed the ticket for the episode was asked of the drama server
        assertTrue(dramaServer.getRequestCount() > before);
        // its answer can't be read: the player hears that no ticket came, and the locked episode does not play
        assertTrue(heard.toString(), heard.contains("ticket failed 2"));
        assertFalse(heard.contains("episode 2"));
    }

    @Test
    public void whenNoAdLoadsNeitherTicketNorAwardIsAskedFor() {
        adsServed = false;
        DramaItem item = withEpisodes(new DramaItem());
        DramaPlayPresenter presenter = new DramaPlayPresenter(new PlayerView(null));
        List<Boolean> adLoaded = new CopyOnWriteArrayList<>();
        int before = dramaServer.getRequestCount();

        presenter.showAdForEpisode(item, 1, DramaItem.Episode.create(2, true), loaded -> {
            adLoaded.add(loaded);
            return Unit.INSTANCE;
        });
        await(() -> !adLoaded.isEmpty());

        assertEquals(false, adLoaded.get(0));
        assertTrue(heard.toString(), heard.contains("ticket failed 2"));

        // nor is a red packet's award: the radar hears "no ad" (null) and goes on scanning
        List<String> awards = new CopyOnWriteArrayList<>();
        presenter.watchRedEnvelopeAd(1, 2, () -> Unit.INSTANCE, award -> {
            awards.add(String.valueOf(award));
            return Unit.INSTANCE;
        });
        await(() -> !awards.isEmpty());
        assertEquals("null", awards.get(0));
        assertEquals(before, dramaServer.getRequestCount());
    }

    @Test
    public void aRedPacketAdIsWatchedAndItsAwardAskedOfTheServer() {
        // the radar red packet's request as the player hands it on: the packet's type, the radar's progress
        DramaPlayPresenter presenter = new DramaPlayPresenter(new PlayerView(null));
        List<String> adShown = new CopyOnWriteArrayList<>();
        List<String> awards = new CopyOnWriteArrayList<>();
        int before = dramaServer.getRequestCount();

        presenter.watchRedEnvelopeAd(1, 2, () -> {
            adShown.add("shown");
            return Unit.INSTANCE;
        }, award -> {
            awards.add(String.valueOf(award));
            return Unit.INSTANCE;
        });
        await(() -> !awards.isEmpty());

        assertEquals(List.of("shown"), adShown);
        // the award was asked of the drama server once the ad closed; an answer (not "no ad") came back
        assertTrue(dramaServer.getRequestCount() > before);
        assertEquals(1, awards.size());
        assertFalse(awards.contains("null"));
    }

    /** Answers the presenter as DramaPlayActivity does: a ticket that arrives goes to the playing fragment. */
    private final class PlayerView implements DramaPlayView {
        private final CSJDramaPlayFragment fragment;

        PlayerView(CSJDramaPlayFragment fragment) {
            this.fragment = fragment;
        }

        @NonNull @Override public Activity getActivity() { return host; }
        @Override public void applyProgressRedpackBean(@NonNull ProgressRedpackBean redpack) { }
        @Override public void applyRadarRedpackBean(@NonNull RadarRedpack redpack) { }
        @Override public void canNotUserMovieTicket(@NonNull DramaItem.Episode episode) { }

        @Override
        public void canUserMovieTicket(@NonNull DramaItem.Episode episode, MovieTicketBalanceBean ticketBalance) {
            heard.add("ticket usable " + episode.episodeIndex);
            host.runOnUiThread(() -> fragment.dramaRewardArrived(episode, ticketBalance));
        }

        @Override public void addMovieTicketByOverSuccess(@NonNull MovieTicketBalanceBean ticketBalance, int index) { }

        @Override
        public void addMovieTicketError(@NonNull String msg, int code, @NonNull DramaItem.Episode episode) {
            heard.add("ticket failed " + episode.episodeIndex);
        }

        @Override
        public void addMovieTicketSuccess(@NonNull MovieTicketBalanceBean ticketBalance, int index,
                                          @NonNull DramaItem.Episode episode) {
            heard.add("ticket came " + episode.episodeIndex);
            host.runOnUiThread(() -> fragment.dramaRewardArrived(episode, ticketBalance));
        }

        @Override public void receiveAward1Success(int index, @NonNull ReceiveAwardBean it) { }
    }

    private final class EpisodeRecorder implements DramaPlayActivity.DramaPlayCallback {
        @Override public void closeOnClick() { }
        @Override public void onPlayProgress(int currentTime) { }
        @Override public void onDramaSelected(@NonNull DramaItem item) { }
        @Override public void onEpisodeIndexChanged(int index) { heard.add("episode " + index); }
        @Override public void onDialogDismiss() { }
        @Override public void onCallbackReady() { }
        @Override public void onDramaUnlocked(@NonNull DramaItem item) { }
        @Override public void onRewardClaimed() { }
        @Override public void onMovieTicketUsed(@NonNull DramaItem.Episode episode) { }
        @Override public void onMovieTicketCanceled(@NonNull DramaItem.Episode episode) { }
    }
}
