/*
 * Extends RecyclerView and overrides its nested-scrolling hooks and touch interception, each of
 * which forwards its arguments unchanged to the RecyclerView implementation and returns that
 * implementation's result. Around each call the override builds text from the arguments or the
 * result, but no override changes what super computes. How scrolling is shared with a
 * nested-scrolling parent therefore follows RecyclerView's own rules.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

/**
 * RecyclerView whose nested scrolling calls are passed straight through to super.
 */
class NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr){

    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var minTop = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_84)

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }


    /**
     * Pre-scroll runs before this view scrolls itself, so the parent can take part of dx/dy first.
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        consumed?.let {
            // Read before the super call at 55, so these are the values in the array on entry, not
            // what the parent consumes. The array must hold at least two elements here, or
            // indexing throws.
            val consumedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[0] +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[1]
        }

        // Super writes the parent's consumption into consumed and returns true when the parent
        // took any of dx or dy. That value is returned unchanged.
        val result = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
        return result
    }

    /**
     * Reports the scroll this view already applied (consumed) and what it could not use
     * (unconsumed), so the parent can scroll by the remainder.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {

        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        val result = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
        return result
    }

    /**
     * Overload without a type argument, forwarded to the matching super overload so callers of
     * either signature reach RecyclerView with the same values.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed
        val result = super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
        return result
    }

    override fun isNestedScrollingEnabled(): Boolean {
        // Reflects the last value passed through setNestedScrollingEnabled at 132, since that
        // setter also writes through super.
        val result = super.isNestedScrollingEnabled()
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
        return result
    }


    /**
     * Super decides interception first, and its result is returned for every action.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val resut = super.onInterceptTouchEvent(ev)
        ev?.let {
            // Only DOWN, MOVE and UP build text; other actions and a null event skip the when and
            // still return the super result.
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resut
                }

                MotionEvent.ACTION_MOVE -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resut
                }

                MotionEvent.ACTION_UP -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resut
                }

                else -> {

                }
            }
        }
        return resut
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled
        super.setNestedScrollingEnabled(enabled)
    }

    /**
     * axes is a bit mask of scroll axes. The result is true when a parent accepted nested
     * scrolling for this gesture type.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        val result = super.startNestedScroll(axes, type)
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
        return result
    }
}
