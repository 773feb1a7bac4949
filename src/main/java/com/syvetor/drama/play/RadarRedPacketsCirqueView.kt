/*
 * Shows a radar drawable that spins on screen, while a second animator that changes no view
 * property works as a timer whose cycles are reported to the caller. start() creates that timer,
 * which calls onRepeat at the end of each cycle, and then starts the spin through startScanMode;
 * both take their timing from the same endTime. pause, resume and destory act on both animators,
 * and destory also sets a flag that stops later repeat callbacks from reaching the caller.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.syvetor.drama.R
import kotlin.jvm.JvmOverloads
import kotlin.math.max

/**
 * 红包雷达转体
 */
class RadarRedPacketsCirqueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * 扇形旋转角度
     */
    private var sweepAngle = 0f

    /**
     * 旋转动画
     */
    private var animator: ValueAnimator? = null

    /**
     * 旋转动画
     */
    private var onlyRotation: ValueAnimator? = null

    //私有对象，不暴露

    /**
     * 是否已销毁
     */
    private var isDestory: Boolean = false

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    /**
     * 开启雷达转动，独立于红包的转动
     */
    private fun startScanMode(endTime: Int) {
        // Cancelling first keeps a repeated call from leaving an older spin running next to the
        // new one.
        onlyRotation?.cancel()
        rotation = 0f
        visibility = View.VISIBLE
        onlyRotation = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener { animation ->
                sweepAngle = animation.animatedFraction * 360f//转换角度
                rotation = sweepAngle
            }

            interpolator = LinearInterpolator()  // 使用线性插值器
            // The spin period is a sixth of the timer's: endTime 30 gives 5000 ms per turn, so six
            // turns for each onRepeat call.
            duration = (endTime * 1000).toLong() / 6 // 设置动画时长（单位：毫秒）
            repeatCount = ValueAnimator.INFINITE // 设置动画为无限次重复
            start()  // 开始动画
        }
    }

    fun addCircle() {
        animator?.apply {
            // Only a finite repeat count is raised; start() sets INFINITE, and then this call just
            // restarts the animator from its first cycle.
            if (repeatCount != ValueAnimator.INFINITE) repeatCount += 1
            start()
        }
    }

    /**
     * 销毁，停止所有动画
     */
    fun destory() {
        //停止动画
        onlyRotation?.apply {
            cancel()
        }
        animator?.cancel()
        // Read by the timer listener to ignore callbacks from here on.
        isDestory = true
    }

    /**
     * 扇形暂停
     */
    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    /**
     * 扇形恢复转动
     */
    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }

    /**
     * endTime is in seconds, and each timer cycle lasts that long.
     */
    fun start(endTime: Int, repeat: Int, onRepeat: () -> Unit) {
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()  // 使用线性插值器
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isDestory) return
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    // Checked so that repeats arriving after destory() do not reach the caller.
                    if (isDestory) return
                    onRepeat()
                }
            })
            repeatCount = ValueAnimator.INFINITE // 设置动画为无限次重复
            visibility = View.VISIBLE
            // For example, endTime 30 gives 30000 ms between onRepeat calls.
            duration = endTime * 1000L // 设置动画时长（单位：毫秒）
            start()  // 开始动画
        }
        startScanMode(endTime)
    }

    fun subCircle() {
        animator?.apply {
            // max keeps a finite count from dropping below zero.
            if (repeatCount != ValueAnimator.INFINITE) repeatCount = max(0, (repeatCount - 1))
        }
    }
}
