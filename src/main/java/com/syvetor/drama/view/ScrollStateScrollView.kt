/*
 * Watches raw events in dispatchTouchEvent before ScrollView handles them, so the listener hears
 * when a touch starts and ends even if a child consumes it.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/** A ScrollView that tells a listener when a touch on it begins and ends. */
class ScrollStateScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    interface BeginTouchDownListener {
        fun onBeginTouchDown()

        fun onTouchEnd()
    }

    /**
     * Null turns reporting off.
     */
    private var beginTouchDownListener: BeginTouchDownListener? = null

    fun setBeginTouchDownListener(listener: BeginTouchDownListener?) {
        beginTouchDownListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> beginTouchDownListener?.onBeginTouchDown()
            // ACTION_CANCEL also counts as an end, so an interrupted gesture still ends with
            // onTouchEnd.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> beginTouchDownListener?.onTouchEnd()
        }
        return super.dispatchTouchEvent(ev)
    }
}
