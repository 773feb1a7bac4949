/*
 * Hosts short-drama playback inside one of two player fragments and layers movie-ticket unlocking,
 * reward dialogs and red-envelope widgets on top. initView builds either the CSJ or the KS
 * fragment depending on dramaSourceType, and hands it a shared DramaPlayCallback and a fresh
 * session id. Ticket checks go through DramaPlayPresenter, and the DramaPlayView overrides below
 * take the outcomes. Each outcome forwards to the active fragment, opens an unlock or success
 * dialog, or slides in the ticket banner. A main-thread handler drives a delayed loading dialog,
 * and onDestroy cancels its pending posts, the animations and the EventBus registration.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.WindowSetupUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.UniqueIdGenerator
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.DramaEventTracker
import unnamed.FloatWindowStopEvent

@Route(path = "/Drama/DramaPlayActivity")
@SuppressLint("ResourceAsColor")
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(), DramaPlayView {

    /**
     * Only one of these two is assigned, in initView, so every forwarding call on them with ?.
     * reaches just the fragment that was created.
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    internal var ksDramaPlayFragment: KSDramaPlayFragment? = null
    var dramaItem: DramaItem? = null

    /**
     * These lazy findViewById lookups resolve on first use and need the content view to be set
     * before that, so touch them no earlier than initView.
     */
    internal val flUseMovieTicket: ViewGroup by lazy {
        findViewById(R.id.fl_use_movie_ticket)
    }
    private val flUseMovieTicketCommonUser: ViewGroup by lazy {
        findViewById(R.id.fl_use_movie_ticket_common_user)
    }
    private val flUseMovieTicketLotteryAndLevelWithdrawUser: ViewGroup by lazy {
        findViewById(R.id.fl_use_movie_ticket_lottery_and_level_user)
    }
    internal val tvFlUseMovieTicketLotteryAndLevelWithdrawUser: TextView by lazy {
        findViewById(R.id.tv_fl_use_movie_ticket_lottery_and_level_user_balance)
    }
    internal val flAni: FrameLayout by lazy { findViewById(R.id.fl_ani) }
    internal val dramaBalanceView: BalanceViewContract by lazy {
        findViewById(R.id.zj_drama_play_drama_balance_view)
    }
    internal val ivDramaPlayLockEpisode: View by lazy {
        findViewById(R.id.ivDramaPlayLockEpisode)
    }
    private val doubleItRedEnvelopeViewLargePayoutsModel: DoubleItRedEnvelopeView by lazy {
        findViewById(R.id.l_packet_zj_drama_activity)
    }
    private val doubleItRedEnvelopeViewLargeRebateModel: RadarRedPacketsView by lazy {
        findViewById(R.id.fl_radar_redpacket_drama_activity)
    }

    /**
     * Created at construction, so the same callback instance is handed to whichever fragment
     * initDramaPlayFragment configures, including again after onNewIntent.
     */
    private var dramaPlayCallBack: DramaPlayCallback = DramaPlayCallbackImpl(this)

    /**
     * A LinkedHashSet, so adding the same view on every ticket use keeps one entry, and onDestroy
     * can cancel each running view animation exactly once.
     */
    private val animations = LinkedHashSet<View>()
    private val animationsHashMap = HashMap<View, AnimatorSet>()

    private var loadingV2DialogTitleNew = ""
    /**
     * Carries the delayed show and the animated-title loop; clearing it with
     * removeCallbacksAndMessages(null) stops both at once.
     */
    private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Kept apart from loadingV2DialogHandler so that showLoading and hideLoading, which clear that
     * handler, do not cancel a pending auto-hide.
     */
    internal val loadingV2DialogNoADHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val loadingV2Dialog: LoadingV2Dialog by lazy { LoadingV2Dialog(this) }

    /**
     * Pushes the shared callback and the session id into whichever fragment exists; sessionId must
     * already be set, so initView calls this only after generating it.
     */
    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.setDramaPlayCallBack(dramaPlayCallBack)
        csjDramaPlayFragment?.setSessionId(sessionId)
        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }

    /**
     * Fragments report playback, selection, unlock and ticket events back to the activity through
     * this contract, and DramaPlayCallbackImpl supplies the implementation bound to this activity.
     */
    interface DramaPlayCallback {
        fun closeOnClick()

        fun onPlayProgress(currentTime: Int)
        fun onDramaSelected(item: DramaItem)

        fun onEpisodeIndexChanged(index: Int)
        fun onDialogDismiss()
        fun onCallbackReady()

        fun onDramaUnlocked(item: DramaItem)

        fun onRewardClaimed()
        fun onMovieTicketUsed(episode: DramaItem.Episode)
        fun onMovieTicketCanceled(episode: DramaItem.Episode)
    }

    /**
     * Re-posts itself every 300 ms, so the hint grows by one dot per tick until it contains the
     * marker text and is reset to the start text. The loop only ends when hideLoading or onDestroy
     * clears the handler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    internal var flUseMovieTicketHideRunnable: Runnable? = null

    /**
     * Clearing the handler first matters: a show still pending from showLoading would otherwise
     * reopen the dialog after this dismiss. Exceptions from a dialog whose window is gone are
     * swallowed.
     */
    internal fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * The 300 ms delay means a request answered faster than that never flashes the dialog, because
     * hideLoading removes the pending show. Any earlier pending show or dot loop is dropped first.
     */
    internal fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {

        }
    }

    /**
     * The show fires at 300 ms and the hide at 1000 ms, so the hint stays visible for about 700
     * ms; a second call restarts both timers.
     */
    internal fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000)
    }

    /**
     * Seeds the title before the first tick so the dialog opens with the start text; the dot loop
     * then runs until hideLoading.
     */
    internal fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {

        }
    }

    /**
     * Only events with type -1 are handled, and they show their message as a self-hiding loading
     * hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(event: DramaPlayEventHandler) {
        if (event.type == -1) {
            val hint: String = event.message
            showLoadingAutoHide(hint)
        }
    }

    internal fun pauseScanRedPacked() {
        DataCenter.getInstance().getUserMode { }
    }

    internal fun resumeScanRedPacked() {
        DataCenter.getInstance().getUserMode { }
    }

    /**
     * The null balance asks the presenter to query the ticket state fresh. canUserMovieTicket and
     * canNotUserMovieTicket each call hideLoading first, which closes the spinner shown here.
     */
    internal fun checkUseMovieTicket(episode: DramaItem.Episode) {
        showLoading("")
        presenter.requestUserMovieTicket(episode, null)
    }

    /**
     * Forwards the ticket result to the active fragment; the other reference is null, so only one
     * receives it.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, it: MovieTicketBalanceBean?) {
        csjDramaPlayFragment?.dramaRewardArrived(episode, it)
        ksDramaPlayFragment?.dramaRewardArrived(episode, it)
    }

    /**
     * When a KS fragment exists it handles the failure and the return inside apply ends this
     * method, so the remaining branch runs only on the CSJ path.
     */
    fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        ksDramaPlayFragment?.apply {
            dramaRewardArrivedFail(episode)
            return
        }
        // AB-test members see the lock icon, and tapping it starts a new ticket check for the same
        // episode; other users get the CSJ fragment's last-lock index updated instead.
        if (UserGroupTestManager.getInstance().isAbTestMember()) {
            ivDramaPlayLockEpisode.visibility = View.VISIBLE
            ivDramaPlayLockEpisode.setOnClickListener {
                checkUseMovieTicket(episode)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else {
            csjDramaPlayFragment?.setLastLockDramaIndex()
        }
    }

    /**
     * Runs on the UI thread whatever thread the presenter calls from, and wires every listener
     * before start so none is missed by the first event.
     */
    override fun applyProgressRedpackBean(redpack: ProgressRedpackBean) {
        AsyncTaskRunner.runInUiThread {
            doubleItRedEnvelopeViewLargePayoutsModel.setOnGone {
            }
            // When the view asks to play a video, ApplyRedpackWatchCallback handles it for this
            // redpack, and its result is fed back to the view through the done function wrapped as
            // a Callback2.
            doubleItRedEnvelopeViewLargePayoutsModel.setStartWatchVideoHandler { done ->
                ApplyRedpackWatchCallback(this, redpack).invoke(Callback2 { done(it) })
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnGiveUp {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnRedEnvelopeShown {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnWatchVideo {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnShowCallback {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnCloseCallback {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setAfterShowCallback {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnDismissed {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnAddBalance {
            }
            doubleItRedEnvelopeViewLargePayoutsModel.start(redpack)
        }
    }

    /**
     * Configures the radar red-packet view on the UI thread with all listeners set before
     * start(redpack).
     */
    override fun applyRadarRedpackBean(redpack: RadarRedpack) {
        AsyncTaskRunner.runInUiThread {
            doubleItRedEnvelopeViewLargeRebateModel.stringRequestListener = { }
            doubleItRedEnvelopeViewLargeRebateModel.finishListener = { }
            // The view's ready function is passed on wrapped in a Callback2, so
            // RadarRedpackReadyCallback decides when and with what value the view continues.
            doubleItRedEnvelopeViewLargeRebateModel.fanliRequestListener = { ready ->
                RadarRedpackReadyCallback(this).invoke(Callback2 { ready(it) })
            }
            // Forwards the requested task type together with a Callback2 around the view's award
            // function, so the watch outcome flows back into the view.
            doubleItRedEnvelopeViewLargeRebateModel.requestCallback = { taskType, award ->
                RadarRedpackWatchCallback(this, redpack).invoke(taskType, Callback2 { award(it) })
            }
            doubleItRedEnvelopeViewLargeRebateModel.awardListener = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.balanceListener = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.stringListener = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.successListener = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.finishCallback = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.dismissListener = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.closeListener = {
            }
            doubleItRedEnvelopeViewLargeRebateModel.openRedPacketCallback = { _, _, _ ->
            }
            doubleItRedEnvelopeViewLargeRebateModel.redPacketListener = { _, _, _ ->
            }
            doubleItRedEnvelopeViewLargeRebateModel.goVideoCallback = { _, _, _ ->
            }
            doubleItRedEnvelopeViewLargeRebateModel.fanliCallback = { _, _ ->
            }
            doubleItRedEnvelopeViewLargeRebateModel.clickCallback = { _, _ ->
            }
            doubleItRedEnvelopeViewLargeRebateModel.watchCallback = { _, _ ->
            }
            // Hands the value the view reports for its ad cache to RadarRedpackAdEcpmCallback.
            doubleItRedEnvelopeViewLargeRebateModel.validCacheListener = {
                RadarRedpackAdEcpmCallback(this).invoke(it)
            }
            doubleItRedEnvelopeViewLargeRebateModel.start(redpack)
        }
    }

    /**
     * Posts VideoStatusEvent(0) and closes the spinner, then sets up the unlock dialog's three
     * actions before showing it so that every button is live from the first frame.
     */
    override fun canNotUserMovieTicket(episode: DramaItem.Episode) {
        EventBus.getDefault().post(VideoStatusEvent(0))
        hideLoading()
        // Opening refreshes the user statistics before retrying the ticket check, so the retry
        // sees updated counts.
        unlockDramaDialog.openRunnable = Runnable {
            DataCenter.getInstance().requestUserStatistics {
                checkUseMovieTicket(episode)
            }
        }
        unlockDramaDialog.gotoMemberRunnable = CanNotUserMovieTicketInnerBuyRegister(this, episode)
        // Closing also refreshes statistics first, then calls resumeScanRedPacked, which pairs
        // with the pauseScanRedPacked call made before the dialog opens.
        unlockDramaDialog.closeRunnable = Runnable {
            DataCenter.getInstance().requestUserStatistics {
                resumeScanRedPacked()
            }
        }
        DramaEventTracker.trackPopupName(dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        pauseScanRedPacked()
        // The dialog waits for the unlock config to load and is then shown for the current drama
        // and episode with mode 1.
        DataCenter.getInstance().requestUnlockConfig {
            unlockDramaDialog.show(dramaItem, episode, 1)
        }
    }

    /**
     * Runs before the layout is set, so the window flags and bar settings apply before the first
     * frame: status bar hidden, black navigation bar, screen kept on during playback.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        WindowSetupUtils.setup(this)
        BarUtils.setStatusBarVisibility(this, false)

        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @SuppressLint("")
    override fun initView() {
        // Paired with unregister in onDestroy; the two @Subscribe methods need this registration
        // to receive events.
        EventBus.getDefault().register(this)
        // The session id is generated before any fragment exists, because initDramaPlayFragment
        // copies it into the fragment right after creation.
        val oo = UniqueIdGenerator.generateUniqueId()
        sessionId = oo
        // Source type 1, which is also the field default, selects the CSJ fragment and passes it
        // the drama and module extras; every other value takes the KS path.
        if (dramaSourceType == 1) {
            csjDramaPlayFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(DRAMA_ID, dramaId)
                .withString(MODULE_NAME, moduleName)
                .withInt(MODULE_ORDER, moduleOrder)
                .withString(SEARCH_KEYWORDS, searchKeywords)
                .withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as CSJDramaPlayFragment
            initDramaPlayFragment()
            // setMaxLifecycle RESUMED lets the fragment reach the resumed state, and
            // commitAllowingStateLoss still commits if the state has already been saved.
            supportFragmentManager.beginTransaction().replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        } else {
            // The KS path needs the provider stored by openKsDrama; without it the screen shows a
            // toast and backs out, and the return skips the ad preloads and the listener
            // registration below.
            if (DataCenter.getInstance().getKsProvider() == null) {
                if (DebugUtils.isDebug()) {
                    ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                onBackPressed()
                return
            }
            ksDramaPlayFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as KSDramaPlayFragment
            initDramaPlayFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
        // Preloading both ad tiers and querying the progress red envelope here lets the later
        // reward flows use them without waiting.
        presenter.preloadHighTierAd()
        presenter.preloadLowTierAd()
        presenter.queryEarnProgressRedEnvelope()
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        // A from value of 1 refreshes the balance immediately; onResume also refreshes it on every
        // resume.
        if (from == 1) {
            dramaBalanceView.refresh()
        }
    }

    /**
     * Built at construction, so the registration in initView and the removal in onDestroy use the
     * same instance.
     */
    private val onAppStatusChangedListener = AppStatusListener(this)

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }

    /**
     * Picks the dialog variant from the lottery-and-level flag and stores it in
     * successMovieTicketDramaDialog. The caller's function configures the dialog before show, so
     * fields like balanceInfo are set before it appears.
     */
    internal fun successMovieTicketDramaDialog(function1: Callback2<in BaseRewardDialog, Unit>) {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { isLotteryVersion, _ ->
            val dialog: BaseRewardDialog = if (isLotteryVersion) {
                successMovieTicketDramaDialog1
            } else {
                successMovieTicketDramaDialog2
            }
            successMovieTicketDramaDialog = dialog
            function1.invoke(dialog)
            dialog.show()
        }
    }

    override fun addMovieTicketByOverSuccess(
        ticketBalance: MovieTicketBalanceBean,
        index: Int
    ) {
        // Setting receiveFinishAwardNo to 1 records on the drama item that its finish award has
        // been received.
        dramaItem?.receiveFinishAwardNo = 1

        EventBus.getDefault().post(VideoStatusEvent(0))
        // The success dialog opens only after the over-award config has loaded, with the returned
        // balance attached.
        DataCenter.getInstance().requestOverAwardConfig {
            successMovieTicketDramaDialog { dialog ->
                dialog.balanceInfo = ticketBalance
            }
        }
    }

    /**
     * Every add-ticket error takes the same path as a failed reward, and msg and code do not
     * change it.
     */
    override fun addMovieTicketError(msg: String, code: Int, episode: DramaItem.Episode) {
        dramaRewardArrivedFail(episode)
    }

    override fun addMovieTicketSuccess(
        ticketBalance: MovieTicketBalanceBean,
        index: Int,
        episode: DramaItem.Episode
    ) {
        hideLoading()
        DataCenter.getInstance().getUserMode {
            dramaRewardArrived(episode, ticketBalance)
        }
    }

    /**
     * Copies the ten award fields into a MovieTicketBalanceBean because the success dialog reads
     * its data as balanceInfo of that type.
     */
    override fun receiveAward1Success(index: Int, it: ReceiveAwardBean) {
        val ticketBalance = MovieTicketBalanceBean()
        with(ticketBalance) {
            movieTicketNum = it.movieTicketNum
            reducedMovieTicketNum = it.reducedMovieTicketNum
            movieTicketBalance = it.movieTicketBalance
            compensateMovieTicketNum = it.compensateMovieTicketNum
            readBagsOriginalNum = it.readBagsOriginalNum
            readBagsOriginalBalance = it.readBagsOriginalBalance
            prizeBagsTradableNum = it.prizeBagsTradableNum
            prizeBagsTradableBalance = it.prizeBagsTradableBalance
            prizeBagsExpiredNum = it.prizeBagsExpiredNum
            prizeBagsOriginalAwardType = it.prizeBagsOriginalAwardType
        }
        successMovieTicketDramaDialog { movieTicketSuccessDialog ->
            movieTicketSuccessDialog.balanceInfo = ticketBalance
        }
    }


    @SuppressLint("")
    override fun canUserMovieTicket(
        episode: DramaItem.Episode,
        ticketBalance: MovieTicketBalanceBean?
    ) {
        // Closes the spinner opened by checkUseMovieTicket before forwarding the result to the
        // active fragment.
        hideLoading()
        dramaRewardArrived(episode, ticketBalance)
        // A one-shot jump: the flag is cleared afterwards whether or not it was set, so only the
        // first ticket use after setting it opens the withdraw page.
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRouterPath.jumpToWithDraw(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false
        DataCenter.getInstance().getUserMode {
        }
        // Tracked in animations so onDestroy can cancel it; cancelling first stops a running slide
        // from stacking with the new one.
        animations.add(flUseMovieTicket)
        // The banner animates back to translationY 0 over 300 ms, and MovieTicketAnimatorListener
        // takes the animation's end events.
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0F)
            .setDuration(300).setListener(MovieTicketAnimatorListener(this)).start()
    }

    /**
     * Stops all timed work before super.onDestroy: the app status listener, the view animations,
     * both red-packet views, EventBus, and both handlers. This keeps the dot loop and the
     * auto-hide from touching a dismissed dialog.
     */
    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        DramaEventTracker.trackQuitState(dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        animations.forEach {
            it.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.clearAll()
        doubleItRedEnvelopeViewLargeRebateModel.stop()
        EventBus.getDefault().unregister(this)
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Re-pushes the callback and session id to the existing fragment, because initView does not
     * run again for a reused activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initDramaPlayFragment()
        if (from == 1) {
            dramaBalanceView.refresh()
            EventBus.getDefault().post(VideoStatusEvent(1))
            // When an episode and balance were stored for the withdraw-guide flow, the ticket
            // request is repeated with that saved balance.
            if (isWithdrawGuideTest3CurrentEpisode != null
                && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null
            ) {
                presenter.requestUserMovieTicket(
                    isWithdrawGuideTest3CurrentEpisode!!,
                    isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!
                )
            }
        }
    }

    /**
     * The progress red-packet view switches with startCirque on pause and stopCirque on resume,
     * while the radar view pauses and resumes alongside.
     */
    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.startCirque()
        doubleItRedEnvelopeViewLargeRebateModel.pause()
    }

    override fun onResume() {
        super.onResume()
        dramaBalanceView.refresh()
        doubleItRedEnvelopeViewLargePayoutsModel.stopCirque()
        doubleItRedEnvelopeViewLargeRebateModel.resume()
        // The flag set by FloatWindowStopEvent is cleared before the work runs, so each event
        // triggers the balance refresh and ticket re-request only once.
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            dramaBalanceView.refresh()
            EventBus.getDefault().post(VideoStatusEvent(1))
            if (isWithdrawGuideTest3CurrentEpisode != null
                && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null
            ) {
                presenter.requestUserMovieTicket(
                    isWithdrawGuideTest3CurrentEpisode!!,
                    isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!
                )
            }
        }

    }

    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    override fun statusBarMColor(): Int = R.color.color_000000

    /**
     * Runs on the main thread, so setting the flag cannot race with onResume reading it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(floatWindowRestartEvent: FloatWindowStopEvent) {
        needDealWithdrawGuideEvent = true
    }

    private var needDealWithdrawGuideEvent = false

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    override fun titleBarOptions(): com.syvetor.basis.base.activity.TitleBarOptions? {
        return null
    }

    /**
     * The extra keys below are decoded once when the class loads and shared by both the launch
     * helpers and initView.
     */
    companion object {
        @JvmField
        val DRAMA_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val MODULE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val FROM = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val MODULE_ORDER = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val SEARCH_KEYWORDS = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val CONTINUE_ENTRANCE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * 1：CSJ短剧
         * 2：KS短剧
         */
        @JvmField
        val DRAMA_SOURCE_TYPE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Builds the playback route with the drama, module and search extras plus a fixed integer
         * 1, and leaves the source type to its default.
         */
        fun openDramaPlay(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            context: Context
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * The provider has to be stored before navigating, because initView's KS branch reads it
         * and closes the screen when it is null.
         */
        fun openKsDrama(context: Context, ksDramaItem: KsDramaItem) {
            DataCenter.getInstance().setKsProvider(ksDramaItem)
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }

        /**
         * The same as openDramaPlay, but it also passes the caller's source type, so this helper
         * can open the KS path.
         */
        fun openDramaPlayWithType(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            dramaSourceType: Int,
            context: Context,
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaSourceType)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

    }

    /**
     * Set elsewhere and consumed by canUserMovieTicket, which resets it after its first use.
     */
    internal var whenCanUserMovieTicketGotoWithdrawPage: Boolean = false

    /**
     * Saved episode and balance for the withdraw-guide retry, used by onNewIntent and onResume
     * only when both are non-null.
     */
    internal var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: MovieTicketBalanceBean? = null
    internal var isWithdrawGuideTest3CurrentEpisode: DramaItem.Episode? = null

    /**
     * Holds the last variant shown by successMovieTicketDramaDialog, so it stays null until the
     * first success dialog.
     */
    var successMovieTicketDramaDialog: BaseRewardDialog? = null

    /**
     * 从哪里进入
     */
    @Autowired(name = "FROM")
    @JvmField
    var from = 0

    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId = ""

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder = 0

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance = ""

    /**
     * If this extra is absent the default 1 stays, and initView takes the CSJ branch.
     */
    @Autowired(name = "DRAMA_SOURCE_TYPE")
    @JvmField
    var dramaSourceType = 1


    /**
     * Each dialog is built lazily on first use and then reused, so settings such as the unlock
     * dialog's runnables carry over to later shows unless they are reassigned.
     */
    internal val unlockDramaDialog: UnlockDramaDialog by lazy { UnlockDramaDialog(this) }
    val successMovieTicketDramaDialog1: SuccessMovieTicketDramaDialog1 by lazy { SuccessMovieTicketDramaDialog1(this) }
    val successMovieTicketDramaDialog2: SuccessMovieTicketDramaDialog2 by lazy { SuccessMovieTicketDramaDialog2(this) }
    val upLevelDramaDialog: UpLevelDramaDialog by lazy { UpLevelDramaDialog(this) }

    private val upLevelDramaDialogRunnable: Runnable by lazy {
        Runnable {
        }
    }
    val dramaOverDramaDialog: DramaOverDramaDialog by lazy { DramaOverDramaDialog(this) }

    /**
     * Empty until initView generates it, and read by initDramaPlayFragment both then and again
     * after onNewIntent.
     */
    private var sessionId: String = ""
}
