/*
 * Shows a ticket row and a balance row and animates an update to them. show() fills their texts
 * and icons from a MovieTicketBalanceBean, runs a count-up on each row whose amount is positive,
 * and launches icons that fly from the given start boxes into the rows' icons. The Boolean that
 * DataCenter.enqueue passes to its block decides which row holds which value. Per-view
 * AnimatorSets are kept in animatorMap, so a new run cancels the old one and detaching cancels
 * them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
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
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder

/**
 * Inflates gz_drama_balance_1 into itself in init. Every child view below is looked up lazily, so
 * each lookup runs only after that inflate.
 */
class DramaBalanceView1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),BalanceViewContract {

    /**
     * Start offset of the +N tips: each tip begins this far below its resting place and slides up
     * to 0.
     */
    private val dp64Px:Float by lazy{
        DimenUtils.getDimen(R.dimen.gz_dp_64)
    }

    /**
     * Holds at most one AnimatorSet per animated view (counter rows and +N tips).
     * startTicketAnimation cancels the previous entry before replacing it, and
     * onDetachedFromWindow cancels every entry. The flight animations are not kept here.
     */
    private val animatorMap = hashMapOf<View, AnimatorSet>()

    init {
        inflate(context, R.layout.gz_drama_balance_1, this)
    }
    //剧券数量区
    private val ticketNumLayout:ViewGroup by lazy {
        findViewById(R.id.ll_ticket_num)
    }
    //剧券icon
    private val ticketNumIcon:ImageView by lazy{
        findViewById(R.id.iv_ticket_num)
    }
    //剧券数量
    private val ticketNumText:TextView by lazy{
        findViewById(R.id.tv_ticket_num)
    }
    //剧券单位
    private val ticketNumUnit:TextView by lazy{
        findViewById(R.id.tv_ticket_num_unit)
    }
    //余额数量区
    private val balanceNumLayout:ViewGroup by lazy {
        findViewById(R.id.ll_balance_num)
    }
    //余额+1
    private val balanceAddTip:View by lazy {
        findViewById(R.id.ll_balance_add_tip)
    }
    //积分+1
    private val expAddTip:View by lazy {
        findViewById(R.id.ll_exp_add_tip)
    }
    //积分icon
    private val expAddIcon:ImageView by lazy{
        findViewById(R.id.iv_exp_add)
    }

    //积分+1
    private val expAddText:TextView by lazy{
        findViewById(R.id.tv_exp_add)
    }

    //积分+1单位
    private val expAddUnit:TextView by lazy{
        findViewById(R.id.tv_exp_add_unit)
    }

    //余额+1单位
    private val balanceAddUnit:TextView by lazy{
        findViewById(R.id.tv_balance_add_unit)
    }

    //余额+1 icon
    private val balanceAddIcon:ImageView by lazy{
        findViewById(R.id.iv_balance_add)
    }
    //余额icon
    private val balanceNumIcon:ImageView by lazy{
        findViewById(R.id.iv_balance_num)
    }
    //余额个数
    private val balanceNumText:TextView by lazy{
        findViewById(R.id.tv_balance_num)
    }
    //余额单位
    private val balanceNumUnit:TextView by lazy{
        findViewById(R.id.tv_balance_num_unit)
    }
    //余额+1
    private val balanceAddText:TextView by lazy{
        findViewById(R.id.tv_balance_add)
    }
    /**
     * dismissAnimations, refresh and onVisibilityChanged have empty bodies in this view, so
     * calling them has no effect.
     */
    override fun dismissAnimations() {
    }

