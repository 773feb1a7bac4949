/*
 * A FrameLayout that shows the user's ticket count, balance, avatar and a withdraw entry, and
 * animates rewards flying into them. show() fills the labels from a MovieTicketBalanceBean, plays
 * count and "+N" tip animations on the two counters, clears the given container and launches three
 * staggered waves of icons flying from source rectangles into the counter icons. refresh() reloads
 * balance, ticket count and user info through DataCenter and UserCenter and wires the avatar and
 * withdraw clicks. showWithdrawHint() builds the next withdraw amount from digit images and fades
 * it in, then out after three seconds. Counter and tip animators are kept per view in animatorMap,
 * so a new run cancels the previous one and detaching cancels them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder

import unnamed.DeviceRomChecker
import unnamed.GlideRequestProvider

class DramaBalanceView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BalanceViewContract {

    /**
     * Backing Lazy for the dp64 delegate declared further down; it must stay declared above dp64
     * because the delegate object is read when dp64 is initialized.
     */
    private val dp64Lazy = lazy { DimenUtils.getDimen(R.dimen.gz_dp_64) }
    /**
     * Keyed by the animated view (a counter container or a "+N" tip view) and holding its latest
     * AnimatorSet. Fly animations are not stored here.
     */
    private val animatorMap = HashMap<View, AnimatorSet>()
    /**
     * View lookups resolve on first access, which works only after the inflate call in init has
     * added the layout.
     */
    private val llTicketNum by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ivTicketNum by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum by lazy { findViewById<TextView>(R.id.tv_ticket_num) }

    private val llBalanceNum by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val llExpAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val ivExpAdd by lazy {findViewById<ImageView>(R.id.iv_exp_add)}
    private val tvExpAdd by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd by lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val ivBalanceNum by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }
    private val userHeadIv by lazy { findViewById<ImageView>(R.id.user_head_iv) }
    private val withdrawals by lazy { findViewById<View>(R.id.withdrawals) }
    private val rlNextWithdrawHint by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint) }
    private val llNextWithdrawHintMiddle by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle) }
    /**
     * Pixel sizes for the withdraw hint digit images: 7 wide for '.', 14 wide for every other
     * character, 22 high.
     */
    private val dp7 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_7)
    private val dp14 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_14)
    private val dp22 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_22)
    /**
     * Gates navigation in onWithdrawClick; starts as true.
     */
    private var routeEnabled = true
    /**
     * Created once and reused so removeCallbacks can find and cancel a pending hide.
     */
    private var hideHintTask: Runnable? = null

    /**
     * Set by refresh() from whether the loaded nickname is non-empty; while true, avatar clicks do
     * nothing.
     */
    private var isLoggedIn: Boolean = false

    init {
        // Attaches the layout to this view; every lazy view field depends on it.
        inflate(context, R.layout.gz_drama_balance_2, this)
    }

    override fun setRouteEnabled(enabled: Boolean) {
        routeEnabled = enabled
    }

    override fun show(
        parentView: ViewGroup,
        ticketLocation: IntArray?,
        redPocketLocation: IntArray?,
        movieTicketBalanceBean: MovieTicketBalanceBean
    ) {
        // Destinations are measured in window coordinates before anything changes;
        // startTicketFlyAnimations reads each array as [x, y, width, height].
        var balanceFlyDest: IntArray? = ViewBoundsHelper.getRectInWindow(ivTicketNum)
        var redFlyDest: IntArray? = ViewBoundsHelper.getRectInWindow(ivBalanceNum)

        // Labels get their final values at once; the count animation below then rolls the balance
        // text up to the final value.
        tvBalanceNum.text = "${movieTicketBalanceBean.balance}"
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.text = "+${movieTicketBalanceBean.balanceAdd}"
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)
        tvExpAdd.text = "+${movieTicketBalanceBean.expAdd}"
        tvTicketNum.text = "${movieTicketBalanceBean.ticketCount}"

        // For exp the original value is empty, so updateCountText and CountEndListener leave the
        // text alone and only the icon pulse and the "+expAdd" tip play. With no exp gain the
        // ticket fly destination is cleared, so no ticket icon flies.
        if (movieTicketBalanceBean.expAdd > 0) {
            startCountAnimation(
                llTicketNum, ivTicketNum, null, "", "${movieTicketBalanceBean.expAdd}", llExpAddTip, ""
            )
        } else {
            balanceFlyDest = null
        }

        // The balance rolls from balance minus balanceAdd, formatted, up by balanceAdd. When
        // ticketAdd is not positive the red pocket destination is cleared, so no red pocket icon
        // flies.
        if (movieTicketBalanceBean.ticketAdd > 0) {
            startCountAnimation(
                llBalanceNum,
                ivBalanceNum,
                tvBalanceNum,
                BigDecimalUtils.formatNumber(
            BigDecimalUtils.subtractDecimal(movieTicketBalanceBean.balance, movieTicketBalanceBean.balanceAdd).toDouble()
                ),
                movieTicketBalanceBean.balanceAdd,
                llBalanceAddTip,
                ""
            )
        } else {
            redFlyDest = null
        }

        // Removes fly icons left from earlier calls, together with anything else in the container,
        // before new ones are added.
        parentView.removeAllViews()

        // Three calls with delays of 0, 100 and 200 ms give three staggered waves; each call adds
        // up to two image views to parentView.
        startTicketFlyAnimations(
            ticketLocation,
            redPocketLocation,
            balanceFlyDest,
            this,
            parentView,
            redFlyDest,
            0
        )
        startTicketFlyAnimations(
            ticketLocation,
            redPocketLocation,
            balanceFlyDest,
            this,
            parentView,
            redFlyDest,
            100
        )
        startTicketFlyAnimations(
            ticketLocation,
            redPocketLocation,
            balanceFlyDest,
            this,
            parentView,
            redFlyDest,
            200
        )
    }

    /**
     * Cancels only the counter and tip animators in animatorMap; fly animators are not tracked and
     * keep running.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for ((_, animatorSet) in animatorMap) {
            animatorSet.cancel()
        }
    }

    /**
     * The three loads update separate views, so their callbacks may arrive in any order.
     */
    override fun refresh() {
        DataCenter.getInstance().getBalanceInfo { balance ->
            tvBalanceNum.text = balance.showBalance
            tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        DataCenter.getInstance().getUserExpAndLevel { level: Long, ticketCount: Int ->
            tvTicketNum.text = ticketCount.toString()
        }

        UserCenter.instance.loadUserInfo(true) {
            it?.apply {
                // An empty nickname counts as logged out and shows the default icon; otherwise the
                // head image URL, or the default icon when it is empty, is loaded with a circle
                // crop.
                if (nickName.isNullOrEmpty()) {
                    isLoggedIn = false
                    userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)
                } else {
                    isLoggedIn = true
                    GlideRequestProvider.getRequestManager(userHeadIv.context).load(if (headImageUrl.isNullOrEmpty()) R.drawable.drama_user_head_default_icon else headImageUrl)
                        .apply(RequestOptions.bitmapTransform(CircleCrop())).into(userHeadIv)
                }
            }
        }

        // Listeners are set again on every refresh, replacing the previous ones.
        userHeadIv.setOnClickListener(this::onUserHeadClick)
        withdrawals.setOnClickListener(this::onWithdrawClick)
    }

    /**
     * Does nothing when logged in or when the device check and the config value both match;
     * otherwise starts an account login.
     */
    private fun onUserHeadClick(v: View) {
        if (isLoggedIn) {
            return
        }

        // The config value is compared with a decoded constant; only that match together with the
        // device check skips the login.
        val configValue = ComponentManager.instance.getAppProvider().getAppConfig().getValue()
        if (DeviceRomChecker.isBrandC(context) && StringDecoder.decode(
                byteArrayOf(
                ), byteArrayOf()
            ) == configValue
        ) {
            // 满足该条件时不触发登录
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        // On success the callback calls refresh() on this view so the avatar and counters reload.
        UserCenter.instance.loginWithAccount(RefreshLoginCallback(this)::onLoginSuccess)
    }

    /**
     * Adapts UserCenter.LoginCallback to a refresh of the held view; onLoginFail does nothing.
     */
    private  class RefreshLoginCallback(private val weakReference: DramaBalanceView2) : UserCenter.LoginCallback{
        override fun onLoginSuccess(info: UserInfo?) {
            weakReference.refresh()
        }

        override fun onLoginFail(code: Int, msg: String?) {
        }
    }

    /**
     * Maps one character of the withdraw amount to its image; '.' and any character other than a
     * digit get the point image.
     */
    @DrawableRes
    private fun digitDrawable(c: Char): Int = when (c) {
        '0' -> R.drawable.drama_next_withdraw_hint_0
        '1' -> R.drawable.drama_next_withdraw_hint_1
        '2' -> R.drawable.drama_next_withdraw_hint_2
        '3' -> R.drawable.drama_next_withdraw_hint_3
        '4' -> R.drawable.drama_next_withdraw_hint_4
        '5' -> R.drawable.drama_next_withdraw_hint_5
        '6' -> R.drawable.drama_next_withdraw_hint_6
        '7' -> R.drawable.drama_next_withdraw_hint_7
        '8' -> R.drawable.drama_next_withdraw_hint_8
        '9' -> R.drawable.drama_next_withdraw_hint_9
        '.' -> R.drawable.drama_next_withdraw_hint_point
        else -> R.drawable.drama_next_withdraw_hint_point
    }

    /**
     * A null info leaves the hint untouched. Otherwise one ImageView is built per character, e.g.
     * "12.5" gives four images 14, 14, 7 and 14 px wide, all 22 px high.
     */
    override fun showWithdrawHint() {
        DataCenter.getInstance().getNextWithdrawInfo { info ->
            if (null == info) {
                return@getNextWithdrawInfo
            }

            val chars = info.amount.toCharArray()
            llNextWithdrawHintMiddle.removeAllViews()
            for (it in chars) {
                llNextWithdrawHintMiddle.addView(ImageView(context).apply {
                    this.scaleType = ImageView.ScaleType.FIT_XY
                    this.layoutParams = LinearLayout.LayoutParams(
                        if (it == '.') dp7 else dp14, dp22
                    )
                    setImageResource(digitDrawable(it))
                })
            }

            // The hide task is created on the first call only, so later calls pass the same
            // Runnable to removeCallbacks.
            if (hideHintTask == null) {
                hideHintTask = Runnable {
                    rlNextWithdrawHint.animate().alpha(0f).setDuration(300).start()
                }
            }

            // Removing the pending hide before posting again restarts the 3000 ms countdown on
            // each call; the hint fades in over 300 ms and fades out over 300 ms when the task
            // runs.
            llNextWithdrawHintMiddle.removeCallbacks(hideHintTask)
            llNextWithdrawHintMiddle.postDelayed(hideHintTask, 3000)
            rlNextWithdrawHint.animate().alpha(1f).setDuration(300).start()
        }
    }

    /**
     * Navigates only when routeEnabled is set and the context resolves to an Activity.
     */
    private fun onWithdrawClick(v: View) {
        if (routeEnabled) {
            val activityByContext = ActivityUtils.getActivityByContext(context)
            if (activityByContext != null) {
                DramaRouterPath.jumpToWithDraw(activityByContext)
            }
        }
    }

    /**
     * needHideView is only the map key for the counter set, iconView pulses, balanceTv rolls from
     * originalBalance by diff with unit appended, and showAddView is the "+N" tip that floats up.
     */
    private fun startCountAnimation(
        needHideView: View,
        iconView: View,
        balanceTv: TextView?,
        originalBalance: String,
        diff: String,
        showAddView: View?,
        unit: String
    ) {
        // 取消旧的动画
        animatorMap[needHideView]?.cancel()

        val builder = AnimatorSet()
        // Pulses 1.0 to 1.2 to 1.0 in 100 ms; repeatCount 1 plays it twice, so after the 500 ms
        // delay it ends at about 700 ms.
        val iconScaleAni =
            ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f)
                .apply {
                    interpolator = LinearInterpolator() //设置为线性
                    repeatCount = 1
                    startDelay = 500
                    duration = 100
                    addUpdateListener {
                        scaleViewFromAnimator(iconView, it)
                    }
                }
        // Runs 200 ms from the start; its 0..1 fraction scales diff in updateCountText.
        val balanceChangeAni = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200
            // Per-frame text is trimmed to the length of originalBalance, so the end listener
            // writes the untrimmed sum as the final text.
            addListener(CountEndListener(originalBalance, diff, balanceTv, unit))
            addUpdateListener {
                updateCountText(originalBalance, diff, balanceTv, unit, it)
            }
        }
        builder.playTogether(iconScaleAni, balanceChangeAni)
        // Stored before start so a later call for the same view can cancel it.
        animatorMap[needHideView] = builder
        builder.start()

        // The tip restarts at alpha 0, 64 dp down, then after 400 ms fades in for 100 ms, rises
        // for 1000 ms and fades out for 100 ms, about 1600 ms in all; it stays VISIBLE at alpha 0
        // afterwards.
        showAddView?.let {
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.translationY = dp64
            // The tip set is keyed by the tip view itself, separate from the counter set.
            animatorMap[it]?.cancel()
            val builder2 = AnimatorSet()
            val translateAni0 = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener {
                    fadeInFromAnimator(showAddView, it)
                }
            }
            val translateAni = ValueAnimator.ofFloat(dp64, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                addUpdateListener {
                    moveViewYFromAnimator(showAddView, it)
                }
            }
            val translateAni1 = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener {
                    fadeOutFromAnimator(showAddView, it)
                }
            }

            builder2.playSequentially(translateAni0, translateAni, translateAni1)
            builder2.startDelay = 400
            animatorMap[it] = builder2
            builder2.start()
        }
    }

    /**
     * Writes originalBalance plus diff with the unit appended, and only when originalBalance is
     * not empty, matching updateCountText.
     */
    private class CountEndListener(
        private val originalBalance: String,
        private val diff: String,
        private val balanceTv: TextView?,
        private val unit: String
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (!TextUtils.isEmpty(originalBalance)) {
                balanceTv?.text = BigDecimalUtils.addFormatted(originalBalance, diff) + unit
            }
        }
    }

    private val dp64 by dp64Lazy

    /**
     * Rect arrays are [x, y, width, height]; a fly runs only when both its source and destination
     * are non-null. parentView only supplies a context; icons are added to castContainer.
     */
    private fun startTicketFlyAnimations(
        ticketLocation: IntArray?,
        redPocketLocation: IntArray?,
        balanceFlyDest: IntArray?,
        parentView: DramaBalanceView2,
        castContainer: ViewGroup,
        redFlyDest: IntArray?,
        startDelay: Long
    ) {
        if (ticketLocation != null && null != balanceFlyDest) {
            // The ticket fly waits for the checkShowExpFly callback, which picks the exp or the
            // movie ticket image; the start delay counts from that callback.
            DataCenter.getInstance().checkShowExpFly {isShowExpFly ->
                val iv = ImageView(parentView.context)
                //决定飞出去视图大小
                val layoutParams = FrameLayout.LayoutParams(ticketLocation[2], ticketLocation[3])
                iv.scaleType = ImageView.ScaleType.FIT_XY
                if (isShowExpFly){
                    iv.setImageResource(R.drawable.hh_drama_detail_exp)
                }else{
                    iv.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                castContainer.addView(iv, layoutParams)

                val startX = ticketLocation[0].toFloat()
                // Centres the source-sized icon on the destination: a source 100 wide and a
                // destination at x 300, 40 wide give endX = 300 - (100 - 40) / 2 = 270, so
                // shrinking about the centre lands on the target centre.
                val endX =
                    balanceFlyDest[0] - (ticketLocation[2] - balanceFlyDest[2]) / 2f
                val startY = ticketLocation[1].toFloat()
                val endY =
                    balanceFlyDest[1] - (ticketLocation[3] - balanceFlyDest[3]) / 2f
                iv.translationX = startX
                iv.translationY = startY

                val builder = AnimatorSet()
                val moveHorizontalAni = ValueAnimator.ofFloat(startX, endX)
                    .apply {
                        // A tension of 20 makes the horizontal move overshoot strongly while the
                        // vertical move is linear, which bends the path; all three parts last 800
                        // ms and the icon shrinks to 0.
                        interpolator = OvershootInterpolator(20f)
                        duration = 800
                        addUpdateListener {
                            moveImageXFromAnimator(iv, it)
                        }
                    }

                val moveVerticalAni =
                    ValueAnimator.ofFloat(startY, endY)
                        .apply {
                            interpolator = LinearInterpolator() //设置为线性
                            duration = 800
                            addUpdateListener {
                                moveImageYFromAnimator(iv, it)
                            }
                        }
                val scaleAni = ValueAnimator
                    .ofFloat(1.0f, 0f)
                    .apply {
                        interpolator = LinearInterpolator() //设置为线性
                        duration = 800
                        addUpdateListener {
                            scaleImageFromAnimator(iv, it)
                        }
                    }

                builder.playTogether(
                    moveHorizontalAni, moveVerticalAni, scaleAni
                )
                builder.startDelay = startDelay
                // Finished icons stay in castContainer at scale 0 until the next show() clears it
                // with removeAllViews.
                builder.start()
            }
        }

        // The red pocket fly starts without a callback, lasts 500 ms, and uses a mild overshoot of
        // tension 1 with the same centring formula.
        if (redPocketLocation != null && null != redFlyDest) {
            val iv = ImageView(parentView.context)
            val layoutParams =
                FrameLayout.LayoutParams(redPocketLocation[2], redPocketLocation[3])
            iv.scaleType = ImageView.ScaleType.FIT_XY
            iv.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            castContainer.addView(iv, layoutParams)


            val startX = redPocketLocation[0].toFloat()
            val endX = redFlyDest[0] - (redPocketLocation[2] - redFlyDest[2]) / 2f
            val startY = redPocketLocation[1].toFloat()
            val endY = redFlyDest[1] - (redPocketLocation[3] - redFlyDest[3]) / 2f
            iv.translationX = startX
            iv.translationY = startY

            val builder2 = AnimatorSet()
            val moveHorizontalAni = ValueAnimator.ofFloat(startX, endX)
                .apply {
                    interpolator =
                        OvershootInterpolator(1f)
                    duration = 500
                    addUpdateListener {
                        moveImageXFromAnimator(iv, it)
                    }
                }

            val moveVerticalAni =
                ValueAnimator.ofFloat(startY, endY)
                    .apply {
                        interpolator = LinearInterpolator() //设置为线性
                        duration = 500
                        addUpdateListener {
                            moveImageYFromAnimator(iv, it)
                        }
                    }
            val scaleAni = ValueAnimator.ofFloat(1.0f, 0f)
                .apply {
                    interpolator = LinearInterpolator() //设置为线性
                    duration = 500
                    addUpdateListener {
                        scaleImageFromAnimator(iv, it)
                    }
                }

            builder2.playTogether(moveHorizontalAni, moveVerticalAni, scaleAni)
            builder2.startDelay = startDelay
            builder2.start()
        }
    }

    /**
     * Does nothing for an empty originalBalance. Example: original "10.20", diff "0.30" at
     * fraction 0.5 gives an added 0.15; if addFormatted returns "10.4", one zero is appended to
     * keep four characters ("10.40").
     */
    private fun updateCountText(
        originalBalance: String,
        diff: String,
        balanceTv: TextView?,
        unit: String,
        it: ValueAnimator
    ) {
        if (!TextUtils.isEmpty(originalBalance)) {
            val addBalance = BigDecimalUtils.multiplyDecimal(diff, it.animatedValue.toString())
            var totalBalance: String = BigDecimalUtils.addFormatted(originalBalance, addBalance.toString())
            // A positive difference means the sum is shorter than the original and must be padded
            // with zeros.
            val originDigitCount = originalBalance.length - totalBalance.length
            if (originDigitCount > 0) {
                for (i in 0 until originDigitCount) { //如果原本位数大于totalBalance,需要补齐0
                    totalBalance += "0"
                }
            } else {
                // When the sum has as many or more characters it is cut to the original length,
                // e.g. original "9.99" and sum "10.01" show as "10.0" until CountEndListener
                // writes the full value.
                totalBalance = totalBalance.substring(0, originalBalance.length)
            }
            balanceTv?.text = totalBalance + unit
        }
    }

    /**
     * The fade, scale and move helpers cast animatedValue to Float, which holds only because every
     * animator here is built with ofFloat.
     */
    private fun fadeInFromAnimator(needHideView: View, it: ValueAnimator) {
        needHideView.alpha = it.animatedValue as Float
    }

    private fun fadeOutFromAnimator(needHideView: View, it: ValueAnimator) {
        needHideView.alpha = it.animatedValue as Float
    }

    /**
     * Applies the same value to both axes so the icon keeps its proportions while pulsing.
     */
    private fun scaleViewFromAnimator(tag: View, it: ValueAnimator) {
        val scaleXValue = it.animatedValue as Float
        tag.scaleX = scaleXValue
        tag.scaleY = scaleXValue
    }

    private fun scaleImageFromAnimator(iv: ImageView, it: ValueAnimator) {
        iv.scaleX = it.animatedValue as Float
        iv.scaleY = it.animatedValue as Float
    }

    /**
     * The fly animators drive translation directly, so the icons are positioned by translation
     * from the container origin rather than by layout margins.
     */
    private fun moveImageXFromAnimator(iv: ImageView, it: ValueAnimator) {
        iv.translationX = it.animatedValue as Float
    }

    private fun moveImageYFromAnimator(iv: ImageView, it: ValueAnimator) {
        iv.translationY = it.animatedValue as Float
    }

    private fun moveViewYFromAnimator(view: View, it: ValueAnimator) {
        view.translationY = it.animatedValue as Float
    }

}
