/*
 * Embeds a drama feed page built by the Ks drama provider and keeps dramaItem in step with the
 * episode on screen. lazyFetchData builds the page with three listeners. Page entry and play start
 * go through refreshDramaItem, which loads or updates dramaItem before reporting it to
 * dramaPlayCallBack. Play start also arms a delayed runnable that reports the episode as watched,
 * and pause and resume shrink and re-arm its remaining delay. Locked episodes park the feed's
 * RewardCallback until the presenter answers through dramaRewardArrived or dramaRewardArrivedFail,
 * while EventBus VideoStatusEvents pause or resume the feed between onViewCreated and
 * onDestroyView.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.VideoStatusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AsyncTaskRunner
import unnamed.DramaEventTracker

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<KSDramaPlayPresenter?>(), KSDramaPlayView {
    /**
     * Filled from the fragment arguments by the generated injector, like the three fields below;
     * all four are passed to every DramaEventTracker call.
     */
    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder = 0
    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName = ""

    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords = ""

    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance = ""

    /**
     * Host-side receiver for selection, episode index, progress, unlock and ticket-use notices;
     * every call is null-safe, so the fragment still runs when it is unset.
     */
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallback? = null

    var sessionId: String = ""

    /**
     * Result of createKsFeed; its fragment is what gets placed in fl_container.
     */
    private var loadTubeContentPage: GZKsContentPage.KsContentPageResult? = null

    /**
     * Stays null until the first refreshDramaItem fetch completes; after that only its gzKsDrama
     * is swapped per feed item.
     */
    var dramaItem: DramaItem? = null
    /**
     * elapsedRealtime at the moment the watched timer was last armed; pause subtracts the time
     * played since then.
     */
    private var startPlayTime: Long = 0
    private var endPlayTime: Long = 0

    // Milliseconds left until the current episode counts as watched
    var currentViewFinishEpisode: Long? = null

    /**
     * Set on play start and on the first qualifying resume, so the resume-time continue-entrance
     * event fires at most once and only if a resume comes before any play start.
     */
    var callContinueEntrance = false

    /**
     * Held from showAdIfNeeded until the presenter replies; cleared after a successful reward,
     * left in place on failure.
     */
    var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null

    /**
     * Removed before every re-arm so a previous episode's watched report cannot fire for the new
     * one.
     */
    var viewDramaFinishRunnable: Runnable? = null

    override fun layoutResID(): Int = R.layout.gz_drama_play_ks_fragment

    /**
     * Returns without building any page when DataCenter has no current Ks drama.
     */
    override fun lazyFetchData() {
        val ksDramaItem = DataCenter.getInstance().getCurrentKsDrama()
        if (ksDramaItem == null) return

        loadTubeContentPage = ComponentManager.getInstance().getKsDramaProvider()
            .createKsFeed(
                ksDramaItem, object : GZKsContentPage.ContentListener {
                    // Only refreshes dramaItem; the empty lambda means nothing else happens on
                    // entry.
                    override fun onPageEnter(ksContentItem: KsContentItem?) {
                        refreshDramaItem(ksContentItem) {
                        }
                    }

                    override fun onPageLeave(ksContentItem: KsContentItem?) {

                    }

                    override fun onPageResume(ksContentItem: KsContentItem?) {

                    }

                    override fun onPagePause(ksContentItem: KsContentItem?) {

                    }
                }, object : GZKsContentPage.VideoListener {
                    override fun onVideoPlayStart(ksContentItem: KsContentItem?) {
                        // Everything below runs after dramaItem exists, because refreshDramaItem
                        // calls back only once it is set.
                        refreshDramaItem(ksContentItem) {
                            // Tracks against the previous internalCount, only when one was already
                            // set.
                            dramaItem?.internalCount?.let {
                                DramaEventTracker.trackDramaItemValue(dramaItem, moduleName, moduleOrder, searchKeywords)
                            }
                            DramaNotificationManagement.getInstance().cancelNotification()
                            // Cancels the pending watched report of the episode that was playing
                            // before.
                            if (viewDramaFinishRunnable != null) {
                                AsyncTaskRunner.removeTask(viewDramaFinishRunnable)
                            }
                            callContinueEntrance = true
                            dramaItem?.cacheKey = continueEntrance
                            dramaItem?.let { item ->
                                val gzKsDrama = item.gzKsDrama
                                if (gzKsDrama?.episodeInfo != null) {
                                    dramaPlayCallBack?.onEpisodeIndexChanged(gzKsDrama.episodeInfo.episodeNumber)
                                    // A type-1 list request goes out only when the episode
                                    // actually changed: internalCount 3 and new episode 4 sends
                                    // one, replaying episode 4 sends none. Both callbacks report
                                    // progress, so the host updates whether the request succeeds
                                    // or fails.
                                    if (item.internalCount != gzKsDrama.episodeInfo.episodeNumber) {
                                        val episodeInfo = gzKsDrama.episodeInfo
                                        DataCenter.getInstance().requestDramaList(
                                            dramaItem!!, episodeInfo.dramaId, episodeInfo.episodeNumber, 1, episodeInfo.dramaTitle, "", 2,
                                            {
                                                dramaPlayCallBack?.onPlayProgress(gzKsDrama.episodeInfo.episodeNumber)
                                            },
                                            {
                                                dramaPlayCallBack?.onPlayProgress(gzKsDrama.episodeInfo.episodeNumber)
                                            })
                                    }
                                    // Updated after the comparison above, which must still see the
                                    // old value.
                                    item.internalCount = gzKsDrama.episodeInfo.episodeNumber
                                    DramaEventTracker.trackDramaItemValue(dramaItem, moduleName, moduleOrder, searchKeywords)
                                    // The watched threshold is ratio times duration, for example
                                    // 0.8 × 60000 gives a 48000 ms delay.
                                    DataCenter.getInstance().getViewFinishRatio { ratio ->
                                        currentViewFinishEpisode = (ratio * gzKsDrama.duration).toLong()
                                        val seconds = currentViewFinishEpisode!! / 1000L
                                        if (viewDramaFinishRunnable != null) {
                                            AsyncTaskRunner.removeTask(viewDramaFinishRunnable)
                                        }
                                        currentViewFinishEpisode?.let { delay ->
                                            // Reports the episode as watched once the delay has passed
                                            viewDramaFinishRunnable = Runnable {
                                                val finishedEpisode = gzKsDrama.episodeInfo
                                                // Type 2 marks the episode as finished; both
                                                // callbacks are empty.
                                                DataCenter.getInstance().requestDramaList(
                                                    dramaItem!!, finishedEpisode.dramaId, finishedEpisode.episodeNumber, 2, finishedEpisode.dramaTitle, "", 2,
                                                    { },
                                                    { })
                                            }
                                            // Recorded just before arming so onVideoPlayPaused can
                                            // work out how much of the delay has passed.
                                            startPlayTime = SystemClock.elapsedRealtime()
                                            AsyncTaskRunner.runDelayed(viewDramaFinishRunnable, delay)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onVideoPlayCompleted(ksContentItem: KsContentItem?) {
                        dramaItem?.run {
                            // Unlocks only when the last episode finishes, for example
                            // internalCount 20 with totalCount 20.
                            if (internalCount == ksContentItem?.episodeInfo?.totalCount) {
                                dramaPlayCallBack?.onDramaUnlocked(this)
                            }
                        }
                    }

                    override fun onVideoPlayPaused(ksContentItem: KsContentItem?) {
                        // Stops the timer and keeps the remainder: 48000 ms left and 30000 ms
                        // played leaves 18000 ms.
                        viewDramaFinishRunnable?.run {
                            AsyncTaskRunner.removeTask(this)
                        }
                        currentViewFinishEpisode?.run {
                            currentViewFinishEpisode = this - (SystemClock.elapsedRealtime() - startPlayTime)
                        }
                    }

                    override fun onVideoPlayResume(ksContentItem: KsContentItem?) {
                        if (viewDramaFinishRunnable != null) {
                            currentViewFinishEpisode?.run {
                                // A negative remainder reports at once; the inline return leaves
                                // the whole listener method, so the continue-entrance tracking
                                // below is skipped in that case.
                                if (this < 0) {
                                    viewDramaFinishRunnable?.run()
                                    return
                                }
                                startPlayTime = SystemClock.elapsedRealtime()
                                AsyncTaskRunner.runDelayed(viewDramaFinishRunnable, this)
                            }
                        }
                        // Fires only for entries that came through a continue entrance.
                        if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                            DramaEventTracker.trackModuleEvent54(dramaItem, moduleName, moduleOrder, searchKeywords)
                            callContinueEntrance = true
                        }
                    }

                    override fun onVideoPlayError(ksContentItem: KsContentItem?, i: Int, len: Int) {

                    }
                }, object : GZKsContentPage.InteractListener {
                    override fun shouldShowAd(ksContentItem: KsContentItem?): Boolean {
                        // Without episode info the feed is told to show the ad.
                        return ksContentItem?.episodeInfo?.needUnlock ?: true
                    }

                    override fun showAdIfNeeded(activity: Activity?, ksContentItem: KsContentItem?, rewardCallback: GZKsContentPage.InteractListener.RewardCallback?) {
                        ksContentItem?.run {
                            refreshDramaItem(this) {
                                // An episode missing from dramaItem is handled like a locked one:
                                // the callback is stored and the host is asked to spend a movie
                                // ticket; an unlocked episode is rewarded at once.
                                val episode = dramaItem?.getEpisodeByIndex(episodeInfo.episodeNumber)
                                if (episode == null || episode.locked) {
                                    this@KSDramaPlayFragment.rewardCallback = rewardCallback
                                    dramaPlayCallBack?.onMovieTicketUsed(DramaItem.Episode.create(episodeInfo.episodeNumber, episodeInfo.needUnlock))
                                } else {
                                    rewardCallback?.onRewardArrived()
                                }
                            }
                        }
                    }
                }
            )

        loadTubeContentPage?.run {
            // commitAllowingStateLoss lets the commit go through even after the fragment's state
            // has been saved.
            childFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss()
        }
    }

    /**
     * With no dramaItem it fetches details and calls back from inside the request callback; if the
     * item is also null, successCallback never runs. Otherwise it overwrites gzKsDrama, which may
     * become null, and calls back immediately.
     */
    private fun refreshDramaItem(ksContentItem: KsContentItem?, successCallback: () -> Unit) {
        if (dramaItem == null) {
            ksContentItem?.run {
                DataCenter.getInstance().requestDramaDetailKS(this) {
                    dramaItem = it
                    dramaPlayCallBack?.onDramaSelected(dramaItem!!)
                    successCallback()
                }
            }
        } else {
            dramaItem?.gzKsDrama = ksContentItem
            dramaPlayCallBack?.onDramaSelected(dramaItem!!)
            successCallback()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the register in onViewCreated, then drops the pending watched report and tears
        // down the provider's feed.
        EventBus.getDefault().unregister(this)
        viewDramaFinishRunnable?.run {
            AsyncTaskRunner.removeTask(this)
        }
        ComponentManager.getInstance().getKsDramaProvider().destroyKs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: VideoStatusEvent) {
        AsyncTaskRunner.runOnMain {
            // Status 0 pauses; any other status resumes.
            if (event.status == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    private fun pauseVideo() {
        ComponentManager.getInstance().getKsDramaProvider().pauseKs()
        // The pause and resume paths send event 53 and 54 respectively.
        DramaEventTracker.trackModuleEvent53(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    private fun resumeVideo() {
        ComponentManager.getInstance().getKsDramaProvider().resumeKs()
        DramaEventTracker.trackModuleEvent54(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    override fun dramaRewardArrived(episodeItem: DramaItem.Episode, movieTicketBalanceBean: MovieTicketBalanceBean?) {
        // Replies that arrive after detaching are ignored, and nothing happens unless a callback
        // was parked by showAdIfNeeded.
        if (isDetached) return

        rewardCallback?.let { callback ->
            if (movieTicketBalanceBean != null) {
                // Uses the bean's own drama item when a balance came back.
                DramaEventTracker.trackTicketBalance(movieTicketBalanceBean.dramaItem, moduleName, moduleOrder, searchKeywords, movieTicketBalanceBean)
            } else {
                DramaEventTracker.trackTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }
            dramaItem?.let { item ->
                val gzKsDrama = item.gzKsDrama
                if (gzKsDrama?.episodeInfo != null) {
                    item.internalCount = gzKsDrama.episodeInfo.episodeNumber
                    val episodeInfo = gzKsDrama.episodeInfo
                    // The feed's callback is released only if the type-1 request succeeds; on
                    // failure the host gets a progress update instead.
                    DataCenter.getInstance().requestDramaList(dramaItem!!, episodeInfo.dramaId, episodeInfo.episodeNumber, 1, episodeInfo.dramaTitle, "", 2,
                        {
                            callback.onRewardArrived()
                        },
                        {
                            dramaPlayCallBack?.onPlayProgress(gzKsDrama.episodeInfo.episodeNumber)
                        })
                }
            }
            // Cleared right away, without waiting for the request above to finish.
            rewardCallback = null
        }
    }

    override fun dramaRewardArrivedFail(episodeItem: DramaItem.Episode) {
        // Passes code 2 to the feed and keeps rewardCallback.
        rewardCallback?.onRewardFail(2)
    }

    override fun newBasePresenter(): KSDramaPlayPresenter = KSDramaPlayPresenter()
}