    override fun refresh() {
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    // 对接飞行动画和结果
    override fun show(
        flAni: ViewGroup,
        icTicketBalance: IntArray?,
        icCoin: IntArray?,
        movieTicketBalanceBean: MovieTicketBalanceBean
    ) {
        // All the work runs inside the enqueued block, and its Boolean picks the layout. When
        // true, the ticket row shows the balance with the red-pocket icon and the balance row
        // shows tickets with the exp icon. When false the roles swap: the balance row shows the
        // balance and the ticket row shows exp values.
        DataCenter.getInstance().enqueue {
            // curRect is the target of the icTicketBalance flights and zfbRect is the target of
            // the icCoin flights. Each is set to null when its amount gives nothing to fly, which
            // makes startIvMoveTicketBalanceAni skip that kind.
            var curRect:IntArray? = null
            var  zfbRect:IntArray? = null
            if (it){
                val bounds = ViewBoundsHelper
                // In this mode the coin flies to the ticket row's icon, which gets the red-pocket
                // image, and the ticket-kind icon flies to the balance row's icon.
                zfbRect = bounds.getRectInWindow(peekTicketNumIcon(this))
                curRect = bounds.getRectInWindow(peekBalanceNumIcon(this))
                peekTicketNumIcon(this).setImageResource(R.drawable.hh_drama_detail_red_pocket)
                peekExpAddIcon(this).setImageResource(R.drawable.hh_drama_detail_red_pocket)
                peekTicketNumText(this).text = "${movieTicketBalanceBean.balance}" //剩余余额
                peekTicketNumUnit(this).text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                //余额+1
                peekExpAddText(this).text="+"+movieTicketBalanceBean.balanceDelta
                peekExpAddUnit(this).text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                peekBalanceNumIcon(this).setImageResource(R.drawable.hh_drama_detail_exp)
                peekBalanceAddIcon(this).setImageResource(R.drawable.hh_drama_detail_exp)
                peekBalanceAddText(this).text="+"+movieTicketBalanceBean.ticketDelta
                peekBalanceAddText(this).setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()) ))
                // The row starts at the value before the award. For example, ticketTotal 10 and
                // ticketDelta 3 shows 7, and the count-up then adds 3.
                peekBalanceNumText(this).text ="${movieTicketBalanceBean.ticketTotal-movieTicketBalanceBean.ticketDelta}" //剩余积分
                peekBalanceNumUnit(this).text = ""
                //积分+1不显示单位
                peekBalanceAddUnit(this).text=""
                // Only a positive ticketDelta animates the row. With 0 or less, the text stays at
                // ticketTotal minus ticketDelta and no ticket-kind icons fly.
                if (movieTicketBalanceBean.ticketDelta > 0) {
                    //如果有积分跳转
                    startTicketAnimation(peekBalanceNumLayout(this), peekBalanceNumIcon(this), peekBalanceNumText(this),  "${movieTicketBalanceBean.ticketTotal-movieTicketBalanceBean.ticketDelta}","${movieTicketBalanceBean.ticketDelta}", peekBalanceAddTip(this), "")
                }else{
                    //不大于0不飞
                    curRect = null
                }
                // The balance row animates on redPocketAmount, not on balanceDelta. Its start
                // value is balance minus balanceDelta, computed with BigDecimalUtils and
                // formatted, and balanceDelta is the step.
                if (movieTicketBalanceBean.redPocketAmount > 0) {
                    //如果有余额跳转
                    startTicketAnimation(
                        peekTicketNumLayout(this), peekTicketNumIcon(this), peekTicketNumText(this), BigDecimalUtils.formatNumber(
                            BigDecimalUtils.subtractDecimal(
                                movieTicketBalanceBean.balance, movieTicketBalanceBean.balanceDelta).toDouble()),movieTicketBalanceBean.balanceDelta, peekExpAddTip(this), "")
                }else{
                    //不大于0不飞
                    zfbRect = null
                }
            }else{
                val bounds = ViewBoundsHelper
                // The targets swap here: the ticket-kind flight goes to the ticket row's icon, now
                // the move-ticket image, and the coin goes to the balance row's icon, now the
                // red-pocket image.
                curRect = bounds.getRectInWindow(peekTicketNumIcon(this))
                zfbRect = bounds.getRectInWindow(peekBalanceNumIcon(this))
                peekBalanceNumText(this).text = "${movieTicketBalanceBean.balance}" //剩余余额
                peekBalanceNumUnit(this).text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                //余额+1
                peekBalanceAddText(this).text="+"+movieTicketBalanceBean.balanceDelta
                peekBalanceAddUnit(this).text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                peekBalanceAddText(this).setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()) ))
                peekBalanceNumIcon(this).setImageResource(R.drawable.hh_drama_detail_red_pocket)
                peekTicketNumIcon(this).setImageResource(R.drawable.hh_drama_detail_move_tickect)
                peekExpAddIcon(this).setImageResource(R.drawable.hh_drama_detail_move_tickect)
                peekExpAddText(this).text="+"+movieTicketBalanceBean.expDelta
                // Only this branch makes the exp unit visible; the true branch leaves its
                // visibility as it was.
                peekExpAddUnit(this).visibility = VISIBLE
                peekTicketNumText(this).text = "${movieTicketBalanceBean.expTotal-movieTicketBalanceBean.expDelta}" //剩余积分
                peekTicketNumUnit(this).text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (movieTicketBalanceBean.expDelta > 0) {
                    //如果有积分跳转
                    startTicketAnimation(peekTicketNumLayout(this), peekTicketNumIcon(this), peekTicketNumText(this), "${movieTicketBalanceBean.expTotal-movieTicketBalanceBean.expDelta}", "${movieTicketBalanceBean.expDelta}", peekExpAddTip(this), "")
                }else{
                    //不大于0不飞
                    curRect = null
                }

                if (movieTicketBalanceBean.redPocketAmount > 0) {
                    //如果有余额跳转
                    startTicketAnimation(
                        peekBalanceNumLayout(this), peekBalanceNumIcon(this), peekBalanceNumText(this), BigDecimalUtils.formatNumber(
                            BigDecimalUtils.subtractDecimal(
                                movieTicketBalanceBean.balance, movieTicketBalanceBean.balanceDelta).toDouble()),movieTicketBalanceBean.balanceDelta, peekBalanceAddTip(this), "")
                }else{
                    //不大于0不飞
                    zfbRect = null
                }
            }

            // Clears flights left by an earlier show, then starts three waves 0, 100 and 200 ms
            // apart. The flying ImageViews are removed only by this call.
            flAni.removeAllViews()
            startIvMoveTicketBalanceAni(icTicketBalance, icCoin, curRect, zfbRect, flAni,0)
            startIvMoveTicketBalanceAni(icTicketBalance, icCoin, curRect, zfbRect, flAni,100)
            startIvMoveTicketBalanceAni(icTicketBalance, icCoin, curRect, zfbRect, flAni,200)
        }
    }

    /**
     * Each int array is read as [x, y, width, height]. Width and height size the flying icon, and
     * x, y give its starting translation inside flAni. Each kind flies only when both its start
     * array and its target rect are non-null.
     */
    private fun startIvMoveTicketBalanceAni(icTicketBalance: IntArray?, icCoin: IntArray?, curBalanceRect: IntArray?, zfbBalanceRect: IntArray?, flAni: ViewGroup,delay:Long) {
        if (icTicketBalance != null && curBalanceRect != null) {
            // The ticket-kind flight is built inside another enqueue block, whose Boolean picks
            // the exp or move-ticket image to match the icon that show() put at the target. The
            // coin flight below is built directly.
            DataCenter.getInstance().enqueue {
                val imageView = ImageView(context)
                val layoutParams = LayoutParams(icTicketBalance[2], icTicketBalance[3])
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                if (it){
                    imageView.setImageResource(R.drawable.hh_drama_detail_exp)
                }else {
                    imageView.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                flAni.addView(imageView, layoutParams)
                // 计算起始位置
                val startX = icTicketBalance[0].toFloat()
                val startY = icTicketBalance[1].toFloat()
                // 计算目标位置
                val targetX = curBalanceRect[0] - (icTicketBalance[2] - curBalanceRect[2]) / 2f
                val targetY = curBalanceRect[1] - (icTicketBalance[3] - curBalanceRect[3]) / 2f
                // 设置起始位置
                imageView.translationX = startX
                imageView.translationY = startY

                // 创建动画
                val animatorSet = AnimatorSet()
                // Overshoot on X against linear Y bends the path, and the icon passes the target
                // sideways before settling, over 800 ms.
                val animatorX = ValueAnimator.ofFloat(startX, targetX).apply {
                    interpolator = OvershootInterpolator()
                    duration = 800
                    addUpdateListener { imageView.translationX = it.animatedValue as Float }
                }
                val animatorY = ValueAnimator.ofFloat(startY, targetY).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener { imageView.translationY = it.animatedValue as Float }
                }
                // This animator drives scaleX and scaleY from 1 to 0, not alpha, so the icon
                // shrinks away while it travels.
                val animatorAlpha = ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener {
                        imageView.scaleX = it.animatedValue as Float
                        imageView.scaleY = it.animatedValue as Float
                    }
                }
                // 播放动画
                animatorSet.playTogether(animatorX, animatorY, animatorAlpha)
                // The delay passed from show() staggers the three icons of each kind.
                animatorSet.startDelay = delay
                animatorSet.start()
            }
        }
        // Same flight for the coin, with a fixed red-pocket image and a 500 ms duration, so the
        // coins arrive before the 800 ms ticket-kind icons.
        if (icCoin != null && zfbBalanceRect != null) {
            val imageView = ImageView(context)
            val layoutParams = LayoutParams(icCoin[2], icCoin[3])
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            flAni.addView(imageView,layoutParams)
            // 计算起始位置
            val startX = icCoin[0].toFloat()
            val startY = icCoin[1].toFloat()
            // 计算目标位置
            val targetX = zfbBalanceRect[0] - (icCoin[2] - zfbBalanceRect[2]) / 2f
            val targetY = zfbBalanceRect[1] - (icCoin[3] - zfbBalanceRect[3]) / 2f
            // 设置起始位置
            imageView.translationX = startX
            imageView.translationY = startY

            // 创建动画
            val animatorSet = AnimatorSet()
            val animatorX = ValueAnimator.ofFloat(startX, targetX).apply {
                interpolator = OvershootInterpolator()
                duration = 500
                addUpdateListener { imageView.translationX = it.animatedValue as Float }
            }
            val animatorY = ValueAnimator.ofFloat(startY, targetY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { imageView.translationY = it.animatedValue as Float }
            }
            val animatorAlpha = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    imageView.scaleX = it.animatedValue as Float
                    imageView.scaleY = it.animatedValue as Float
                }
            }
            // 播放动画
            animatorSet.playTogether(animatorX,animatorY,animatorAlpha)
            animatorSet.startDelay = delay
            animatorSet.start()
        }
    }

    /**
     * Animates one counter row: it fades in, pulses the icon, counts up from oldNum by stepStr,
     * then fades out, with an optional +N tip that rises into place. Measured from start: fade-in
     * runs 0–150 ms, count-up 0–200 ms, pulse 500–700 ms and fade-out 1800–1950 ms, while the tip
     * runs 400–1600 ms.
     */
    private fun startTicketAnimation(ticketLayout:View, ticketIcon:View, ticketText:TextView, oldNum:String, stepStr:String, addBalanceTip:View?,unit:String){
        // Cancelling the old set first stops two runs from writing the same row's alpha and text
        // at once.
        animatorMap[ticketLayout]?.cancel()
        val zoomAnimator= AnimatorSet().apply {
            // The row is made visible before the fade starts, so it can be seen as its alpha
            // climbs from 0.
            ticketLayout.visibility = VISIBLE
            playTogether(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    // 持续时间
                    duration = 150
                    // 匀速
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        // 当前动画值
                        val currentValue = it.animatedValue as Float
                        // 设置透明度
                        ticketLayout.alpha = currentValue
                    }
                },
                ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    // With one repeat, 1 → 1.2 → 1 plays twice at 100 ms each.
                    repeatCount = 1
                    startDelay = 500
                    duration = 100
                    addUpdateListener {
                        // 当前动画值
                        val currentValue = it.animatedValue as Float
                        // 设置缩放大小
                        ticketIcon.scaleX = currentValue
                        ticketIcon.scaleY = currentValue
                    }
                },
                //加数逻辑
                ValueAnimator.ofFloat(0f, 1f).apply{
                    interpolator = LinearInterpolator()//匀速
                    this.duration = 200
                    addListener(object :Animator.AnimatorListener{
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // The final text is computed from oldNum and stepStr directly, so the
                        // value ends exact whatever the last update frame wrote.
                        override fun onAnimationEnd(animation: Animator) {
                            ticketText.text = "${BigDecimalUtils.addFormatted(oldNum, stepStr)}$unit"
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    addUpdateListener {
                        // Each frame shows oldNum plus stepStr times the animated fraction; for
                        // example, step 3 at fraction 0.5 adds 1.5.
                        val addCount =
                            BigDecimalUtils.multiplyDecimal(stepStr, "${it.animatedValue}").toString()
                        var countTextNum = BigDecimalUtils.addFormatted(oldNum, addCount)
                        // 补零或截断到原数字长度
                        val restLength = oldNum.length - countTextNum.length
                        // Keeps the text at oldNum's length. With oldNum "5.00", a frame value
                        // "5.5" is padded to "5.50"; with oldNum "7", a frame value "7.5" is cut
                        // to "7". Equal lengths pass through the substring unchanged.
                        if (restLength > 0) {
                            for (i in 0 until restLength) {
                                countTextNum += "0"
                            }
                        } else {
                            countTextNum = countTextNum.substring(0, oldNum.length)
                        }
                        ticketText.text = "$countTextNum$unit"
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    // Fade-out waits 1800 ms from the start of the set, so the row stays fully
                    // opaque long after the count-up ends at 200 ms.
                    startDelay = 1800
                    duration = 150
                    addUpdateListener {
                        // 当前动画值
                        val currentValue = it.animatedValue as Float
                        // 设置透明度
                        ticketLayout.alpha = currentValue
                    }
                }
            )
        }
        // Stored before start so a later call or detach can cancel it.
        animatorMap[ticketLayout] = zoomAnimator
        zoomAnimator.start()
        if (null != addBalanceTip) {
            // The tip is reset to transparent and 64dp down before its delayed set starts, so it
            // does not show at its old position during the 400 ms delay.
            addBalanceTip.alpha = 0f
            addBalanceTip.visibility = VISIBLE
            addBalanceTip.translationY = dp64Px
            animatorMap[addBalanceTip]?.cancel()
            val animatorSet = AnimatorSet().apply {
                // These play one after another: a 100 ms fade-in, a 1000 ms rise to its resting
                // place, then a 100 ms fade-out.
                playSequentially(
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        // 匀速
                        interpolator = LinearInterpolator()
                        // 持续时间
                        duration = 100
                        addUpdateListener {
                            // 当前动画值
                            val currentValue = it.animatedValue as Float
                            // 设置透明度
                            addBalanceTip.alpha = currentValue
                        }
                    },
                    ValueAnimator.ofFloat(dp64Px, 0f).apply {
                        // 匀速
                        interpolator = LinearInterpolator()
                        duration = 1000
                        addUpdateListener {
                            // 当前动画值
                            val currentValue = it.animatedValue as Float
                            // 设置上移位置
                            addBalanceTip.translationY = currentValue
                        }
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 100
                        addUpdateListener {
                            // 当前动画值
                            val currentValue = it.animatedValue as Float
                            // 设置透明度
                            addBalanceTip.alpha = currentValue
                        }
                    }
                )
                startDelay = 400
            }
            animatorMap[addBalanceTip] = animatorSet
            animatorSet.start()
        }
    }

    /**
     * Each peek helper reads a child view from the given instance. show() calls them with this, so
     * they return this view's own children and resolve the lazy lookup on first use.
     */
    private fun peekTicketNumLayout(view: DramaBalanceView1):ViewGroup{
        return view.ticketNumLayout
    }

    private fun peekTicketNumIcon(view: DramaBalanceView1):ImageView{
        return view.ticketNumIcon
    }

    private fun peekTicketNumText(view: DramaBalanceView1):TextView{
        return view.ticketNumText
    }

    private fun peekTicketNumUnit(view: DramaBalanceView1):TextView{
        return view.ticketNumUnit
    }

    private fun peekBalanceNumLayout(view: DramaBalanceView1):ViewGroup{
        return view.balanceNumLayout
    }

    private fun peekBalanceAddTip(view: DramaBalanceView1):View{
        return view.balanceAddTip
    }

    private fun peekExpAddTip(view: DramaBalanceView1):View{
        return view.expAddTip
    }

    private fun peekExpAddIcon(view: DramaBalanceView1):ImageView{
        return view.expAddIcon
    }

    private fun peekExpAddText(view: DramaBalanceView1):TextView{
        return view.expAddText
    }


    private fun peekExpAddUnit(view: DramaBalanceView1):TextView{
        return view.expAddUnit
    }

    private fun peekBalanceAddUnit(view: DramaBalanceView1):TextView{
        return view.balanceAddUnit
    }

    private fun peekBalanceAddIcon(view: DramaBalanceView1):ImageView{
        return view.balanceAddIcon
    }

    private fun peekBalanceNumIcon(view: DramaBalanceView1):ImageView{
        return view.balanceNumIcon
    }

    private fun peekBalanceNumText(view: DramaBalanceView1):TextView{
        return view.balanceNumText
    }

    private fun peekBalanceNumUnit(view: DramaBalanceView1):TextView{
        return view.balanceNumUnit
    }

    private fun peekBalanceAddText(view: DramaBalanceView1):TextView{
        return view.balanceAddText
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels only the sets in animatorMap; the flight animations started in
        // startIvMoveTicketBalanceAni keep their own sets.
        animatorMap.forEach { entry -> entry.value.cancel() }
    }
}
