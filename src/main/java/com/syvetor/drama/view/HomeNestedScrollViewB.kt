/*
 * A ScrollView that acts as a nested-scrolling parent for a page whose lower part is a drama list
 * container. On each measure pass, the container is forced to this view's own height. When a
 * nested child drags upward, this view scrolls first. Once it can scroll no further, the tab row
 * is marked as pinned and given a background. Downward distance that the child leaves unconsumed,
 * while the child is already at its top, scrolls this view back and clears the pinned state. Touch
 * interception takes a gesture only when its first mostly vertical move lands above the list.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper

import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

import kotlin.math.abs

class HomeNestedScrollViewB @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Created lazily by getScrollingParentHelper; it records the axes of the nested scroll in
     * progress between the accept and stop callbacks.
     */
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    private var dramaTabLayoutHeight = 0
    private var dramaTabLl: View? = null

    private val scaledTouchSlop: Int
    /**
     * Down coordinates in this view's local space, used to tell whether the first move is mostly
     * vertical or mostly horizontal.
     */
    private var mDownY = 0
    private var mDownX = 0
    /**
     * True once the current gesture's intercept decision is made, so later moves of that gesture
     * are not tested again.
     */
    private var isInSameEvent = false
    private var isTabOnTheTop = false

    /**
     * Reused buffer for getLocationInWindow, so no array is allocated per call.
     */
    private val tabOutLocation = IntArray(2)
    private var mTopMargin = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_88)

    init {
        val configuration = ViewConfiguration.get(context)
        scaledTouchSlop = configuration.scaledTouchSlop
    }

    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    /**
     * Distance in pixels the list container's top still sits below the top margin, never negative;
     * for example, a top at 300 with a margin of 264 gives 36.
     */
    private fun getTabCanScrollY(): Int = (getTabTopToWindow() - mTopMargin).coerceAtLeast(0)

    private fun getTabTopToWindow(): Int = dramaTotalListLl?.let {
        it.getLocationInWindow(tabOutLocation)
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
        tabOutLocation[1]
    } ?: 0

    private fun isTabScrolledTop(): Boolean = dramaTotalListLl != null && getTabTopToWindow() <= mTopMargin

    /**
     * scrollBy clamps to the scroll range, so the real consumption is the change in scrollY. For
     * example, dy 50 with scrollY 980 and a maximum of 1000 moves 20, adds 20 to consumed[1] and
     * leaves 30 for the child.
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldScrollY = scrollY
        scrollBy(0, dy)
        val myConsumed = scrollY - oldScrollY
        consumed?.let {
            it[1] += myConsumed
        }
        return myConsumed
    }

    private fun setTabOnTheTop(onTheTop: Boolean) {
        // Skips repeated calls with the same state, so the background is not reset on every scroll
        // event.
        if (isTabOnTheTop == onTheTop) {
            return
        }
        isTabOnTheTop = onTheTop
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
        if (onTheTop) {
            dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
        } else {
            dramaTabLl?.background = null
        }

    }

    /**
     * True while the view still has content above, meaning it is not at its top.
     */
    private fun viewCanScrollDown(view: View): Boolean = view.canScrollVertically(-1)

    private fun viewCanScrollUp(view: View): Boolean = view.canScrollVertically(1)

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
        dramaTabLl = findViewById(R.id.drama_tab_ll)
    }

    // Intercepts the first mainly vertical move of a gesture that starts above the drama list
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var change = false
        ev?.let {
            val nowX = it.x.toInt()
            val nowY = it.y.toInt()
            when (it.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    // The test runs on the first move only; if it returns true, ScrollView's own
                    // touch handling drags the rest of the gesture.
                    if (!isInSameEvent) {
                        val offsetY = nowY - mDownY
                        val offsetX = nowX - mDownX
                        if (abs(offsetY) > abs(offsetX)) {
                            dramaTotalListLl?.let { list ->
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nowY +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.top
                                // scrollY + nowY turns the touch into content coordinates. For
                                // example, with scrollY 100, nowY 200 and list.top 500, 300 < 500,
                                // so the event is intercepted.
                                change = (scrollY + nowY) < list.top
                            }
                        }
                        isInSameEvent = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // 最后一个事件
                    isInSameEvent = false
                }
                MotionEvent.ACTION_DOWN -> {
                    isInSameEvent = false
                    mDownY = nowY
                    mDownX = nowX
                    // Lets ScrollView record its own down state so a later interception can start
                    // a drag; its return value is ignored here.
                    super.onInterceptTouchEvent(ev)
                }
            }
        }
        return change
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            val layoutParams = it.layoutParams
            // Assigning layoutParams requests another layout, so the inequality check keeps it
            // from repeating on every measure.
            if (layoutParams.height != measuredHeight) {
                layoutParams.height = measuredHeight
                it.layoutParams = layoutParams
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }

        }
        dramaTabLayout?.let {
            dramaTabLayoutHeight = it.measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * The seven-argument overload below handles unconsumed scroll.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {

    }


    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Negative unconsumed dy once the child has reached its top pulls this view back down and
        // unpins the tab.
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dramaTotalListLl == null) {
            return
        }
        // A result of 0 or less means this view is already at its scroll end, so the tab counts as
        // pinned and the whole dy passes to the child.
        if (isScrollUp(dy) && onNestedScrollInternal(dy, consumed) <= 0) {
            setTabOnTheTop(true)
        }
    }

    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

    /**
     * Neither fling callback consumes, so the child always flings by itself.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    /**
     * Accepts every nested scroll on any axis, so every nested child reports its scroll here.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }


    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }
}
