/*
 * Draws a rounded-rectangle outline whose stroke colours come from a bitmap, and animates dashes
 * that travel around it forever. On the first layout, onLayout builds the path from the view's
 * size and measures its length. It then splits that length into a four-part dash pattern and
 * starts a ValueAnimator. Each animator frame swaps in a new DashPathEffect with a shifted phase
 * and invalidates, so onDraw strokes the same path with moved dashes. Detaching from the window
 * cancels the animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0,
) :
    View(context, attrs, defStyleRes) {
    /**
     * Length of the stroke's centre line around the whole outline. Zero means it has not been
     * measured yet, which makes it the one-time guard in onLayout; it is also the animator's end
     * value.
     */
    private var pathLength = 0f
    private var cornerRadius = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_20)
    private var path: Path? = null
    private var animator: ValueAnimator? = null
    /**
     * Alternating on, off, on, off lengths whose sum equals pathLength, so the pattern covers
     * exactly one lap.
     */
    private var dashIntervals: FloatArray? = null
    private val paint = Paint()
    /**
     * The path is inset by half of this width on every side so that the full stroke stays inside
     * the view bounds.
     */
    val strokeWidth = SizeUtils.dp2px(6f).toFloat()
    val text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND

        val nameDrawable =
            BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
        // The bitmap is mapped from the view's origin at its own size; with CLAMP, any stroke past
        // the bitmap's edge takes the edge pixel colours.
        val bitmapShader = BitmapShader(nameDrawable, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = bitmapShader
    }

    // Traces a rounded rectangle inset by half the stroke width, starting at the top of the left edge
    private fun buildPath(height: Int, width: Int) {
        // Does nothing while path is null; onLayout creates the Path just before calling this.
        path?.apply {
            val info = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$left" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom
            moveTo(strokeWidth / 2 , strokeWidth / 2 + cornerRadius)
            lineTo(strokeWidth / 2, height - cornerRadius - strokeWidth / 2)
            // A negative sweep runs counter-clockwise on screen, here from the left point (180) to
            // the bottom point (90). Each arc begins where the previous line ended, so the outline
            // stays continuous.
            arcTo(
                RectF(
                    strokeWidth / 2,
                    height - strokeWidth / 2 - cornerRadius * 2,
                    strokeWidth / 2 + cornerRadius * 2,
                    height - strokeWidth / 2
                ), 180f, -90f
            )
            lineTo(width - strokeWidth / 2 - cornerRadius, height - strokeWidth / 2)
            arcTo(
                RectF(
                    width - strokeWidth / 2 - cornerRadius * 2,
                    height - strokeWidth / 2 - cornerRadius * 2,
                    width - strokeWidth / 2,
                    height - strokeWidth / 2
                ), 90f, -90f
            )
            lineTo(width - strokeWidth / 2, strokeWidth / 2 + cornerRadius)
            arcTo(
                RectF(
                    width - strokeWidth / 2 - cornerRadius * 2,
                    strokeWidth / 2,
                    width - strokeWidth / 2,
                    strokeWidth / 2 + cornerRadius * 2
                ), 0f, -90f
            )
            lineTo(strokeWidth / 2 + cornerRadius, strokeWidth / 2)
            arcTo(
                RectF(
                    strokeWidth / 2,
                    strokeWidth / 2,
                    strokeWidth / 2 + cornerRadius * 2,
                    strokeWidth / 2 + cornerRadius * 2
                ), 270f, -90f
            )
        }
    }

    private fun startDashAnimation() {
        if (animator == null) {
            // The end value is the pathLength known at creation; later calls reuse this animator
            // without remeasuring.
            animator = ValueAnimator.ofFloat(0f, pathLength).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                addUpdateListener { updateDashPhase(this@KSNewUserTipAnimatorView, it) }
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
        }
        animator?.start()
    }

    private fun stopDashAnimation() {
        animator?.cancel()
    }

    private fun updateDashPhase(view: KSNewUserTipAnimatorView, animation: ValueAnimator) {
        dashIntervals?.let {
            // The phase offsets the pattern by that many pixels along the path. Going from 0 to
            // pathLength in 3000 ms moves the dashes one full lap and lands back on the starting
            // pattern, so the restart is seamless.
            view.paint.pathEffect = DashPathEffect(it, animation.animatedValue as Float)
            view.invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only stops the frame updates; the paint keeps the last dash phase.
        stopDashAnimation()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        path?.let {
            canvas?.drawPath(it, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is built only once, from the first layout's size; later size changes keep the
        // old outline.
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }
        if (pathLength == 0f) {

            // Straight edge lengths and the total length of the four corner arcs
            val height = (bottom - top) - strokeWidth - 2 * cornerRadius
            val width = (right - left) - strokeWidth - 2 * cornerRadius
            val arcLength = 2 * Math.PI * cornerRadius
            pathLength = (2 * height + 2 * width + arcLength).toFloat()

            // Adding the four entries gives 2*height + 2*width + arcLength, which is exactly
            // pathLength. With the example numbers they are about 187.4, 96.9, 109.7 and 147.6, so
            // two dashes are drawn.
            dashIntervals = floatArrayOf(
                ((3 * height / 4 + arcLength / 4 + 3 * width / 4).toFloat()),
                ((width / 4 + arcLength / 4 + height / 2f).toFloat()),
                ((height / 2f + arcLength / 4 + width / 3).toFloat()),
                ((2 * width / 3 + arcLength / 4 + height / 4).toFloat())
            )

            // The animation is started only on the layout that first sets pathLength.
            startDashAnimation()
        }
    }

}
