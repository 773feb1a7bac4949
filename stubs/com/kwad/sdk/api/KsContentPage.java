/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeData;
import com.kwad.sdk.api.tube.TubeCatalogue;

/**
 * Player page of one drama. Its fragment "plays" the episodes in order: each episode runs for its
 * catalogue length on the main-thread clock, then the next one starts. Page and video events go to
 * the listeners set here; KsAdSDK.pause/resumeCurrentPlayer act on the page on screen.
 */
public class KsContentPage {

    private static KsContentPage current;

    private final KSTubeChannelData channel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable episodeEnd = this::onEpisodeEnd;
    private PageListener pageListener;
    private VideoListener videoListener;
    private PlayerFragment fragment;
    private TextView screen;

    private ContentItem item;
    private boolean entered;
    private boolean started;
    private boolean playing;
    private boolean finished;
    private long remainingMillis;
    private long playingSince;

    KsContentPage(KSTubeChannelData channel) {
        this.channel = channel;
        this.item = new ContentItem(TubeCatalogue.episode(channel, 1), TubeCatalogue.episodeMillis(channel));
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        /**
         * Never called in this stub, because timer playback cannot fail, unlike a real player on a
         * failing stream.
         */
        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    /** One episode on the page. */
    public static class ContentItem {

        private final KSTubeData tubeData;
        private final long videoDuration;

        ContentItem(KSTubeData tubeData, long videoDuration) {
            this.tubeData = tubeData;
            this.videoDuration = videoDuration;
        }

        public String getId() {
            return tubeData.getTubeId() + "_" + tubeData.getEpisodeNumber();
        }

        /** 0-based position of the episode in the drama. */
        public int getPosition() {
            return tubeData.getEpisodeNumber() - 1;
        }

        /** Episode length in milliseconds. */
        public long getVideoDuration() {
            return videoDuration;
        }

        public KSTubeData getTubeData() {
            return tubeData;
        }
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PlayerFragment();
            fragment.page = this;
        }
        return fragment;
    }

    static void pauseCurrent() {
        if (current != null) {
            current.pause();
        }
    }

    static void resumeCurrent() {
        if (current != null) {
            current.play();
        }
    }

    private void onShown() {
        current = this;
        if (!entered) {
            entered = true;
            if (pageListener != null) {
                pageListener.onPageEnter(item);
            }
        }
        if (pageListener != null) {
            pageListener.onPageResume(item);
        }
        play();
    }

    private void onHidden() {
        pause();
        if (pageListener != null) {
            pageListener.onPagePause(item);
        }
        if (current == this) {
            current = null;
        }
    }

    private void onGone() {
        handler.removeCallbacks(episodeEnd);
        playing = false;
        screen = null;
        if (entered) {
            entered = false;
            if (pageListener != null) {
                pageListener.onPageLeave(item);
            }
        }
    }

    private void play() {
        if (playing || finished) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        if (!started) {
            started = true;
            remainingMillis = item.getVideoDuration();
            if (videoListener != null) {
                videoListener.onVideoPlayStart(item);
            }
        } else if (videoListener != null) {
            videoListener.onVideoPlayResume(item);
        }
        handler.postDelayed(episodeEnd, remainingMillis);
    }

    private void pause() {
        if (!playing) {
            return;
        }
        handler.removeCallbacks(episodeEnd);
        playing = false;
        remainingMillis = Math.max(0, remainingMillis - (SystemClock.uptimeMillis() - playingSince));
        if (videoListener != null) {
            videoListener.onVideoPlayPaused(item);
        }
    }

    private void onEpisodeEnd() {
        playing = false;
        if (videoListener != null) {
            videoListener.onVideoPlayCompleted(item);
        }
        int next = item.getTubeData().getEpisodeNumber() + 1;
        if (next > channel.getTotalEpisodeCount()) {
            finished = true;
            return;
        }
        if (pageListener != null) {
            pageListener.onPageLeave(item);
        }
        item = new ContentItem(TubeCatalogue.episode(channel, next), TubeCatalogue.episodeMillis(channel));
        started = false;
        showEpisode();
        if (pageListener != null) {
            pageListener.onPageEnter(item);
        }
        play();
    }

    private void showEpisode() {
        if (screen != null) {
            screen.setText(channel.getTubeName() + "\nEpisode " + item.getTubeData().getEpisodeNumber()
                    + " / " + channel.getTotalEpisodeCount());
        }
    }

    /** Shows the drama title and the episode being played. */
    public static class PlayerFragment extends Fragment {

        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView screen = new TextView(requireContext());
            screen.setGravity(Gravity.CENTER);
            screen.setTextColor(Color.WHITE);
            screen.setBackgroundColor(Color.BLACK);
            if (page != null) {
                page.screen = screen;
                page.showEpisode();
            }
            return screen;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) {
                page.onShown();
            }
        }

        @Override
        public void onPause() {
            if (page != null) {
                page.onHidden();
            }
            super.onPause();
        }

        @Override
        public void onDestroyView() {
            if (page != null) {
                page.onGone();
            }
            super.onDestroyView();
        }
    }
}
