package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import androidx.fragment.app.Fragment;

/**
 * The Kuaishou content pages as the host sees them: the page made, and the listeners of its episodes,
 * its player and its drama list.
 */
public final class GZKsContentPage {

    private GZKsContentPage() {
    }

    /** A content page made by the SDK; its fragment is null when the SDK made none. */
    public interface KsContentPageResult {
        Fragment getFragment();
    }

    /** Hears the episode pages as they are entered, left, paused and resumed. */
    public interface ContentListener {
        void onPageEnter(KsContentItem item);

        void onPageLeave(KsContentItem item);

        void onPagePause(KsContentItem item);

        void onPageResume(KsContentItem item);
    }

    /** Hears the player of an episode page. */
    public interface VideoListener {
        void onVideoPlayStart(KsContentItem item);

        void onVideoPlayPaused(KsContentItem item);

        void onVideoPlayResume(KsContentItem item);

        void onVideoPlayCompleted(KsContentItem item);

        void onVideoPlayError(KsContentItem item, int what, int extra);
    }

    /** Hears the user's actions on a content page. */
    public interface InteractListener {
        /** Whether the episode must be unlocked by an ad (or a ticket) before it plays. */
        boolean shouldShowAd(KsContentItem item);

        /** Unlocks the episode if needed, then tells the page through the callback. */
        void showAdIfNeeded(android.app.Activity activity, KsContentItem item, RewardCallback rewardCallback);

        /** Tells the page how the unlock ended. */
        interface RewardCallback {
            void onRewardArrived();

            void onRewardFail(int code);
        }
    }

    /** Hears a drama picked on the drama list page. */
    public interface PageListener {
        void onTubeClick(KsDramaItem item);
    }
}
