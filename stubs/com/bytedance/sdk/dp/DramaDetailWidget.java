/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Drama detail player. When shown it plays the asked episode: it asks the listener whether the episode is
 * locked (and then waits for the reward callback), reports play, pause/resume with the fragment, completion
 * after the catalogue's episode length (then goes on to the next episode), and over when an episode ends.
 */
final class DramaDetailWidget extends DPWidget {

    private final DPWidgetDramaDetailParams params;
    private final IDPDramaListener listener;
    private final DPDrama drama;
    private final Runnable completion = this::complete;
    private int index;
    private boolean started;
    private boolean locked;
    private boolean playing;
    private boolean paused;
    private boolean destroyed;
    private boolean clockRunning;
    private long playedMs;
    private long clockStart;

    DramaDetailWidget(DPWidgetDramaDetailParams params) {
        this.params = params;
        IDPDramaListener given = params.config.listener;
        this.listener = given != null ? given : new IDPDramaListener() { };
        this.drama = DPCatalogue.find(params.id);
        this.index = Math.max(1, params.index);
        if (drama != null) {
            drama.index = index;
        }
    }

    @Override
    String text() {
        if (drama == null) {
            return "Drama " + params.id + " not found";
        }
        return "Drama " + drama.id + " ep " + index + (locked ? " (locked)" : "");
    }

    @Override
    View createView(Context context) {
        FrameLayout root = (FrameLayout) super.createView(context);
        root.setPadding(0, 0, 0, params.config.bottomOffset);
        if (!params.config.hideLeftTopTips && params.config.leftTopTipsListener != null) {
            TextView tips = new TextView(context);
            tips.setText("Close");
            tips.setOnClickListener(params.config.leftTopTipsListener);
            root.addView(tips, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        return root;
    }

    @Override
    void onShown() {
        if (!started) {
            started = true;
            play(index);
        } else if (playing && paused) {
            paused = false;
            listener.onDPVideoResume(dramaMap(drama, index));
            startClock();
        }
    }

    @Override
    void onHidden() {
        if (playing && !paused) {
            stopClock();
            paused = true;
            listener.onDPVideoPause(dramaMap(drama, index));
        }
    }

    @Override
    public int getCurrentDramaIndex() {
        return index;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (!started) {
            if (drama != null && index >= 1 && index <= drama.total) {
                this.index = index;
                drama.index = index;
            }
            return;
        }
        play(index);
    }

    @Override
    public void seekTo(long position) {
        if (!playing) {
            return;
        }
        stopClock();
        // Here seeking only moves the simulated clock, clamped to the range 0 to the episode
        // length; no media position changes.
        playedMs = Math.max(0, Math.min(position, episodeMs()));
        if (!paused) {
            startClock();
        }
    }

    @Override
    public void destroy() {
        if (playing) {
            over();
        }
        destroyed = true;
        super.destroy();
    }

    private void play(int episode) {
        if (destroyed || drama == null || episode < 1 || episode > drama.total) {
            return;
        }
        if (playing) {
            over();
        }
        boolean changed = episode != index;
        boolean wasWaiting = locked && !changed;
        index = episode;
        drama.index = episode;
        playedMs = 0;
        if (changed) {
            listener.onDPVideoIndexChanged(episode, dramaMap(drama, episode));
        }
        locked = listener.onDPVideoLock(drama, episode, dramaMap(drama, episode));
        updateText();
        if (locked) {
            listener.onRewardRequired(drama, () -> unlock(episode), dramaMap(drama, episode));
            return;
        }
        if (wasWaiting) {
            listener.onDPVideoUnlock(dramaMap(drama, episode));
        }
        begin();
    }

    private void unlock(int episode) {
        if (destroyed || !locked || episode != index) {
            return;
        }
        locked = false;
        updateText();
        listener.onDPVideoUnlock(dramaMap(drama, episode));
        begin();
    }

    private void begin() {
        playing = true;
        paused = !shown;
        listener.onDPVideoPlay(dramaMap(drama, index));
        if (!paused) {
            startClock();
        }
    }

    private void complete() {
        clockRunning = false;
        playing = false;
        paused = false;
        listener.onDPVideoCompletion(dramaMap(drama, index));
        listener.onDPVideoOver(dramaMap(drama, index));
        if (index < drama.total) {
            play(index + 1);
        }
    }

    private void over() {
        stopClock();
        playing = false;
        paused = false;
        listener.onDPVideoOver(dramaMap(drama, index));
    }

    private long episodeMs() {
        return drama.episodeSeconds * 1000L;
    }

    private void startClock() {
        clockStart = SystemClock.uptimeMillis();
        clockRunning = true;
        // This stub plays no video, so an episode ends when this timer fires after the catalogue's
        // episode length; in the SDK, completion follows the real playback.
        handler.postDelayed(completion, Math.max(0, episodeMs() - playedMs));
    }

    private void stopClock() {
        if (clockRunning) {
            playedMs += SystemClock.uptimeMillis() - clockStart;
            clockRunning = false;
        }
        handler.removeCallbacks(completion);
    }
}
