/*
 * Draws a filled circle and a gradient arc that starts at twelve o'clock and sweeps with a linear
 * 0 to 360 animator. onLayout sets the center, radius and arc bounds before drawing.
 * startAnimation builds and stores the animator, and the pause, resume, restart and repeat-count
 * methods act on that stored one. Before the first call they do nothing.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.JvmOverloads

/**
 * Filled circle with a progress arc that sweeps around it, driven by a repeating animator.
 */
class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Once cancel sets this, nothing resets it, so callbacks from later startAnimation calls are
     * suppressed too.
     */
    private var cancelled = false

    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var radius: Float = 0f

    private val circlePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private var arcBounds: RectF? = null
    private var sweepAngle: Float = 0f
    private val strokeWidth = DimenUtils.getDimen(R.dimen.gz_dp_3)

    private val gradientColors = intArrayOf()

    private val arcPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Because this is lazy, the gradient uses the center from the first draw, after
            // layout, and is not rebuilt on resize. The -90° rotation puts the gradient seam at
            // the top, where the arc starts.
            shader = SweepGradient(centerX, centerY, this@DoubleItRedEnvelopeCirqueView.gradientColors, null).apply {
                val matrix = Matrix()
                matrix.setRotate(-90f, centerX, centerY)
                setLocalMatrix(matrix)
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // The radius is half the width with no inset, so a wider-than-tall view draws past the top
        // and bottom.
        canvas.drawCircle(centerX, centerY, radius, circlePaint)

        arcBounds?.let {
            canvas.drawArc(it, -90f, sweepAngle, false, arcPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width / 2f
        centerY = height / 2f
        radius = width / 2f
        // Insetting by half the stroke keeps the stroke inside the view. For example, width 100
        // with stroke 6 gives bounds 3 to 97.
        arcBounds = RectF(strokeWidth / 2f + 0f, strokeWidth / 2f + 0f,
            width - strokeWidth / 2f, height - strokeWidth / 2f)
    }


    private var animator: ValueAnimator? = null

    fun startAnimation(playLongTime: Int, playNo: Int, onLoopEnd: () -> Unit, onLoadedCallback: () -> Unit) {
        val animator = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener { animation ->
                sweepAngle = 360f * animation.animatedFraction
                invalidate()
            }
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                // ValueAnimator.cancel also triggers onAnimationEnd, so the flag check keeps a
                // cancelled run from reporting completion.
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    if (cancelled) return
                    onLoadedCallback()
                }

                override fun onAnimationRepeat(animation: Animator?) {
                    super.onAnimationRepeat(animation)
                    if (cancelled) return
                    onLoopEnd()
                }
            })
        }
        // Seconds become milliseconds. For example, playLongTime 5 with playNo 2 gives three 5000
        // ms sweeps, with onLoopEnd called twice and onLoadedCallback once. A negative playNo
        // gives a single 300 ms sweep.
        var duration = 1000 * playLongTime.toLong()
        if (playNo < 0) duration = 300 else animator.repeatCount = playNo
        animator.duration = duration
        animator.start()
        this.animator = animator
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    /**
     * Starts the stored animator again from 0°, keeping its current repeat count.
     */
    fun start2() {
        animator?.start()
    }

    fun decrementRepeatCount() {
        animator?.let {
            // The count is clamped so it never goes below 0.
            it.repeatCount = (it.repeatCount - 1).takeIf { it >= 0 } ?: 0
        }
    }

    fun incrementRepeatCount() {
        animator?.let {
            // There is no upper bound, and each increment adds one more loop and one more
            // onLoopEnd call.
            it.repeatCount = it.repeatCount + 1
        }
    }

    fun cancel() {
        // The flag is set before cancelling so the end callback that cancel fires is ignored.
        cancelled = true
        animator?.cancel()
    }

}
