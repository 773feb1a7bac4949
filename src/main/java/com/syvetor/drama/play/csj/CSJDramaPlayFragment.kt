/*
 * Hosts a drama player widget inside a fragment and keeps the overlay views and saved watch
 * progress in step with it. lazyFetchData asks the presenter for the drama by dramaId.
 * requestDramaDetailResult fills the title, episode and status views and passes the drama to the
 * presenter. requestDramaDetailResultDpWidget adds the widget's fragment to fl_container. The
 * listener from requestDramaDetailOnIGZDPDramaListener receives the player's play, pause, resume,
 * index, lock, unlock and reward callbacks. They share one set of timing fields, which is saved
 * through AppPreferences on background and on view teardown. Pause and resume requests arrive as
 * DramaPlayEvent through EventBus and reach the widget's fragment through a main-looper Handler.
 */
package com.syvetor.drama.play.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.DramaPlayEvent
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppPreferences
import unnamed.DelayedTaskScheduler
import unnamed.DownloadLogWriter
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.GzdpDramaListener
import kotlin.jvm.JvmField

@Route(path = "/Drama/CSJDramaPlayFragment")
@SuppressLint("UseRequireInsteadOfGet")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(),
    DramaDetailListener {
    /**
     * Each lazy lookup runs once, on first read, against the current view. Kotlin's lazy also
     * caches a null result, so these must first be read after onViewCreated.
     */
    private val dramaTitle by lazy { view?.findViewById<TextView>(R.id.drama_title) }
    private val dramaEpisode by lazy { view?.findViewById<TextView>(R.id.drama_episode) }
    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView>(R.id.drama_episode_desc) }
    private val dramaStatus by lazy { view?.findViewById<TextView>(R.id.drama_status) }
    /**
     * Only one of flBottom and flBottom2 is shown. The strategyGroup from checkNewUserRedPocket
     * picks which one, in onViewCreated.
     */
    private val flBottom by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom) }
    private val selectEpisode by lazy { view?.findViewById<TextView>(R.id.select_episode) }
    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }
    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }
    private val flBottom2 by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom2) }
    private val selectEpisode2 by lazy { view?.findViewById<TextView>(R.id.select_episode2) }
    private val dramaEpisodeMoreMoney by lazy { view?.findViewById<TextView>(R.id.drama_episode_more_money) }
    private val ivArrow by lazy { view?.findViewById<ImageView>(R.id.iv_arrow) }

    private val topDramaEpisode by lazy { view?.findViewById<TextView>(R.id.top_drama_episode) }
    /**
     * Pixel sizes used as the top margin of the arrow and the top episode label. dp62 is used only
     * for the top-style test group 2.
     */
    private val dp16 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_16)
    private val dp62 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_62)

    /**
     * Set by requestDramaDetailResultDpWidget and destroyed in onDestroyView. Every use goes
     * through ?. so calls made before it arrives do nothing.
     */
    internal var gzDPWidget: DramaDetailWidget? = null
    private var dramaItem: DramaItem? = null
    internal var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallback? = null
    /**
     * Milliseconds left before viewDramaFinishRunnable should run. onDPVideoPlay sets it to
     * duration times ratio, for example 60000 × 0.8 = 48000. A pause after 10000 ms of play leaves
     * 38000.
     */
    internal var currentViewFinishEpisode: Long? = null
    /**
     * Set true by pauseVideo's delayed task, so the next onDPVideoPlay pauses again. resumeVideo
     * clears it.
     */
    private var needPauseVideo = false
    private var startPlayTime: Long = 0
    private var endPlayTime: Long = 0
    /**
     * Playback milliseconds counted for the current episode. onDPVideoTimeChange overwrites it,
     * pause, background and teardown add to it, and onDPVideoPlay resets it to zero.
     */
    internal var cumulativeViewsMiss: Long = 0
    /**
     * elapsedRealtime mark from which the next interval is added to cumulativeViewsMiss.
     */
    private var startPlayTimeByRecord: Long = 0
    /**
     * While true, pause, background and teardown add no interval, so a paused stretch is never
     * counted twice.
     */
    private var videoPaused = false
    /**
     * Makes the continue-entrance event in onDPVideoResume fire at most once. onDPVideoPlay also
     * sets it, so that event only fires if a resume arrives before the first play.
     */
    private var callContinueEntrance = false
    /**
     * Lets only the first onDPVideoPlay of this fragment seek to the saved progress.
     */
    private var needAutoJumpCumulativeViewsMiss = true
    /**
     * Episodes whose index is listed here make onDPVideoLock return false, whatever
     * item.isEpisodeLocked says.
     */
    internal val hasUnLockList = mutableListOf<DramaItem.Episode>()
    internal var viewDramaFinishRunnable: Runnable? = null

    /**
     * pauseVideo and resumeVideo clear every pending task on this handler before acting, so the
     * latest request wins.
     */
    private val videoStatusChangeHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set when this fragment drives the pause or resume itself. The next matching player callback
     * tracks event 53 or 54, then clears the flag.
     */
    private var passivePause = false
    private var passiveResume = false

    /**
     * Filled by ARouter injection. These four values are passed with every tracking call.
     */
    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId: String = ""

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    /**
     * When non-empty, it makes one event 54 fire on the first resume, and onDPVideoPlay stores it
     * as item.cacheKey.
     */
    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    private var showAdIfNeededCallback: GzdpDramaListener.ShowAdCallback? = null
    /**
     * onBackground adds the running interval if playing, restarts the mark and saves progress, so
     * the next interval starts at the background time. Foreground needs no action.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {

        }

        override fun onBackground(activity: Activity?) {
            if (!videoPaused) cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
            startPlayTimeByRecord = SystemClock.elapsedRealtime()
            AppPreferences.saveDramaProgress(dramaItem, cumulativeViewsMiss)
        }
    }
    /**
     * Copied into drama.sourceTag unless DataCenter already holds a listener.
     */
    private var sessionId = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Strategy groups 1, 2 and 3 use the second bottom bar and all others the first. The post
        // waits for layout so that height is measured. With a visible nav bar the height shrinks
        // by 16dp, for example 200px − 48px = 152px.
        UserUtil.checkNewUserRedPocket { success, amount, strategyGroup ->
            val currentFlBottom =
                if (strategyGroup != 1 && strategyGroup != 2 && strategyGroup != 3) flBottom else flBottom2
            currentFlBottom?.let {
                it.visibility = (View.VISIBLE)
                it.post {
                    val activity = activity ?: return@post
                    if (BarUtils.isNavBarVisible(activity.window)) {
                        it.layoutParams.height = it.height - DimenUtils.getDimenPixelSize(R.dimen.gz_dp_16)
                        it.requestLayout()
                    }
                }
            }
        }

        // Registered for videoStatusChange; unregistered in onDestroyView.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        // The 62dp margin applies only when top is true and topTest equals 2, otherwise 16dp. Each
        // view is posted so its layoutParams exist before the change.
        DataCenter.getInstance().getTopStyleConfig { top, topTest ->
            val marginTop = if (top && topTest == 2) {
                dp62
            } else {
                dp16
            }
            ivArrow?.let { arrow ->
                arrow.post {
                    (arrow.layoutParams as FrameLayout.LayoutParams).topMargin =
                        marginTop
                    arrow.requestLayout()
                }
            }

            topDramaEpisode?.let { episodeView ->
                episodeView.post {
                    (episodeView.layoutParams as FrameLayout.LayoutParams).topMargin =
                        marginTop
                    episodeView.requestLayout()
                }
            }
        }
        ivArrow?.setOnClickListener {
            closeOnClick()
        }
    }

    /**
     * Waits 100 ms, then pauses the widget's fragment and clears its visible hint. After another
     * 100 ms it does both again. The passivePause flag makes the resulting onDPVideoPause track
     * event 53.
     */
    private fun pauseVideo() {
        // A newer pause or resume request cancels any older pending pause, including its second
        // pass.
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        videoStatusChangeHandler.postDelayed({
            gzDPWidget?.run {
                    passivePause = true
                    needPauseVideo = false
                    this.fragment?.onPause()
                    fragment?.setUserVisibleHint(false)
                // pause once more after a short delay in case the player resumed itself
                videoStatusChangeHandler.postDelayed({
                    passivePause = true
                    needPauseVideo = false
                    gzDPWidget?.fragment?.onPause()
                    gzDPWidget?.fragment?.setUserVisibleHint(false)
                }, 100)
            }
            // Runs even when the widget is null, leaving the flag true until resumeVideo or the
            // next onDPVideoPlay.
            needPauseVideo = true
        }, 100)
    }

    /**
     * Acts at once, with no delay, and cancels any pending pause passes.
     */
    private fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        gzDPWidget?.run {
            passiveResume = true
            this.fragment?.onResume()
            this.fragment?.setUserVisibleHint(true)
        }

        needPauseVideo = false
    }
    override fun closeOnClick() {
        dramaPlayCallBack?.closeOnClick()
    }

    /**
     * Each callback captures item and reads and writes the fragment's shared timing fields.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(item: DramaItem): GzdpDramaListener =
        object : GzdpDramaListener() {
            // Reads an episode index from map. If that episode exists, the ad callback is kept
            // until dramaRewardArrived completes it, and the parent is told a ticket was used. A
            // missing key or a non-Int value throws inside the try, so nothing is stored.
            override fun onRewardRequired(
                drama: DramaInfo?,
                showAdCallback: GzdpDramaListener.ShowAdCallback?,
                map: Map<String, Any>?
            ) {
                if (map != null) {
                    try {
                        val episode = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        val episode2 = item.getEpisodeByIndex(episode)
                        if (episode2 != null) {
                            showAdIfNeededCallback = showAdCallback
                            dramaPlayCallBack?.onMovieTicketUsed(episode2)
                        }
                    } catch (_: Exception) {

                    }
                }
            }

            // Cancels the pending finish task, tracks the item when internalCount is set, then
            // updates the current index and the notification.
            override fun onDPVideoIndexChanged(p0: Int, p1: Map<String, Any>?) {
                super.onDPVideoIndexChanged(p0, p1)
                viewDramaFinishRunnable?.run {
                    DelayedTaskScheduler.cancel(viewDramaFinishRunnable!!)
                }
                item.internalCount?.run {
                    DramaEventTracker.trackDramaItemValue(
                        item,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                }
                if (p1 != null) {
                    try {
                        item.gzdpDrama.current = (p1[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)
                        item.internalCount?.run {
                            DramaNotificationManagement.getInstance().refreshNotification()
                        }
                    } catch (_: Exception) {
                    }
                    // These labels are set outside the try, so they show the map value even when
                    // the Int cast above failed.
                    dramaEpisode?.text = "${p1[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}"
                    topDramaEpisode?.text = "${p1[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}"
                }
            }

            // Replaces the count with the reported value and restarts the mark. Later pauses and
            // backgrounds add only the time since this callback.
            override fun onDPVideoTimeChange(p0: Int, p1: Long) {
                super.onDPVideoTimeChange(p0, p1)
                cumulativeViewsMiss = p1
                startPlayTimeByRecord =  SystemClock.elapsedRealtime()
            }

            // A match in hasUnLockList wins. For example, index 5 in the list returns false
            // without asking item.
            override fun onDPVideoLock(drama: DramaInfo?, index: Int, map: Map<String, Any>?): Boolean {

                for (episode in hasUnLockList) {
                    if (episode?.episodeIndex?.toInt() == index) {
                        return false
                    }
                }

                return item.isEpisodeLocked(index)
            }

            // The parent hears of the unlock only when internalCount equals total, for example 80
            // of 80.
            override fun onDPVideoUnlock(p1: Map<String, Any>?) {
                super.onDPVideoUnlock(p1)
                val internalCount = item.internalCount
                val total = item.gzdpDrama.total
                if (internalCount?.toInt() == total) {
                    dramaPlayCallBack?.onDramaUnlocked(item)
                }
            }

            // Adds the interval only if playing, so repeated pause callbacks count once. Then it
            // cancels the finish task and subtracts the time played since startPlayTime from the
            // remaining time.
            override fun onDPVideoPause(p0: Map<String, Any>?) {
                super.onDPVideoPause(p0)
                if (!videoPaused) cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
                videoPaused = true
                if (viewDramaFinishRunnable != null) {
                    DelayedTaskScheduler.cancel(viewDramaFinishRunnable!!)
                }
                currentViewFinishEpisode?.let {
                    currentViewFinishEpisode =
                        it - (SystemClock.elapsedRealtime() - startPlayTime)
                }
                // Tracked only for pauses requested through pauseVideo.
                if (passivePause) {
                    DramaEventTracker.trackModuleEvent53(
                        item,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    passivePause = false
                }
            }

            // Restarts both marks. If time remains, the finish task is scheduled for that many
            // milliseconds. With none scheduled, or a null remaining time, nothing is queued.
            override fun onDPVideoResume(p0: Map<String, Any>?) {
                super.onDPVideoResume(p0)
                videoPaused = false
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()
                viewDramaFinishRunnable?.run {
                    currentViewFinishEpisode?.let {
                        // A negative remainder runs the task at once. The return then skips both
                        // event 54 checks below.
                        if (it < 0) {
                            viewDramaFinishRunnable?.run()
                            return
                        }
                        DelayedTaskScheduler.postDelayed(
                            viewDramaFinishRunnable,
                            it
                        )
                    }
                }

                if (passiveResume) {
                    DramaEventTracker.trackModuleEvent54(
                        item,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    passiveResume = false
                }
                // Fires once per fragment, and only when continueEntrance is non-empty.
                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    DramaEventTracker.trackModuleEvent54(
                        item,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    callContinueEntrance = true
                }
            }

            // The order matters. The current index is updated before the parent is told, counters
            // are reset before the auto-seek sets them, and the finish timer is cleared before a
            // new threshold is computed.
            override fun onDPVideoPlay(p0: Map<String, Any>?) {
                super.onDPVideoPlay(p0)
                if (p0 != null) {
                    try {
                        item.gzdpDrama.current = (p0[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)
                    } catch (_: Exception) {

                    }
                }

                dramaPlayCallBack?.onEpisodeIndexChanged(item.gzdpDrama.current)
                callContinueEntrance = true
                cumulativeViewsMiss = 0
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                videoPaused = false
                // Seeks 3000 ms before the saved progress, for example saved 45000 → 42000, at
                // currentDramaIndex − 1. This is skipped when UserGroupTestManager is enabled. The
                // flag is cleared either way.
                if (needAutoJumpCumulativeViewsMiss) {
                    val dramaProgress =
                        AppPreferences.getDramaProgress(item)
                    if (dramaProgress > 0 && !UserGroupTestManager.instance.isEnabled) {
                        gzDPWidget?.run {
                            val index = this.currentDramaIndex - 1
                            val position = dramaProgress - 3000
                            seekTo(index, position)
                            cumulativeViewsMiss = position
                            startPlayTimeByRecord =  SystemClock.elapsedRealtime()
                        }
                    }
                    needAutoJumpCumulativeViewsMiss = false
                }
                // The new threshold is only scheduled by a later onDPVideoResume, not here.
                currentViewFinishEpisode = null
                if (viewDramaFinishRunnable != null) {
                    DelayedTaskScheduler.cancel(viewDramaFinishRunnable!!)
                }
                startPlayTime = SystemClock.elapsedRealtime()
                val current = item.gzdpDrama.current
                item.internalCount = current
                item.cacheKey = continueEntrance
                val drama = item.gzdpDrama
                if (drama != null) {
                    // The two lambdas write the returned episode list and append count back into
                    // item.
                    DataCenter.getInstance().requestDramaList(
                        item,
                        drama.id,
                        current,
                        1,
                        drama.title,
                        drama.type,
                        1,
                        { item.episodeList = it },
                        { item.totalAppendCount = it }
                    )
                }
                if (p0 != null) {
                    try {
                        val index =
                            (p0[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)

                        // The threshold is set only when the played index equals current. For
                        // example, duration 60000 × ratio 0.5 gives 30000. An unknown episode
                        // gives 0.
                        DataCenter.getInstance().getViewFinishEpisodeRatio { ratio ->
                            if (index == current) {
                                val episode = item.getEpisodeByIndex(index)
                                currentViewFinishEpisode = ((episode?.duration ?: 0L) * ratio).toLong()
                            }
                        }
                    } catch (_: Exception) {
                    }
                }

                // Honours a pause requested while this episode was loading.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }
            }

        }

    /**
     * Moves to the rewarded episode. A stored ad callback is tracked, completed and cleared, so a
     * second arrival skips it. Then the widget's fragment resumes.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, balanceBean: MovieTicketBalanceBean?) {
        if (isDetached) return
        gzDPWidget?.setCurrentDramaIndex(episode.episodeIndex.toInt())
        if (showAdIfNeededCallback != null) {
            // Tracks with balanceBean when present, else with null.
            balanceBean?.run {
                DramaEventTracker.trackTicketBalance(
                    drama,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    balanceBean
                )
            } ?: kotlin.run {
                DramaEventTracker.trackTicketBalance(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    null
                )
            }
            showAdIfNeededCallback?.onDramaRewardArrived()
            showAdIfNeededCallback = null
        }
        gzDPWidget?.run {
            this.fragment?.onResume()
            this.fragment?.setUserVisibleHint(true)
        }
    }

    /**
     * commitAllowingStateLoss avoids an exception if the host state is already saved.
     */
    override fun requestDramaDetailResultDpWidget(dpWidget: DramaDetailWidget) {
        gzDPWidget = dpWidget
        dpWidget.fragment?.run {
            this@CSJDramaPlayFragment.childFragmentManager.beginTransaction().add(R.id.fl_container, this, "")
                .commitAllowingStateLoss()
        }
    }

    /**
     * A null drama logs, shows a toast and leaves through onBackPressed. Otherwise the drama is
     * stored and every overlay view is filled from gzdpDrama.
     */
    @SuppressLint("")
    override fun requestDramaDetailResult(drama: DramaItem?) {
        DownloadLogWriter.writeLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (drama == null)
        )
        if (drama == null) {
            if (DebugUtils.isDebugMode()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }

        dramaPlayCallBack?.onDramaSelected(drama)

        dramaItem = drama
        drama.cacheKey = drama.cacheKey
        DownloadLogWriter.writeLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (selectEpisode == null)
        )
        // Uses the same strategy-group rule as the bottom bar. A click posts DramaPlayEvent(0),
        // which pauses through videoStatusChange, before the dialog opens.
        UserUtil.checkNewUserRedPocket { success, amount, strategyGroup ->
            val currentSelectEpisode =
                if (strategyGroup != 1 && strategyGroup != 2 && strategyGroup != 3) selectEpisode else selectEpisode2
            currentSelectEpisode?.setOnClickListener {
                DramaEventTracker.trackModuleEvent56(
                    drama,
                    moduleName,
                    moduleOrder,
                    searchKeywords
                )
                EventBus.getDefault().post(DramaPlayEvent(0))
                activity?.run {
                    SelectEpisodeDialog.createAndShow(activity = this, dramaItem = drama,
                        DramaDetailResultCallback(this@CSJDramaPlayFragment, drama)::invoke, {}, {})
                }
            }
        }

        dramaTitle?.text = drama.gzdpDrama.title
        // Status 0 picks one label and format, and any other status picks the alternative.
        dramaStatus?.text = if (drama.gzdpDrama.status == 0) StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisode?.text = "${drama.gzdpDrama.current}"
        topDramaEpisode?.text = "${drama.gzdpDrama.current}"
        dramaEpisodeDesc?.text =
            if (drama.gzdpDrama.status == 0) drama.gzdpDrama.title + "·" + drama.gzdpDrama.total + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else drama.gzdpDrama.title + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + drama.gzdpDrama.total + "集"
        dramaEpisodeTitle?.text = drama.gzdpDrama.title
        dramaEpisodeTotal?.text =
            if (drama.gzdpDrama.status == 0) ("${drama.gzdpDrama.total}" + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )) else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${drama.gzdpDrama.total}"
        val dataCenter = DataCenter.getInstance()
        // The reward label multiplies total by the award and truncates, for example 80 × 0.5 = 40.
        dataCenter.getEpisodeBalanceAward {
            dramaEpisodeMoreMoney?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${(drama.gzdpDrama.total * it).toInt()}"
        }
        context?.run {
            presenter.createDramaDetail(this, drama)
        }

        drama.sourceTag = sessionId

        // dramaItem is the same object as drama here. A pending DataCenter listener's sourceTag
        // replaces sessionId, and the listener is then cleared.
        if (dataCenter.getListener() != null) {
            dramaItem?.sourceTag = dataCenter.getListener()?.sourceTag
            dataCenter.setListener(null)
        } else {
            dramaItem?.sourceTag = drama.sourceTag
        }

        dataCenter.setPendingListener(dramaItem)
        DramaNotificationManagement.getInstance().subscribeSoundChange()
    }

    override fun layoutResID(): Int = R.layout.gz_drama_play_csj_fragment

    /**
     * Writes two log entries, then asks the presenter for the drama by dramaId.
     */
    override fun lazyFetchData() {
        DownloadLogWriter.writeLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        DownloadLogWriter.writeLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.requestDramaDetail(dramaId)
    }

    /**
     * Unregisters first, then adds the last interval if playing and saves progress, so reopening
     * can seek near this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        if (!videoPaused) cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
        AppPreferences.saveDramaProgress(dramaItem, cumulativeViewsMiss)
        viewDramaFinishRunnable?.run {
            DelayedTaskScheduler.cancel(this)
        }
    }

    override fun newBasePresenter(): CSJDramaPlayPresenter {
        return CSJDramaPlayPresenter(this)
    }

    fun setDramaPlayCallBack(dramaPlayCallBack: DramaPlayActivity.DramaPlayCallback?) {
        this.dramaPlayCallBack = dramaPlayCallBack
    }

    fun getSessionId(): String = sessionId

    fun setSessionId(sessionId: String) {
      this.sessionId = sessionId
    }

    /**
     * Status 0 pauses and any other status resumes. Both go through DelayedTaskScheduler.post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(i: DramaPlayEvent) {
        DelayedTaskScheduler.post {
            if (i.status == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    /**
     * Jumps to internalCount and resumes. If dramaItem, gzdpDrama or internalCount is null, it
     * does nothing.
     */
    fun setLastLockDramaIndex() {
        dramaItem?.run {
            dramaItem?.gzdpDrama?.run {
                dramaItem?.internalCount?.run {
                    val lockIndex = this
                    gzDPWidget?.setCurrentDramaIndex(lockIndex.toInt())
                    resumeVideo()
                }
            }
        }
    }

    fun getDramaPlayCallBack(): DramaPlayActivity.DramaPlayCallback? = dramaPlayCallBack
}
