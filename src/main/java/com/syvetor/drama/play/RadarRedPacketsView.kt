/*
 * Drives a radar-style red-envelope widget over drama playback: it shows a progress counter fed by
 * a RadarRedpack result, reacts to scan and cache events from RadarRedPacketsCenter, and plays the
 * award and opening animations. Data enters through start(), which clamps progress, starts the
 * cirque view and registers the center callbacks once. The cirque view's tick callback raises
 * progress, and consumeProgress lowers it after an award. All flying and opening views live in
 * aniContainer, which showRedPacketAwardAnimation, startRadarAnimation and stop() each clear or
 * refill. Host code talks to the view through nullable function fields, and
 * pauseRadarPlay/resumeRadarPlay pair the cirque pause or resume with DramaPlayEvent 0 or 1.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.a.AdController
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import unnamed.DelayedTaskScheduler
import unnamed.Callback2
import java.util.ArrayList

/**
 * 雷达红包主View：负责雷达动画、状态过渡、动画与弹窗/事件联动。
 */
class RadarRedPacketsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Upper bound of the "progress/total" counter, copied from info.maxProgress in
     * handleScanResult.
     */
    private var totalCount = 0
    /**
     * Kept within 0..totalCount: clamped on start, raised by the cirque tick only while below
     * totalCount, lowered by consumeProgress only while above 0.
     */
    private var currentProgress = 0

    var successListener: ((String) -> Unit)? = null
    var finishCallback: (() -> Unit)? = null
    var awardListener: ((String) -> Unit)? = null
    var closeListener: (() -> Unit)? = null
    var dismissListener: (() -> Unit)? = null
    var balanceListener: ((String) -> Unit)? = null
    var clickCallback: ((String, Boolean) -> Unit)? = null
    var finishListener: (() -> Unit)? = null
    var stringListener: ((String) -> Unit)? = null
    /**
     * Receives a reply function and must call it with the balance text; showBalanceNum writes that
     * text into the balance label.
     */
    var stringRequestListener: (((String) -> Unit) -> Unit)? = null
    /**
     * Asked on a radar click when no cached packet is available; a null controller or a null adId
     * makes the click resume playback instead.
     */
    var fanliRequestListener: (((AdController?) -> Unit) -> Unit)? = null
    /**
     * Receives currentProgress and a reply; replying null resumes playback, a non-null award shows
     * fanliDialog.
     */
    var requestCallback: ((Int, (String?) -> Unit) -> Unit)? = null
    var fanliCallback: ((String, Boolean) -> Unit)? = null
    var openRedPacketCallback: ((String, String, Boolean) -> Unit)? = null
    var watchCallback: ((String, Boolean) -> Unit)? = null
    /**
     * Called with (total, added, true) once the balance count-up in showRedPacketAwardAnimation
     * ends.
     */
    var redPacketListener: ((String, String, Boolean) -> Unit)? = null
    var goVideoCallback: ((String, String, Boolean) -> Unit)? = null
    /**
     * Read only once, when handleScanResult first registers the center callbacks, so it must be
     * set before the first start().
     */
    var validCacheListener: ((ValidCache) -> Unit)? = null

    /**
     * Last value passed to start(), stored even when null or not status 0; showBalanceNum and
     * startWatchBigVideo do nothing while it is null.
     */
    private var redPacketData: RadarRedpack? = null

    /**
     * Starting translationY of the "+balance" tip, which slides from this offset back to 0 during
     * an award.
     */
    private val translationOffset = DimenUtils.getDimen(R.dimen.gz_dp_64)
    internal val bigViewDialog by lazy { RadarRedPacketsBigViewDialog(context) }

    /**
     * Views made by the last startRadarAnimation; kept so the next call can remove them from
     * aniContainer before adding new ones.
     */
    internal var bigRedPocketImage: ImageView? = null
    internal var radarCenterImage: ImageView? = null
    internal var lottieView: LottieAnimationView? = null
    /**
     * After the flight ends this holds the light animator with an endless rotation, so cancelling
     * it is what stops that spin.
     */
    internal var bigAnimatorSet: AnimatorSet? = null
    internal var radarAnimator: AnimatorSet? = null
    /**
     * Both award label timelines are cancelled before a new award starts them again, so
     * back-to-back awards restart rather than overlap.
     */
    private var fadeAnimator: AnimatorSet? = null
    private var progressAnimator: AnimatorSet? = null
    private val doubleItCirqueView: RadarRedPacketsCirqueView by lazy {
        findViewById<RadarRedPacketsCirqueView>(R.id.double_it_red_envelope_cirque_view)
    }
    private val radarCirqueImage: ImageView by lazy { findViewById<ImageView>(R.id.iv_radar_red_envelope_cirque_view) }
    private val circleText: TextView by lazy { findViewById<TextView>(R.id.tv_circle) }
    private val balanceNumText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val balanceAddText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add) }
    private val balanceNumLayout: View by lazy { findViewById<View>(R.id.ll_balance_num) }
    private val balanceAddTipLayout: View by lazy { findViewById<View>(R.id.ll_balance_add_tip) }

    internal val aniContainer: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_ani) }
    /** 余额图标（飞入终点） */
    internal val balanceNumIcon: View by lazy { findViewById<View>(R.id.iv_balance_num) }
    /** 小红包图标 */
    private val redPocketImage: ImageView by lazy { findViewById<ImageView>(R.id.iv_red_pocket) }
    private val fullTipIcon: View by lazy { findViewById<View>(R.id.iv_full_tip) }
    private val fullTipText: View by lazy { findViewById<View>(R.id.tv_full_tip) }
    private val centerAniView: View by lazy { findViewById<View>(R.id.iv_radar_red_pocket_center_ani) }
    /** stop() 时需要取消动画的 View */
    private val pendingViews = mutableSetOf<View>()
    /**
     * Set by stop(); onRedPacketFound checks it so packets found after teardown are ignored.
     */
    private var isDestroyed = false
    private val noFullTipHandler by lazy { Handler(Looper.getMainLooper()) }
    private val balanceNumHandler by lazy { Handler(Looper.getMainLooper()) }
    internal val doubleItDialog by lazy {
        DoubleItRedEnvelopeView2Dialog(context)
    }
    internal val fanliDialog by lazy {
        FanliSuccessRedEnvelopeViewDialog(context)
    }
    /**
     * Guards the one-time center callback setup and delayed scan; stop() does not reset it, so
     * start() after stop() registers nothing again.
     */
    private var observersRegistered = false

    /**
     * Side length of the square light image centred in aniContainer during the opening animation.
     */
    private val iconSize = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_638)

    /**
     * The view stays invisible until handleScanResult accepts data or showRadar runs; both the
     * full-tip icon and the cirque image route clicks to onRadarClicked.
     */
    init {
        View.inflate(getContext(), R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = View.INVISIBLE
        fullTipIcon.setOnClickListener(this::onRadarClick)
        radarCirqueImage.setOnClickListener(this::onRedPocketClick)
    }

    /**
     * Runs the shared click logic first, then reports the click to the Sensors tracker.
     */
    @SensorsDataInstrumented
    private fun onRedPocketClick(view: View) {
        onRadarClicked()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onRadarClick(view: View?) {
        onRadarClicked()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Only a result with status 0 and non-null info shows the view and starts counting; anything
     * else just stores the value and returns.
     */
    private fun handleScanResult(scanInfo: RadarRedpack?) {
        redPacketData = scanInfo
        if (scanInfo == null || scanInfo.status != 0) {
            return
        }
        val radarScanInfo = scanInfo.info ?: return
        visibility = VISIBLE
        totalCount = radarScanInfo.maxProgress
        currentProgress = radarScanInfo.progress
        // Clamp example: progress -2 becomes 0; maxProgress 5 with progress 7 becomes 5 and takes
        // the full branch below.
        if (currentProgress < 0) {
            currentProgress = 0
        }
        if (currentProgress > totalCount) {
            currentProgress = totalCount
        }
        circleText.text = "$currentProgress/$totalCount"
        circleText.visibility = VISIBLE

        // When full, the tip shows at once at full alpha and the counter hides; otherwise the tip
        // is hidden and the whole view dims to 0.6 after 15 seconds.
        if (currentProgress >= totalCount) {     //进度条到最后了
            fullTipIcon.alpha = 1f
            fullTipText.alpha = 1f
            fullTipIcon.visibility = VISIBLE
            fullTipText.visibility = VISIBLE
            circleText.visibility = INVISIBLE
        } else {
            fullTipIcon.alpha = 0f
            fullTipText.alpha = 0f
            fullTipIcon.visibility = INVISIBLE
            fullTipText.visibility = INVISIBLE
            alpha = 1.0f
            DelayedTaskScheduler.runDelayed({ alpha = 0.6f }, 15000L)
        }

        // Passes the remaining steps minus one, e.g. total 5 and progress 2 gives 2. Each callback
        // adds one until totalCount; reaching it resets the dimming and fades the tip in over 300
        // ms.
        doubleItCirqueView.start(radarScanInfo.activityChannel, totalCount - currentProgress - 1) {
            if (currentProgress < totalCount) {
                currentProgress += 1
                showBalanceNum(radarScanInfo)
                circleText.visibility = VISIBLE
                if (currentProgress == totalCount) {
                    alpha = 1.0f
                    DelayedTaskScheduler.runDelayed({ alpha = 0.6f }, 15000L)
                    circleText.visibility = INVISIBLE
                    fullTipIcon.alpha = 0f
                    fullTipText.alpha = 0f
                    fullTipIcon.visibility = VISIBLE
                    fullTipText.visibility = VISIBLE
                    // Tracked so stop() can cancel the tip icon's property animation.
                    pendingViews.add(fullTipIcon)
                    fullTipIcon.animate().setDuration(300L).alpha(1.0f).start()
                    fullTipText.animate().setDuration(300L).alpha(1.0f).start()
                }
            }
        }

        // Runs once per instance: wires the cache and found-packet callbacks into the shared
        // RadarRedPacketsCenter and schedules the first scan one second later.
        if (!observersRegistered) {
            val redPocket = RadarRedPacketsCenter.instance
            // The small icon shows the plain pocket while the cache set is empty and the big
            // pocket once it holds entries.
            redPocket.onCacheSetUpdated = {
                if (it.isEmpty()) {
                    redPocketImage.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                } else {
                    redPocketImage.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                }
            }
            // Copies the listener's current value; later assignments to validCacheListener are not
            // seen by the center.
            redPocket.onCacheReady = validCacheListener
            // A found packet pauses the cirque and posts DramaPlayEvent(0), then passes its ecpm,
            // divided by a decoded divisor, to dealShowFanli with a callback holding
            // alreadyWatched, the packet and onDone.
            redPocket.onRedPacketFound = { alreadyWatched, nextRedPocket, onDone ->
                if (!isDestroyed) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    doubleItCirqueView.pause()
                    EventBus.getDefault().post(DramaPlayEvent(0))
                    DataCenter.instance.dealShowFanli(
                        BigDecimalUtils.divideStringDefault(
                            nextRedPocket.ecpm.toString(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ).toString()
                    , StartRadarPacketsCallback(this, alreadyWatched, nextRedPocket, onDone))
                }
            }

            // 延迟启动扫描
            DelayedTaskScheduler.runDelayed({ RadarRedPacketsCenter.instance.startScan() }, 1000L)

            // Set only after the scan is scheduled, so a second start() skips the whole block.
            observersRegistered = true
        }
    }

    //展示雷达红包放大动画
    fun showRadar() {
        // Plays the opening animation with the entrance pop; when it ends the big dialog opens at
        // the center view's rect.
        visibility = VISIBLE
        // The dialog's go button runs the third lambda argument and its close button the second;
        // startRadarAnimation passes onShown for both, so either ends by showing the big pocket
        // icon.
        startRadarAnimation(true, { openViewPositionLayoutParam, showDialog, cancel ->
            bigViewDialog.addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            //弹窗按钮回调
            bigViewDialog.goRunnable = {
                cancel()
            }
            //弹窗关闭回调
            bigViewDialog.closeRunnable = {
                showDialog()
            }
            bigViewDialog.xy(openViewPositionLayoutParam)
            bigViewDialog.show()
        }, {
            redPocketImage.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        })
    }

    //看视频
    internal fun startWatchVideo() {
        // The host gets currentProgress and replies; null resumes playback, otherwise fanliDialog
        // reports the award through watchCallback with false on close and true on go.
        requestCallback?.invoke(currentProgress) { awardNumber ->
            if (awardNumber == null) {
                resumeRadarPlay()
            } else {
                fanliDialog.awardNumber = awardNumber
                fanliDialog.closeRunnable = Callback2 {
                    watchCallback?.invoke(awardNumber, false)
                }
                fanliDialog.goRunnable = Callback2 {
                    watchCallback?.invoke(awardNumber, true)
                }
                // finishCallback runs and playback pauses before the dialog appears, so playback
                // stays paused while it is open.
                finishCallback?.invoke()
                pauseRadarPlay()
                fanliDialog.show()
            }
        }
    }

    /**
     * Pairs the cirque pause with DramaPlayEvent(0); resumeRadarPlay is the matching call with
     * event 1.
     */
    internal fun pauseRadarPlay() {
        doubleItCirqueView.pause()
        EventBus.getDefault().post(DramaPlayEvent(0))
    }

    internal fun resumeRadarPlay() {
        doubleItCirqueView.resume()
        EventBus.getDefault().post(DramaPlayEvent(1))
    }

    /**
     * Refreshes the counter text and asks stringRequestListener for the new balance; does nothing
     * before start() has stored a packet.
     */
    private fun showBalanceNum(info: RadarRedpack.Info) {
        val data = redPacketData
        if (data != null) {
            stringRequestListener?.invoke { balance ->
                balanceNumText.text = balance
            }
            circleText.text = "$currentProgress/$totalCount"
        }
    }

    /**
     * Finishes an award: resumes playback, animates the balance once user data arrives, consumes
     * one step of progress and asks the center to check its scan.
     */
    internal fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray?, addBalance: String) {
        resumeRadarPlay()
        DataCenter.instance.requestUserData { userData: UserDataResponse.BalanceInfo ->
            val totalRedNum = BigDecimalUtils.formatDecimalString(userData.balance.toString())
            showRedPacketAwardAnimation(totalRedNum, addBalance, ivRedPocketPosition, 1.0f)
        }
        consumeProgress()
        RadarRedPacketsCenter.instance.checkScan()
    }

    /**
     * Timeline from the call: balance label fades in 0–150 ms and out 1150–1300 ms; the "+" tip
     * waits 400 ms, fades in 100 ms, slides 1000 ms and fades out 100 ms; the icon pulse and
     * count-up start at 500 ms.
     */
    internal fun showRedPacketAwardAnimation(
        totalRedNum: String,
        addBalance: String,
        startRect: IntArray?,
        addBalanceTipMaxScale: Float
    ) {
        //更新余额
        balanceNumText.text = totalRedNum.toString()
        balanceAddText.text = "+$addBalance"

        // Tracked so stop() cancels any property animation on the label; fadeAnimator itself is
        // cancelled separately.
        pendingViews.add(balanceNumLayout)
        fadeAnimator?.cancel()
        balanceNumLayout.alpha = 0f
        balanceNumLayout.visibility = VISIBLE
        //标签显示
        fadeAnimator = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 150
                    addUpdateListener { animator ->
                        val value = animator.animatedValue as Float
                        balanceNumLayout.alpha = value
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    //标签隐藏
                    interpolator = LinearInterpolator()
                    startDelay = 1150
                    duration = 150
                    addUpdateListener { animator ->
                        val value = animator.animatedValue as Float
                        balanceNumLayout.alpha = value
                    }
                })
        }.apply { start() }
        // The "+" tip is reset to invisible and offset before its delayed sequence, so it never
        // shows at its old position during the 400 ms delay.
        progressAnimator?.cancel()
        balanceAddTipLayout.alpha = 0f
        balanceAddTipLayout.visibility = VISIBLE
        balanceAddTipLayout.translationY = translationOffset
        progressAnimator = AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { animator ->
                        val value = animator.animatedValue as Float
                        balanceAddTipLayout.alpha = value
                    }
                },
                ValueAnimator.ofFloat(translationOffset, 0f).apply {
                    //动画逐渐移动
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener { animator ->
                        val value = animator.animatedValue as Float
                        balanceAddTipLayout.translationY = value
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    //动画逐渐消失
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { animator ->
                        val value = animator.animatedValue as Float
                        balanceAddTipLayout.alpha = value
                    }
                })
            startDelay = 400
        }.apply { start() }
        val balanceIconLocation = ViewBoundsHelper.getRectInWindow(balanceNumIcon)
        aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Clears every child, including views left by startRadarAnimation or earlier flying
        // pockets.
        aniContainer.removeAllViews()
        // Without both rects no pockets fly and the pulse and count-up never run, so
        // redPacketListener is not called.
        if (startRect == null || balanceIconLocation == null) {
            return
        }
        //生成动画红包并添加至父布局
        spawnFlyingRedPocket(startRect, balanceIconLocation, addBalanceTipMaxScale, 0)
        spawnFlyingRedPocket(startRect, balanceIconLocation, addBalanceTipMaxScale, 100)
        spawnFlyingRedPocket(startRect, balanceIconLocation, addBalanceTipMaxScale, 200)

        //余额图标缩放动画与余额数字滚动
        AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    repeatCount = 1
                    duration = 100
                    addUpdateListener { animator ->
                        balanceNumIcon.scaleX = animator.animatedValue as Float
                        balanceNumIcon.scaleY = animator.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 200
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            redPacketListener?.invoke(totalRedNum, addBalance, true)
                        }
                    })
                    // Shows total + added × fraction; e.g. total "12.50", added "0.30", fraction
                    // 0.5 adds 0.15 to the total.
                    addUpdateListener { animator ->
                        //获取当前值
                        var text = BigDecimalUtils.addFormatted(
                            totalRedNum,
                            BigDecimalUtils.multiplyDecimal(addBalance, animator.animatedValue.toString())
                                .toString()
                        )
                        //余额最后显示补齐数量
                        val zeroCount = totalRedNum.toString().length - text.length
                        // Display width is locked to totalRedNum's length: if the sum comes back
                        // as "12.6" for "12.50" one "0" is appended ("12.60"); a longer result
                        // such as "12.650" is cut to "12.65".
                        if (zeroCount > 0) {
                            for (index in 0 until zeroCount) {
                                text = text + "0"
                            }
                        } else {
                            text = text.substring(0, totalRedNum.length)
                        }
                        balanceNumText.text = text
                    }
                })
            startDelay = 500
        }.apply { start() }
    }

    /** 创建飞向余额图标的动画红包
     * @param startRect 起点位置
     * @param balanceIconLocation 终点位置
     * @param maxScale 水平位移动画的回弹张力
     * @param delayMs 动画延迟
     */
    private fun spawnFlyingRedPocket(
        startRect: IntArray,
        balanceIconLocation: IntArray,
        maxScale: Float,
        delayMs: Long
    ) {
        // Rect arrays are read as [x, y, width, height]: the pocket is sized from indices 2 and 3
        // and placed from 0 and 1.
        val flyingPocket = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.hh_drama_detail_red_pocket)
        }
        aniContainer.addView(flyingPocket, LayoutParams(startRect[2], startRect[3]))

        //Y轴偏移范围
        val yFrom = startRect[1].toFloat()
        // Centres the pocket on the icon: icon x 300, width 40, pocket width 100 gives xTo 270, so
        // the pocket spans 270–370 with centre 320, the icon's centre. Window coordinates are used
        // directly as translations, so this holds only while aniContainer's origin is the window
        // origin.
        val yTo = balanceIconLocation[1] - (startRect[3] - balanceIconLocation[3]) / 2f
        //X轴偏移范围
        val xFrom = startRect[0].toFloat()
        val xTo = balanceIconLocation[0] - (startRect[2] - balanceIconLocation[2]) / 2f

        AnimatorSet().apply {
            // Set before start so the pocket already sits at its start point during the stagger
            // delay.
            flyingPocket.translationY = yFrom
            flyingPocket.translationX = xFrom
            playTogether(
                ValueAnimator.ofFloat(yFrom, yTo).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener { animator ->
                        flyingPocket.translationY = animator.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(xFrom, xTo).apply {
                    // maxScale is the overshoot tension for the horizontal move;
                    // doubleItSuccessRedEnvelopeViewDone passes 1.0.
                    interpolator = OvershootInterpolator(maxScale)
                    duration = 500
                    addUpdateListener { animator ->
                        flyingPocket.translationX = animator.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    //红包逐渐缩小
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener { animator ->
                        flyingPocket.scaleX =
                            animator.animatedValue as Float
                        flyingPocket.scaleY =
                            animator.animatedValue as Float
                    }
                })
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            startDelay = delayMs
            start()
        }
    }

    //看激励视频
    internal fun startWatchBigVideo(cache: ValidCache, alreadyWatched: Boolean, success: () -> Unit) {
        // Needs a stored packet; its type and the current progress go to the center, and
        // WatchBigVideoCallback gets success, this view, the cache and alreadyWatched.
        val nextRedPocket = redPacketData
        if (nextRedPocket != null) {
            RadarRedPacketsCenter.instance.startWatchBigVideo(
                ActivityUtils.getTopActivity(),
                cache,
                nextRedPocket.type,
                currentProgress,
                WatchBigVideoCallback(success, this, cache, alreadyWatched)
            )
        }
    }

    /**
     * Flies a big pocket from the small icon to the center view, swaps it for a Lottie animation
     * and a spinning light, then calls showDialog with the center rect.
     */
    internal fun startRadarAnimation(
        playEntrance: Boolean,
        showDialog: (openViewPositionLayoutParam: IntArray, onClose: () -> Unit, onGo: () -> Unit) -> Unit,
        onShown: () -> Unit
    ) {
        aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Cancels the previous flight and light spin before measuring, so a repeat call never
        // leaves two animations driving the shared view fields.
        radarAnimator?.cancel()
        bigAnimatorSet?.cancel()    //停止旋转动画
        redPocketImage.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        val startViewPositionLayoutParam = ViewBoundsHelper.getRectInWindow(redPocketImage)
        val endViewPositionLayoutParam = ViewBoundsHelper.getRectInWindow(centerAniView)
        // Returns before adding views if either rect is missing; earlier animators are already
        // cancelled at this point.
        if (startViewPositionLayoutParam == null || endViewPositionLayoutParam == null) {
            return
        }
        val xFrom = startViewPositionLayoutParam[0].toFloat()
        // Same centring rule as spawnFlyingRedPocket: the offset is half the size difference
        // between the small icon and the center view.
        val xTo = endViewPositionLayoutParam[0] - (startViewPositionLayoutParam[2] - endViewPositionLayoutParam[2]) / 2f
        val yFrom = startViewPositionLayoutParam[1].toFloat()
        val yTo =
            endViewPositionLayoutParam[1] - (startViewPositionLayoutParam[3] - endViewPositionLayoutParam[3]) / 2f
        // Views from an earlier call may already be gone, e.g. after showRedPacketAwardAnimation
        // cleared the container, so each removal ignores exceptions.
        bigRedPocketImage?.let {
            try {
                aniContainer.removeView(it)
            } catch (e: Exception) {
            }
        }
        lottieView?.let {
            try {
                aniContainer.removeView(it)
            } catch (e: Exception) {
            }
        }
        radarCenterImage?.let {
            try {
                aniContainer.removeView(it)
            } catch (e: Exception) {
            }
        }
        bigAnimatorSet?.cancel()
        val dialogRedPacket = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        }
        aniContainer.addView(dialogRedPacket, LayoutParams(startViewPositionLayoutParam[2], startViewPositionLayoutParam[3]))
        dialogRedPacket.translationX = xFrom
        dialogRedPacket.translationY = yFrom
        val animatorList = ArrayList<Animator>()
        val delayTime: Long
        // Entrance: two pops (0 → 1 → 1.2 → 1) and two wobbles of ±15°, each 700 ms, the second
        // pair starting at 850 ms. Without the entrance the pocket starts at full size and flies
        // at once.
        if (playEntrance) {
            dialogRedPacket.scaleX = 0.0f
            dialogRedPacket.scaleY = 0.0f
            animatorList.add(ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener { animator ->
                    bigRedPocketImage?.scaleX = animator.animatedValue as Float
                    bigRedPocketImage?.scaleY = animator.animatedValue as Float
                }
            })
            animatorList.add(ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener { animator ->
                    bigRedPocketImage?.scaleX = animator.animatedValue as Float
                    bigRedPocketImage?.scaleY = animator.animatedValue as Float
                }
            })
            animatorList.add(ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener { animator ->
                    bigRedPocketImage?.rotation = animator.animatedValue as Float
                }
            })
            animatorList.add(ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener { animator ->
                    bigRedPocketImage?.rotation = animator.animatedValue as Float
                }
            })
            // 850 ms delay + 700 ms second pop = 1550 ms, so the flight starts 150 ms after the
            // entrance ends.
            delayTime = 1700
        } else {
            delayTime = 0
        }
        // 500 ms accelerating flight on both axes; only the y animator carries the end listener,
        // so the follow-up runs once.
        animatorList.add(ValueAnimator.ofFloat(xFrom, xTo).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = delayTime
            addUpdateListener { animator ->
                bigRedPocketImage?.translationX = animator.animatedValue as Float
            }
        })
        animatorList.add(ValueAnimator.ofFloat(yFrom, yTo).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = delayTime
            addUpdateListener { animator ->
                bigRedPocketImage?.translationY = animator.animatedValue as Float
            }
            // When the flight ends the pocket hides and the Lottie view takes over, and the light
            // animator starts 800 ms later.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    bigRedPocketImage?.visibility = View.INVISIBLE
                    lottieView?.visibility = View.VISIBLE
                    lottieView?.imageAssetsFolder = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    lottieView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lottieView?.playAnimation()
                    bigAnimatorSet?.cancel()
                    val lightAnimatorSet = AnimatorSet()
                    lightAnimatorSet.playTogether(
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            interpolator = LinearInterpolator()
                            duration = 300
                            addUpdateListener { animator ->
                                radarCenterImage?.scaleX = animator.animatedValue as Float
                                radarCenterImage?.scaleY = animator.animatedValue as Float
                            }
                            addListener(object : AnimatorListenerAdapter() {
                                // Fires after the 300 ms light grow, so with the entrance the
                                // dialog opens about 3300 ms after the call, without it about 1600
                                // ms.
                                override fun onAnimationEnd(animation: Animator) {
                                    //最后中间弹窗显示
                                    showDialog(endViewPositionLayoutParam, onShown, onShown)
                                }
                            })
                        },
                        ValueAnimator.ofFloat(0f, 360f).apply {
                            interpolator = LinearInterpolator()
                            // Spins forever at one turn per 10 s; only cancelling bigAnimatorSet
                            // (next call or stop()) ends it.
                            repeatCount = -1 // 无限循环
                            duration = 10000
                            addUpdateListener { animator ->
                                radarCenterImage?.rotation = animator.animatedValue as Float
                            }
                        })
                    lightAnimatorSet.startDelay = 800
                    lightAnimatorSet.start()
                    // Stored so later cancels reach this set, which replaces the one cancelled
                    // just above.
                    bigAnimatorSet = lightAnimatorSet
                }
            })
        })
        radarAnimator = AnimatorSet().apply {
            playTogether(animatorList)
            start()
        }
        // Update listeners read this field rather than the local, so the next call's cancel and
        // removal act on the current pocket.
        bigRedPocketImage = dialogRedPacket

        // Starts at scale 0 so the light stays unseen until the light animator grows it.
        val centerImage = ImageView(context).apply {
            scaleX = 0.0f
            scaleY = 0.0f
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
        }
        aniContainer.addView(centerImage, LayoutParams(iconSize, iconSize).apply { gravity = Gravity.CENTER })
        radarCenterImage = centerImage
        val lottieAnimationView = LottieAnimationView(context)
        // -1 is MATCH_PARENT for both sides; the view stays invisible until the flight ends.
        aniContainer.addView(lottieAnimationView, LayoutParams(-1, -1))
        lottieAnimationView.visibility = View.INVISIBLE
        lottieView = lottieAnimationView
    }

    //暂停雷达扫描
    fun pause() {
        // Pauses only the cirque and, unlike pauseRadarPlay, posts no DramaPlayEvent.
        doubleItCirqueView.pause()
    }

    //恢复雷达扫描
    fun resume() {
        doubleItCirqueView.resume()
    }

    /**
     * Teardown: marks the view destroyed, cancels tracked and stored animators, empties
     * aniContainer, destroys the cirque, stops the center and clears many listener fields; the
     * view is not meant to restart afterwards.
     */
    fun stop() {
        isDestroyed = true
        for (view in pendingViews) {
            view.animate()?.cancel()
        }
        pendingViews.clear()
        fadeAnimator?.cancel()
        progressAnimator?.cancel()
        aniContainer.removeAllViews()
        aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        doubleItCirqueView.destory()
        RadarRedPacketsCenter.instance.stop()
        noFullTipHandler.removeCallbacksAndMessages(null)
        balanceNumHandler.removeCallbacksAndMessages(null)
        requestCallback = null
        finishListener = null
        fanliRequestListener = null
        stringRequestListener = null
        balanceListener = null
        stringListener = null
        successListener = null
        finishCallback = null
        closeListener = null
        dismissListener = null
        radarAnimator?.cancel()
        bigAnimatorSet?.cancel()
    }

    /**
     * Sole public entry that feeds scan data; see handleScanResult for what is accepted.
     */
    fun start(radarRedpack: RadarRedpack?) {
        handleScanResult(radarRedpack)
    }

    /**
     * At full progress only finishListener runs and the counter stays; otherwise progress drops by
     * one (e.g. 3/5 → 2/5, never below 0) and the cirque resumes.
     */
    internal fun consumeProgress() {
        if (currentProgress == totalCount) {
            finishListener?.invoke()
        } else {
            if (currentProgress > 0) {
                currentProgress--
                circleText.text = "$currentProgress/$totalCount"
            }
            doubleItCirqueView.resume()
        }
    }

    //点击雷达红包
    private fun onRadarClicked() {
        // A ready cached packet restores full alpha and forces a scan check; otherwise, with
        // progress above 0, the host is asked for an ad controller. At progress 0 the click does
        // nothing beyond tracking.
        val redPocket = RadarRedPacketsCenter.instance
        if (redPocket.takeNextCache()) {
            alpha = 1.0f
            redPocket.checkScan(true)
        } else {
            if (currentProgress > 0) {
                alpha = 1.0f
                fanliRequestListener?.invoke { adController ->
                    if (adController != null && adController.adData.adId != null) {
                        // The ad price is divided by 1000 before it goes to dealShowFanli together
                        // with ClickFanliDialogCallback.
                        DataCenter.instance.dealShowFanli(
                            BigDecimalUtils.divideDouble(adController.adData.price, 1000.0).toString()
                        , ClickFanliDialogCallback(this))
                    } else {
                        resumeRadarPlay()
                    }
                }
            }
        }
    }
}
