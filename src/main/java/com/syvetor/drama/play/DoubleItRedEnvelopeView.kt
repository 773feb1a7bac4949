/*
 * Shows a progress ring for a doubling red envelope, counts its progress points up to a total, and
 * once the count is full lets a tap open a dialog that gives the reward up or doubles it by
 * watching a video. start() seeds the counters from the bean's balance info and drives the ring;
 * each finished point bumps currentNum, asks DataCenter for a balance add and a play URL, and
 * replays the deposit animation in playAddBalance. Taps go through clickDoubleView, which shows a
 * timed hint while not full or wires the dialogs' runnables to the external callbacks and
 * DramaPlayEvent posts when full. clearAll cancels running animations and pending handler posts
 * and drops most callbacks.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

import org.greenrobot.eventbus.EventBus

import unnamed.UiThreadUtils

import kotlin.jvm.JvmOverloads

/**
 * 翻倍红包组件
 * 展示翻倍红包圆环进度、入金动画（数字滚动+飞红包+图标缩放），点击后弹出翻倍弹窗
 */
class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Set by every start() call, even one that returns early, and passed to the dialogs and to
     * every external callback.
     */
    private var redEnvelope: ProgressRedpackBean? = null
    /**
     * Number of finished progress points; clickDoubleView treats currentNum == totalNum as the
     * full state, and showBalanceNum uses currentNum - 1 as an index into balanceText.
     */
    private var currentNum = 0
    private var totalNum = 0

    // 做过显隐动画的View，clearAll时统一取消动画
    private val visibleViews = linkedSetOf<View>()

    // 动画集合引用（用于clearAll取消）
    private var balanceAnimSet: AnimatorSet? = null
    /**
     * addAnimSet fades the balance row in and out and balanceAnimSet slides the "+amount" tip;
     * each playAddBalance cancels the previous set before reusing the views, so overlapping
     * deposits do not fight over alpha and translation.
     */
    private var addAnimSet: AnimatorSet? = null

    /**
     * These lazy lookups run on first access, which comes after init has inflated the layout, so
     * they resolve against the inflated children.
     */
    private val doubleItRedEnvelopeCirqueView by lazy { findViewById<DoubleItRedEnvelopeCirqueView>(R.id.double_it_red_envelope_cirque_view) }
    private val tvCircle by lazy { findViewById<TextView>(R.id.tv_circle) }
    private val tvNoFullTip by lazy { findViewById<TextView>(R.id.tv_no_full_tip) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }
    private val llBalanceNum by lazy { findViewById<View>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val flAni by lazy { findViewById<ViewGroup>(R.id.fl_ani) }
    private val ivBalanceNum by lazy { findViewById<View>(R.id.iv_balance_num) }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvNoFullTipArrow by lazy { findViewById<View>(R.id.tv_no_full_tip_arrow) }
    private val ivFullTip by lazy { findViewById<View>(R.id.iv_full_tip) }
    private val ivFullTipBg by lazy { findViewById<View>(R.id.iv_full_tip_bg) }
    private val tvFullTip by lazy { findViewById<View>(R.id.tv_full_tip) }
    /**
     * A no-argument Handler binds to the Looper of the thread that first touches this property;
     * noFullTipHandler schedules hiding the not-full hint.
     */
    private val noFullTipHandler by lazy { Handler() }
    private val llBalanceNumHandler by lazy { Handler() }
    /**
     * Each dialog is built once and reused; clickDoubleView and startWatchVideo reassign its
     * runnables on every show, so they always capture the current redEnvelope.
     */
    private val doubleItRedEnvelopeViewDialog by lazy { DoubleItRedEnvelopeViewDialog(context) }
    private val doubleItSuccessRedEnvelopeViewDialog by lazy { DoubleItSuccessRedEnvelopeViewDialog(context) }

    // 外部传入的回调
    private var onAddBalance: ((String?) -> Unit)? = null
    private var onCloseCallback: (() -> Unit)? = null
    private var onShowCallback: (() -> Unit)? = null
    /**
     * Receives a result callback; the host plays the video and calls it back with a balance
     * string, or with null, in which case no success dialog is shown.
     */
    private var startWatchVideoHandler: (((String?) -> Unit) -> Unit)? = null
    private var onDismissed: ((ProgressRedpackBean?) -> Unit)? = null
    private var onGone: (() -> Unit)? = null
    private var afterShowCallback: (() -> Unit)? = null
    private var onRedEnvelopeShown: ((ProgressRedpackBean?) -> Unit)? = null
    private var onGiveUp: ((ProgressRedpackBean?) -> Unit)? = null
    private var onWatchVideo: ((ProgressRedpackBean?) -> Unit)? = null

    /**
     * Starting translationY of the "+amount" tip, which slides from this offset up to 0.
     */
    private val dimenOffset = DimenUtils.getDimen(R.dimen.gz_dp_64)

    /**
     * The view starts INVISIBLE; only start() with userMode 0 and non-null balanceInfo makes it
     * visible. The full-state icon and the ring both route taps to clickDoubleView.
     */
    init {
        View.inflate(context, R.layout.gz_drama_view_doubleit_red_envelope, this)
        visibility = View.INVISIBLE
        ivFullTip.setOnClickListener { clickDoubleView() }
        doubleItRedEnvelopeCirqueView.setOnClickListener { clickDoubleView() }
    }

    // ================== 初始化展示 ==================

    @SuppressLint("")
    fun start(redEnvelope: ProgressRedpackBean?) {
        this.redEnvelope = redEnvelope
        ivRedPocket.visibility = View.VISIBLE
        doubleItRedEnvelopeCirqueView.visibility = View.VISIBLE
        // Only userMode 0 with balance info goes on; for any other case the pocket icon and ring
        // are shown but counters, texts and the ring animation are left as they were.
        if (redEnvelope == null || redEnvelope.userMode != 0) return
        val balanceInfo = redEnvelope.balanceInfo ?: return
        visibility = View.VISIBLE
        totalNum = balanceInfo.totalNum
        currentNum = balanceInfo.currentNum
        // Counter text, e.g. 2 of 5 points done shows "2/5".
        tvCircle.text = "$currentNum/$totalNum"
        // The hint wraps the remaining count between two decoded strings; with 2 of 5 done the
        // number inserted is 3.
        tvNoFullTip.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (totalNum - currentNum) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvCircle.visibility = View.VISIBLE
        // The full-state views are reset to zero alpha and hidden so the fade-in at completion
        // always starts from 0.
        ivFullTip.alpha = 0f
        ivFullTipBg.alpha = 0f
        tvFullTip.alpha = 0f
        ivFullTip.visibility = View.INVISIBLE
        ivFullTipBg.visibility = View.INVISIBLE
        tvFullTip.visibility = View.INVISIBLE
        // Passes one fewer than the remaining count, e.g. total 5 and current 2 gives 2; the first
        // lambda runs per finished point, the second when the ring is done.
        doubleItRedEnvelopeCirqueView.startAnimation(balanceInfo.circleCount,
            totalNum - currentNum - 1,
            {
                // 每走完一个进度点回调
                currentNum++
                showBalanceNum(balanceInfo)
                tvCircle.visibility = VISIBLE
            },
            {
                // 所有进度点走完后回调
                if (currentNum != totalNum) {
                    currentNum = totalNum
                    showBalanceNum(balanceInfo)
                }
                alpha = 1f
                // Full opacity at completion, dimmed back to 0.6 after 15 seconds.
                UiThreadUtils.runDelayed({ alpha = 0.6f }, 15000L)
                tvCircle.visibility = INVISIBLE
                tvNoFullTip.visibility = INVISIBLE
                ivFullTip.alpha = 0f
                ivFullTipBg.alpha = 0f
                tvFullTip.alpha = 0f
                // Swaps the counter and hint for the full-state icon, background and text with a
                // 300 ms fade; of these three only ivFullTip is recorded in visibleViews for
                // clearAll to cancel.
                ivFullTip.visibility = View.VISIBLE
                ivFullTipBg.visibility = View.VISIBLE
                tvFullTip.visibility = View.VISIBLE
                visibleViews.add(ivFullTip)
                ivFullTip.animate().setDuration(300).alpha(1f).start()
                tvFullTip.animate().setDuration(300).alpha(1f).start()
                ivFullTipBg.animate().setDuration(300).alpha(1f).start()
            })
    }

    /**
     * Runs after currentNum has been updated; a null progressInfo skips both network requests and
     * only refreshes the two texts.
     */
    @SuppressLint("")
    private fun showBalanceNum(progressInfo: ProgressRedpackBean.ProgressInfo?) {
        if (progressInfo != null) {
            // Only while not full: fetch the balance, request the deposit for this point, then
            // animate from showBalance with flying pockets starting at ivRedPocket and overshoot
            // tension 8. Example: currentNum 3 reads balanceText[2], so balanceText needs an entry
            // for every point before the last.
            if (currentNum < totalNum) {
                DataCenter.instance.getBalanceInfo { balanceInfo ->
                    this.alpha = 0.6f
                    DataCenter.instance.requestBalanceAdd(progressInfo.balanceText[currentNum - 1].toString()) { addBalance ->
                        playAddBalance(balanceInfo.showBalance, addBalance, ViewBoundsHelper.getRectInWindow(ivRedPocket), 8f)
                    }
                }
            }
            // 通知外部当前进度
            redEnvelope?.let {
                // Reports currentNum as the progress on every call, including the one that reaches
                // the total, and hands the returned string to onAddBalance.
                DataCenter.instance.requestPlayUrl(it.dramaId, currentNum, 0) { s: String? ->
                    onAddBalance?.invoke(s)
                }
            }
        }
        tvCircle.text = "$currentNum/$totalNum"
        tvNoFullTip.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (totalNum - currentNum) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * When full, opens the doubling dialog; otherwise shows the remaining-count hint for three
     * seconds.
     */
    private fun clickDoubleView() {
        if (currentNum == totalNum) {
            alpha = 1f
            doubleItRedEnvelopeViewDialog.progressRedpackBean = redEnvelope
            // Event 0 is posted when the dialog opens; the close and give-up runnables post event
            // 1 themselves, while the watch-video path posts it later from the success dialog.
            EventBus.getDefault().post(DramaPlayEvent(0))
            doubleItRedEnvelopeViewDialog.closeRunnable = {
                EventBus.getDefault().post(DramaPlayEvent(1))
                onDismissed?.invoke(redEnvelope)
            }
            // Giving up requests with progress -1; a non-null reward is subtracted from the
            // fetched showBalance so the roll runs from the old balance to the new one, e.g.
            // "10.50" and "0.30" start it at "10.20", with the overshoot tension set to 1.
            doubleItRedEnvelopeViewDialog.giveUpRunnable = { ivRedPocketPosition ->
                EventBus.getDefault().post(DramaPlayEvent(1))
                onGiveUp?.invoke(redEnvelope)
                redEnvelope?.let {
                    DataCenter.instance.requestPlayUrl(it.dramaId, -1, 0) { addBalance: String? ->
                        if (addBalance != null) {
                            // 走入金动画
                            DataCenter.instance.getBalanceInfo { balanceInfo ->
                                val subtract = BigDecimalUtils.subtractDecimal(balanceInfo.showBalance, addBalance.toString()).toString()
                                playAddBalance(subtract, addBalance, ivRedPocketPosition, 1f)
                            }
                        }
                    }
                }
            }
            // Notifies onWatchVideo before handing control to the host's video flow.
            doubleItRedEnvelopeViewDialog.watchVideoRunnable = {
                onWatchVideo?.invoke(redEnvelope)
                startWatchVideo()
            }
            // onRedEnvelopeShown runs just before the dialog is shown, with the bean assigned
            // above.
            onRedEnvelopeShown?.invoke(redEnvelope)
            doubleItRedEnvelopeViewDialog.show()
        } else {
            alpha = 1f
            // Dropping the pending hide lets repeated taps restart the three-second window instead
            // of hiding early.
            noFullTipHandler.removeCallbacksAndMessages(null)
            visibleViews.add(tvNoFullTip)
            // Cancelling and resetting alpha makes every tap fade the hint in from zero, even
            // mid-fade.
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = View.VISIBLE
            tvNoFullTip.animate().setDuration(300).alpha(1f).start()
            visibleViews.add(tvNoFullTipArrow)
            tvNoFullTipArrow.animate().cancel()
            tvNoFullTipArrow.alpha = 0f
            tvNoFullTipArrow.visibility = View.VISIBLE
            tvNoFullTipArrow.animate().setDuration(300).alpha(1f).start()
            // After three seconds hideBalanceViews fades the hint out and dims the view.
            noFullTipHandler.postDelayed({ hideBalanceViews() }, 3000L)
        }
    }

    /**
     * Fades the hint and arrow to zero alpha but leaves them VISIBLE; clickDoubleView resets alpha
     * before the next fade-in.
     */
    private fun hideBalanceViews() {
        tvNoFullTip.animate().setDuration(300).alpha(0f).start()
        tvNoFullTipArrow.animate().setDuration(300).alpha(0f).start()
        this.alpha = 0.6f
    }

    /**
     * Does nothing if no startWatchVideoHandler was set.
     */
    private fun startWatchVideo() {
        startWatchVideoHandler?.invoke { balance: String? ->
            fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray?, addBalance: String) {
                EventBus.getDefault().post(DramaPlayEvent(1))
                DataCenter.instance.getBalanceInfo { balanceInfo ->
                    val subtract = BigDecimalUtils.subtractDecimal(balanceInfo.showBalance, addBalance).toString()
                    playAddBalance(subtract, addBalance, ivRedPocketPosition, 1f)
                }
                onGone?.invoke()
            }
            if (balance != null) {
                doubleItSuccessRedEnvelopeViewDialog.progressRedpackBean = redEnvelope
                doubleItSuccessRedEnvelopeViewDialog.closeRunnable = { ivRedPocketPosition ->
                    doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition, balance)
                }
                doubleItSuccessRedEnvelopeViewDialog.goRunnable = { ivRedPocketPosition ->
                    doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition, balance)
                }
                // afterShowCallback runs before show(), once the runnables are in place.
                afterShowCallback?.invoke()
                doubleItSuccessRedEnvelopeViewDialog.show()
            }
        }
    }

    // ================== 入金动画 ==================

    /**
     * 播放入金动画：数字滚动 + 飞红包效果 + 图标缩放
     * @param currentShowBanlance 当前余额（不含本次入金）
     * @param addedBalance 本次入金金额
     * @param originate 飞红包起点位置（x, y, 宽, 高），为空时不播飞红包
     * @param targetBalance 飞红包水平移动的回弹张力
     */
    fun playAddBalance(
        currentShowBanlance: String,
        addedBalance: String,
        originate: IntArray?,
        targetBalance: Float
    ) {
        // Sets the pre-deposit balance at once; the roll that raises it starts later and only runs
        // when both pocket rects are known.
        tvBalanceNum.text = currentShowBanlance
        tvBalanceAdd.text = "+$addedBalance"
        visibleViews.add(llBalanceNum)
        // Cancel the previous fade before resetting alpha, so a stale listener cannot overwrite
        // the new value.
        addAnimSet?.cancel()
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = View.VISIBLE
        // Both animators start together, but the second waits 1150 ms: fade in over 0–150 ms,
        // hold, fade out over 1150–1300 ms.
        addAnimSet = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 150L
                    addUpdateListener { animation: ValueAnimator ->
                        llBalanceNum.alpha = animation.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 150L
                    startDelay = 1150
                    addUpdateListener { animation: ValueAnimator ->
                        llBalanceNum.alpha = animation.animatedValue as Float
                    }
                }
            )
        }
        addAnimSet!!.start()
        balanceAnimSet?.cancel()
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = View.VISIBLE
        llBalanceAddTip.translationY = dimenOffset.toFloat()
        // Starts 400 ms in and runs in sequence: 100 ms fade in, 1000 ms slide from dimenOffset to
        // 0, 100 ms fade out, ending about 1600 ms after the call.
        AnimatorSet().run {
            balanceAnimSet = this
            playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100L
                    addUpdateListener { animation: ValueAnimator ->
                        llBalanceAddTip.alpha = animation.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(dimenOffset.toFloat(), 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000L
                    addUpdateListener { animation: ValueAnimator ->
                        llBalanceAddTip.translationY = animation.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100L
                    addUpdateListener { animation: ValueAnimator ->
                        llBalanceAddTip.alpha = animation.animatedValue as Float
                    }
                }
            )
            startDelay = 400L
            start()
        }
        // Old flying pockets are removed first; if either rect is null the method returns here, so
        // neither the pockets, the icon pulse nor the number roll plays, and tvBalanceNum keeps
        // the starting balance.
        val endRect = ViewBoundsHelper.getRectInWindow(ivBalanceNum)
        flAni.removeAllViews()
        if (originate == null || endRect == null) return
        // Three pockets with staggered 0, 100 and 200 ms delays.
        generateRedPocketAnimation(originate, endRect, targetBalance, 0L)
        generateRedPocketAnimation(originate, endRect, targetBalance, 100L)
        generateRedPocketAnimation(originate, endRect, targetBalance, 200L)
        // Starts 500 ms in: the icon scales 1 → 1.2 → 1 in 100 ms and repeats once, while the
        // number rolls over 200 ms.
        AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100L
                    repeatCount = 1
                    addUpdateListener { animation: ValueAnimator ->
                        ivBalanceNum.scaleX = animation.animatedValue as Float
                        ivBalanceNum.scaleY = animation.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 200L
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                        }
                    })
                    // Each frame adds addedBalance × fraction to the start balance, then pads with
                    // zeros or cuts to the start text's length. Example: "10.50" + "0.30" × 0.5
                    // gives "10.65", kept as is; "10.6" becomes "10.60"; "10.653" becomes "10.65".
                    // The final value is cut to that length as well.
                    addUpdateListener { animation: ValueAnimator ->
                        // 数字滚动，结果保持与当前余额相同的位数
                        tvBalanceNum.text = BigDecimalUtils.addFormatted(currentShowBanlance, BigDecimalUtils.multiplyDecimal(addedBalance, animation.animatedValue.toString()).toString()).let {
                            val diff = currentShowBanlance.length - it.length
                            if (diff > 0) {
                                var result = it
                                repeat(diff) { result = "${result}0" }
                                result
                            } else {
                                it.substring(0, currentShowBanlance.length)
                            }
                        }
                    }
                }
            )
            startDelay = 500L
            start()
        }
    }

    /**
     * 飞红包动画：从起点飞到余额图标并缩小消失
     */
    private fun generateRedPocketAnimation(
        originate: IntArray,
        endRect: IntArray,
        targetBalance: Float,
        delay: Long
    ) {
        // Each pocket is sized to the origin's width and height; the window coordinates from
        // ViewBoundsHelper are used directly as translations inside flAni.
        val redPocketView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.hh_drama_detail_red_pocket)
        }
        flAni.addView(redPocketView, LayoutParams(originate[2], originate[3]))
        val startY = originate[1].toFloat()
        // Offsets by half the size difference so the pocket's center meets the icon's center, e.g.
        // origin height 60 and icon height 20 give endY = endRect[1] - 20; the default center
        // pivot keeps the shrinking pocket centered there.
        val endY = endRect[1] - (originate[3] - endRect[3]) / 2f
        val startX = originate[0].toFloat()
        val endX = endRect[0] - (originate[2] - endRect[2]) / 2f
        AnimatorSet().apply {
            redPocketView.translationY = startY
            redPocketView.translationX = startX
            playTogether(
                // 垂直移动
                ValueAnimator.ofFloat(startY, endY).apply {
                    interpolator = LinearInterpolator()
                    duration = 500L
                    addUpdateListener { animation: ValueAnimator ->
                        redPocketView.translationY = animation.animatedValue as Float
                    }
                },
                // 水平移动：Overshoot回弹插值器
                ValueAnimator.ofFloat(startX, endX).apply {
                    // Only the horizontal move overshoots; tension 8 comes from progress ticks and
                    // 1 from the dialog paths.
                    interpolator = OvershootInterpolator(targetBalance)
                    duration = 500L
                    addUpdateListener { animation: ValueAnimator ->
                        redPocketView.translationX = animation.animatedValue as Float
                    }
                },
                // 缩小消失
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 500L
                    addUpdateListener { animation: ValueAnimator ->
                        redPocketView.scaleX = animation.animatedValue as Float
                        redPocketView.scaleY = animation.animatedValue as Float
                    }
                }
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            // The pocket stays in flAni at scale 0 after the animation, until the next
            // playAddBalance or clearAll removes it.
            startDelay = delay
            start()
        }
    }

    // ================== 公开接口 ==================

    fun stopCirque() {
        // Pauses the ring animation; startCirque resumes it.
        doubleItRedEnvelopeCirqueView.pause()
    }

    fun startCirque() {
        doubleItRedEnvelopeCirqueView.resume()
    }

    /**
     * Cancels view fades recorded in visibleViews, both animator sets, flying pockets, the ring
     * and pending handler posts, then drops the callbacks; animators started without a stored
     * reference, such as the icon pulse and pocket flights, are not cancelled here.
     */
    fun clearAll() {
        for (view in visibleViews) {
            view.animate()?.cancel()
        }
        visibleViews.clear()
        // 动画取消
        addAnimSet?.cancel()
        balanceAnimSet?.cancel()
        // 清除所有子view
        flAni.removeAllViews()
        doubleItRedEnvelopeCirqueView.cancel()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        // 清空回调，切断外部引用
        onRedEnvelopeShown = null
        onDismissed = null
        onGiveUp = null
        onWatchVideo = null
        afterShowCallback = null
        onCloseCallback = null
        onShowCallback = null
        onGone = null
        onAddBalance = null
    }

    /**
     * Makes the view visible and runs the ring with fixed values 3 and 1000, only revealing the
     * counter on each tick and leaving currentNum and totalNum unchanged.
     */
    fun test() {
        visibility = View.VISIBLE
        doubleItRedEnvelopeCirqueView.startAnimation(3, 1000, {
            tvCircle.visibility = VISIBLE
        }, { })
    }

    /**
     * Plain accessors for the external callbacks.
     */
    fun getOnGone(): (() -> Unit)? {
        return onGone
    }

    fun getOnWatchVideo(): ((ProgressRedpackBean?) -> Unit)? {
        return onWatchVideo
    }

    fun getOnCloseCallback(): (() -> Unit)? {
        return onCloseCallback
    }

    fun getOnShowCallback(): (() -> Unit)? {
        return onShowCallback
    }

    fun getStartWatchVideoHandler(): (((String?) -> Unit) -> Unit)? {
        return startWatchVideoHandler
    }

    fun getOnDismissed(): ((ProgressRedpackBean?) -> Unit)? {
        return onDismissed
    }

    fun getOnAddBalance(): ((String?) -> Unit)? {
        return onAddBalance
    }

    fun getAfterShowCallback(): (() -> Unit)? {
        return afterShowCallback
    }

    fun getOnGiveUp(): ((ProgressRedpackBean?) -> Unit)? {
        return onGiveUp
    }

    /**
     * Setters only store the callback; a callback takes effect on the next tap or progress tick
     * that reads it.
     */
    fun setAfterShowCallback(afterShowCallback: (() -> Unit)?) {
        this.afterShowCallback = afterShowCallback
    }

    fun setOnGone(onGone: (() -> Unit)?) {
        this.onGone = onGone
    }

    fun getOnRedEnvelopeShown(): ((ProgressRedpackBean?) -> Unit)? {
        return onRedEnvelopeShown
    }

    fun setOnAddBalance(onAddBalance: ((String?) -> Unit)?) {
        this.onAddBalance = onAddBalance
    }

    fun setOnGiveUp(onGiveUp: ((ProgressRedpackBean?) -> Unit)?) {
        this.onGiveUp = onGiveUp
    }

    fun setOnWatchVideo(onWatchVideo: ((ProgressRedpackBean?) -> Unit)?) {
        this.onWatchVideo = onWatchVideo
    }

    /**
     * Stored handler is read on each watch-video tap; clearAll leaves it set.
     */
    fun setStartWatchVideoHandler(startWatchVideoHandler: (((String?) -> Unit) -> Unit)?) {
        this.startWatchVideoHandler = startWatchVideoHandler
    }

    fun setOnRedEnvelopeShown(onRedEnvelopeShown: ((ProgressRedpackBean?) -> Unit)?) {
        this.onRedEnvelopeShown = onRedEnvelopeShown
    }

    fun setOnCloseCallback(onCloseCallback: (() -> Unit)?) {
        this.onCloseCallback = onCloseCallback
    }

    fun setOnShowCallback(onShowCallback: (() -> Unit)?) {
        this.onShowCallback = onShowCallback
    }

    fun setOnDismissed(onDismissed: ((ProgressRedpackBean?) -> Unit)?) {
        this.onDismissed = onDismissed
    }
}
